package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velrorix.entrylpcd.CustomLpcdListActivity;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

/**
 * Dialog button handler. target must match actionType: CustomLpcdListActivity for 0, GoogleSignIN
 * for 1, and ActivityHolder for any other value. Otherwise the cast throws ClassCastException.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object target;
    public final String data;

    public ActionDialogClickListener(String string, int n, Object object) {
        this.actionType = n;
        this.target = object;
        this.data = string;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int n2 = this.actionType;
        String string = this.data;
        Object object = this.target;
        switch (n2) {
            default: {
                ActivityRef activityHolder = (ActivityRef)object;
                // data is parsed as a URI and opened with a VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                ((AppCompatActivity)activityHolder.activity).startActivity(intent);
                break;
            }
            case 1: {
                GoogleSignIN googleSignIN = (GoogleSignIN)object;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // data is appended to the query as given, with no URL encoding.
                    intent.setData(Uri.parse("https://wa.me/910000000000?text=" + string));
                    intent.setPackage("com.whatsapp");
                    googleSignIN.startActivity(intent);
                } catch (Exception exception) {
                    Toast.makeText(googleSignIN, "WhatsApp not installed!", 1).show();
                }
                break;
            }
            case 0: {
                Object[] object2 = new Object[2];
                object2[0] = string;
                CustomLpcdListActivity customLpcdListActivity = (CustomLpcdListActivity)object;
                SQLiteDatabase sQLiteDatabase = customLpcdListActivity.cacheStore.getWritableDatabase();
                object2[1] = customLpcdListActivity.selectedCategory;
                // Only the row matching both value and the current category is removed. The same
                // value under other categories stays.
                sQLiteDatabase.execSQL("DELETE FROM options WHERE value=? AND category=?", object2);
                customLpcdListActivity.refreshList();
            }
        }
    }
}
