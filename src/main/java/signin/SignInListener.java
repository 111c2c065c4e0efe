/*
 * Handles one-shot Realtime Database reads for the dashboard and the sign-in screen. Kind 2
 * compares the Version value with the installed version code and offers an update dialog. Any
 * other kind, on success, copies the account fields into the DashboardActivity and loads
 * dashboard.html. It then runs DashboardTask 1 for an account that is not activated, or
 * DashboardTask 2 when an unpaid trial is over. Only kind 1 reports a failure to the user.
 */
package signin;

import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionDialogClickListener;
import app.ui.ActivityRef;
import app.ui.DashboardTask;
import app.ui.WebPageClient;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.velrorix.entrylpcd.DashboardActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Kinds 0/1: the user's record was read / could not be read (dashboard). Kinds 2/3: the "Version"
 * node was read / could not be read (dashboard or sign-in screen).
 */
public final class SignInListener implements OnSuccessListener<DataSnapshot>, OnFailureListener {
    public final AppCompatActivity activity;
    public final int kind;

    public SignInListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(DataSnapshot snap) {
        if (kind == 2) {
            checkVersion(snap);
            return;
        }
        // Every kind except 2 assumes the activity is a DashboardActivity. Any other screen throws
        // ClassCastException here.
        DashboardActivity dash = (DashboardActivity) activity;
        boolean paid = paid(snap);
        dash.accountType = paid ? "Paid" : "Trial";
        dash.userPlan = text(snap, "Plan");
        dash.userRole = text(snap, "Role");
        Long last = snap.child("LastLogin").getValue(Long.class);
        // A missing LastLogin becomes 0.
        dash.lastSyncTime = last == null ? 0 : last;
        dash.trialStart = text(snap, "TrialStart");
        dash.trialEnd = text(snap, "TrialEnd");
        dash.timerName = dash.userName;
        WebView web = (WebView) dash.mainBinding.second;
        web.setWebViewClient(new WebPageClient(dash, 1));
        web.loadUrl("file:///android_asset/dashboard.html");
        // Activated must be exactly true. A missing or false value runs DashboardTask 1 and skips
        // the trial check.
        if (!Boolean.TRUE.equals(snap.child("Activated").getValue(Boolean.class))) {
            new DashboardTask(dash, 1).run();
        } else if (!paid && trialOver(dash.trialEnd)) {
            new DashboardTask(dash, 2).run();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 1) {
            Toast.makeText(activity, "Failed to load account: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Paid: the status says so, or a subscription bought in the app has not yet expired. */
    public static boolean paid(DataSnapshot snap) {
        Long expiry = snap.child("Subscription/ExpiryDate").getValue(Long.class);
        // equalsIgnoreCase(null) returns false, so a missing status is not paid. Expiry is
        // compared with the device clock in milliseconds, so an expiry 1,000 ms ahead still counts
        // as paid.
        return "Paid".equalsIgnoreCase(snap.child("CurrentStatus").getValue(String.class))
                || (expiry != null && expiry > System.currentTimeMillis());
    }

    static String text(DataSnapshot snap, String key) {
        String value = snap.child(key).getValue(String.class);
        // Missing keys become "", so the dashboard's fields are never null.
        return value == null ? "" : value;
    }

    /** A trial is over once midnight starting its last day has passed, as the keyboard counts it; a missing or unreadable end counts as over. */
    static boolean trialOver(String trialEnd) {
        try {
            long end = new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(trialEnd).getTime();
            // Uses the device clock, unlike checkTrial on the sign-in screen, which reads the
            // server time offset.
            return System.currentTimeMillis() > end;
        } catch (Exception e) {
            // A null argument makes parse throw, so a missing trial end lands here.
            return true;
        }
    }

    void checkVersion(DataSnapshot snap) {
        // A missing Version node gives null and no dialog.
        Long latest = snap.getValue(Long.class);
        long current;
        try {
            // getLongVersionCode needs API 28.
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, no dialog is shown.
            return;
        }
        // Only a strictly higher server number prompts; an equal number means up to date.
        if (latest == null || latest <= current) return;
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Later has a null listener and only closes the dialog. Update passes the store URL to
        // ActionDialogClickListener mode 2.
        new AlertDialog.Builder(activity)
                .setTitle("Update Available")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setPositiveButton("Update", new ActionDialogClickListener(url, 2, new ActivityRef(activity)))
                .setNegativeButton("Later", null)
                .show();
    }
}
