/*
 * Shared dialog button handler whose action number decides both what type target must be and what
 * happens. Actions 0 and 1 close the dashboard's task stack, with 1 signing out first. Action 2
 * opens a WhatsApp chat prefilled with the user's details and selected plan. Action 3 signs out
 * and closes the Google sign-in screen, and any other value signs out and closes a
 * FeedbackPresenter's host.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.UpgradeActivity;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Its runtime type must match action; a mismatch fails with ClassCastException in onClick.
     */
    public final Object target;

    public DialogClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                ((DashboardActivity) ((DashboardHolder) target).owner).finishAffinity();
                return;
            case 1:
                DashboardBridge feedbackView = (DashboardBridge) target;
                feedbackView.getClass();
                FirebaseAuth.getInstance().signOut();
                feedbackView.activity.finishAffinity();
                return;
            case 2:
                UpgradeActivity upgradeActivity = (UpgradeActivity) target;
                upgradeActivity.getClass();
                try {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    auth.getUid();
                    FirebaseUser firebaseUser = auth.getCurrentUser();
                    // Falls back to "Unknown" and "User" when nobody is signed in. A signed-in
                    // user without an email or display name yields null, which concatenation
                    // prints as "null".
                    String email = "Unknown";
                    if (firebaseUser != null) {
                        email = firebaseUser.getEmail();
                    }
                    FirebaseUser currentUser = auth.getCurrentUser();
                    String name = "User";
                    if (currentUser != null) {
                        name = currentUser.getDisplayName();
                    }
                    // %0A is a URL-encoded line break, so each field lands on its own line in the
                    // chat text.
                    String msg =
                            "Sir, I want help regarding upgrade."
                            + "%0A%0A" + "👤 Name: " + name
                            + "%0A" + "📧 Email: " + email
                            + "%0A" + "📦 Selected Plan: "
                            + upgradeActivity.defaultProductId
                            + "%0A" + "⏳ Status: Trial Expired";

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://wa.me/15555550100?text=" + msg));
                    // Restricting the intent to the WhatsApp package makes startActivity throw
                    // when that app is absent, and the catch turns that into a toast.
                    intent.setPackage("com.whatsapp");
                    upgradeActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(upgradeActivity, "WhatsApp not installed!", Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                GoogleSignIN googleSignIN = (GoogleSignIN) target;
                googleSignIN.getClass();
                FirebaseAuth.getInstance().signOut();
                googleSignIN.finishAffinity();
                return;
            default:
                FeedbackPresenter feedbackPresenter = (FeedbackPresenter) target;
                // Sign-out errors are swallowed so the activity is closed regardless.
                try {
                    FirebaseAuth.getInstance().signOut();
                } catch (Exception unused) {
                }
                ((AppCompatActivity) feedbackPresenter.host).finishAffinity();
                return;
        }
    }
}
