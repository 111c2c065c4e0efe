/*
 * Maps a dialog button press to a dashboard action chosen by actionType: opening the upgrade
 * screen with or without closing the dashboard, signing out, recreating the activity, or closing
 * the whole task. Every case works on the single DashboardActivity passed in, and any value
 * outside 0 to 4 closes the task like case 3.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.UpgradeActivity;

public final class DashboardDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final DashboardActivity activity;

    public DashboardDialogClickListener(DashboardActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashboardActivity dashboardActivity = this.activity;
        switch (this.actionType) {
            default: {
                dashboardActivity.finishAffinity();
                break;
            }
            case 4: {
                dashboardActivity.recreate();
                break;
            }
            case 3: {
                dashboardActivity.finishAffinity();
                break;
            }
            case 2: {
                Intent intent = new Intent(dashboardActivity, UpgradeActivity.class);
                // NEW_TASK with CLEAR_TOP drops activities above an existing upgrade screen in the
                // stack; finish then removes the dashboard, whereas case 0 leaves it behind the
                // upgrade screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dashboardActivity.startActivity(intent);
                dashboardActivity.finish();
                break;
            }
            case 1: {
                // Signing out first means the session is already gone when every activity in the
                // task is closed.
                FirebaseAuth.getInstance().signOut();
                dashboardActivity.finishAffinity();
                break;
            }
            case 0: {
                Intent intent = new Intent(dashboardActivity, UpgradeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dashboardActivity.startActivity(intent);
            }
        }
    }
}
