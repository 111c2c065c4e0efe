/*
 * Validates the feedback text typed into the dashboard form and, when it passes, writes a
 * FeedbackEntry to the Realtime Database under Feedback/uid/time key. Checks run in a fixed order,
 * and the first failure shows a toast and returns, leaving the dialog open. The same presenter,
 * wrapped in FeedbackResultListener, is attached to both success and failure of the write.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velrorix.entrylpcd.DashboardActivity;

import feedback.FeedbackEntry;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final DashboardBridge bridge;
    public final EditText input;
    public final AlertDialog dialog;
    public FeedbackSubmitListener(DashboardBridge bridge, EditText input, AlertDialog dialog) {
        this.bridge = bridge;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DashboardActivity dashboardActivity = this.bridge.activity;
        // Lengths are measured after trimming, so "  hi  " counts as 2 characters and is refused
        // by the 5-character minimum.
        String message = this.input.getText().toString().trim();

        // 1. Validation
        if(message.isEmpty()) {
            Toast.makeText(dashboardActivity, "Please write something.", Toast.LENGTH_SHORT).show();
            return;
        }

        if(message.length() < 5) {
            Toast.makeText(dashboardActivity, "Feedback must be at least 5 characters.", Toast.LENGTH_SHORT).show();
            return;
        }

        if(message.length() > 500) {
            Toast.makeText(dashboardActivity, "Feedback too long (max 500 characters).", Toast.LENGTH_SHORT).show();
            return;
        }

        // matches() must cover the whole string, hence the leading and trailing .* patterns; (?s)
        // lets them span line breaks. The listed words count only as whole words, so
        // "description" passes.
        if(message.matches("(?s).*(<.*?>|\\b(script|iframe|embed|object|onerror|onload)\\b).*")) {
            Toast.makeText(dashboardActivity, "Invalid content detected. Please remove HTML code.", Toast.LENGTH_LONG).show();
            return;
        }

        if(message.matches("(?s).*(http://|https://|www\\.).*")) {
            Toast.makeText(dashboardActivity, "Links are not allowed in feedback.", Toast.LENGTH_LONG).show();
            return;
        }

        // 2. Prepare Data
        String uName = dashboardActivity.userName;
        String uEmail = dashboardActivity.userEmail;

        FeedbackPresenter feedbackPresenter = new FeedbackPresenter(0, this.bridge, dialog);
        FeedbackPresenter systemBinding = SharedInstances.instance;

        // 3. Firebase Save
        com.google.firebase.auth.FirebaseUser currentUser = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser();

        // Without a signed-in user there is no uid for the path, so nothing is written and the
        // form stays open.
        if(currentUser == null) {
            Toast.makeText(dashboardActivity, "Error: User not logged in", Toast.LENGTH_LONG).show();
            return;
        }

        String uid = currentUser.getUid();
        // The current epoch milliseconds serve as the child key, so each submission from a user
        // gets a key based on its own send time.
        String key = String.valueOf(System.currentTimeMillis());

        // DateFormat logic inline
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm", java.util.Locale.getDefault());
        // The stored date is day-month-year with 24-hour hours and minutes, formatted in the
        // device's default locale.
        String date = sdf.format(new java.util.Date());

        // Name, email and message each pass through FeedbackPresenter.sanitize before storage; the
        // date is stored as formatted.
        FeedbackEntry feedbackItem = new FeedbackEntry(FeedbackPresenter.sanitize(uName),
                FeedbackPresenter.sanitize(uEmail), FeedbackPresenter.sanitize(message), date);

        // Database call
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Feedback")
                .child(uid).child(key).setValue(feedbackItem)
                .addOnSuccessListener(new FeedbackResultListener(feedbackPresenter))
                .addOnFailureListener(new FeedbackResultListener(feedbackPresenter));
    }
}
