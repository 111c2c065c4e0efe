package app.ui;

import androidx.appcompat.app.c_2;
import androidx.appcompat.app.g_2;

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
                int noFlags = DashboardActivity.NO_FLAGS;
                FirebaseDatabase.getInstance().getReference("Version").get().addOnSuccessListener(new SignInListener(dashboardActivity, 2));
                return;
            }
            case 1: {
                int noFlags = DashboardActivity.NO_FLAGS;
                g_2 builder = new g_2(dashboardActivity);
                c_2 params = (c_2) builder.b;
                params.d = "Upgrade Account Required";
                params.f = "Your account is not activated.\nPlease upgrade to continue using the app.";
                params.k = false;
                builder.d("Upgrade Now", new DashboardDialogClickListener(dashboardActivity, 0));
                builder.c("Later", new DashboardDialogClickListener(dashboardActivity, 1));
                builder.e();
                return;
            }
            default: {
                int noFlags = DashboardActivity.NO_FLAGS;
                g_2 builder = new g_2(dashboardActivity);
                c_2 params = (c_2) builder.b;
                params.d = "⛔ Trial Expired";
                params.f = "Your trial period has ended.\nYou must upgrade to continue using the app.";
                params.k = false;
                builder.d("Upgrade Now", new DashboardDialogClickListener(dashboardActivity, 2));
                builder.c("Exit", new DashboardDialogClickListener(dashboardActivity, 3));
                builder.e();
                return;
            }
        }
    }
}
