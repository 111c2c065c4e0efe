/*
 * Routes a dialog button press to one of three actions chosen by actionType: deleting a saved
 * option for the current category, opening a chat link carrying the stored text, or viewing a URI.
 * The constructor captures the text and the object the action works on. onClick casts that object
 * to the type its case expects, so the caller must pair each actionType with the matching target
 * type.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velrorix.entrylpcd.CustomLpcdListActivity;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;
    public final String data;

    public ActionDialogClickListener(String data, int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String data = this.data;
        Object target = this.target;
        switch (this.actionType) {
            default: {
                // Any actionType other than 0 or 1 lands here, so target must then be an
                // ActivityRef and data a URI string.
                ActivityRef activityHolder = (ActivityRef) target;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(data));
                ((AppCompatActivity)activityHolder.activity).startActivity(intent);
                break;
            }
            case 1: {
                GoogleSignIN googleSignIN = (GoogleSignIN) target;
                // startActivity throws when no activity can handle an intent restricted to the set
                // package, so the catch shows a toast instead of crashing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://wa.me/910000000000?text=" + data));
                    intent.setPackage("com.whatsapp");
                    googleSignIN.startActivity(intent);
                } catch (Exception exception) {
                    Toast.makeText(googleSignIN, "WhatsApp not installed!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 0: {
                // The bind arguments fill the placeholders in order, value first and category
                // second, so only rows whose value equals data in the selected category are
                // deleted before the list is refreshed.
                Object[] args = new Object[2];
                args[0] = data;
                CustomLpcdListActivity customLpcdListActivity = (CustomLpcdListActivity) target;
                SQLiteDatabase sQLiteDatabase = customLpcdListActivity.cacheStore.getWritableDatabase();
                args[1] = customLpcdListActivity.selectedCategory;
                sQLiteDatabase.execSQL("DELETE FROM options WHERE value=? AND category=?", args);
                customLpcdListActivity.refreshList();
            }
        }
    }
}
