/*
 * Runnable bound to a DashboardActivity that picks one of three actions by mode. Mode 0 reads the
 * Realtime Database node "Version" once and hands the result to SignInListener mode 2. Mode 1
 * shows an upgrade-required dialog, and every other mode shows a trial-expired dialog. Both
 * dialogs route their buttons to DashboardDialogClickListener with modes 0 to 3.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.velrorix.entrylpcd.DashboardActivity;

import signin.SignInListener;

public final class DashboardTask implements Runnable {
    public final int mode;
    public final DashboardActivity activity;

    public DashboardTask(DashboardActivity dashboardActivity, int mode) {
        this.mode = mode;
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DashboardActivity dashboardActivity = this.activity;
        switch (mode) {
            case 0: {
                FirebaseDatabase.getInstance().getReference("Version").get().addOnSuccessListener(new SignInListener(dashboardActivity, 2));
                return;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                builder.setTitle("Upgrade Account Required");
                builder.setMessage("Your account is not activated.\nPlease upgrade to continue using the app.");
                // Not cancelable, so Back or an outside touch cannot close it; the user must pick
                // Upgrade Now (listener mode 0) or Later (mode 1).
                builder.setCancelable(false);
                builder.setPositiveButton("Upgrade Now", new DashboardDialogClickListener(dashboardActivity, 0));
                builder.setNegativeButton("Later", new DashboardDialogClickListener(dashboardActivity, 1));
                builder.show();
                return;
            }
            // Any mode other than 0 or 1 lands here, with Upgrade Now on listener mode 2 and Exit
            // on mode 3.
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                builder.setTitle("⛔ Trial Expired");
                builder.setMessage("Your trial period has ended.\nYou must upgrade to continue using the app.");
                builder.setCancelable(false);
                builder.setPositiveButton("Upgrade Now", new DashboardDialogClickListener(dashboardActivity, 2));
                builder.setNegativeButton("Exit", new DashboardDialogClickListener(dashboardActivity, 3));
                builder.show();
                return;
            }
        }
    }
}
