/*
 * Reports the outcome of a feedback submission task with a long toast. On success it thanks the
 * user and dismisses the presenter's dialog; on failure it shows the exception message and leaves
 * the dialog open.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FeedbackResultListener implements OnSuccessListener<Void>, OnFailureListener {
    public final FeedbackPresenter presenter;

    public FeedbackResultListener(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Void result) {
        Context context = ((DashboardBridge) this.presenter.view).activity;
        Toast.makeText(context, "Thank you \ud83e\udd70 Feedback submitted", Toast.LENGTH_LONG).show();
        ((androidx.appcompat.app.AlertDialog) this.presenter.dialog).dismiss();
    }

    @Override
    public final void onFailure(Exception e) {
        String msg = e.getMessage();
        // A null message still prints, as Error: null, through string concatenation.
        Toast.makeText(((DashboardBridge) this.presenter.view).activity, "Error: " + msg, Toast.LENGTH_LONG).show();
    }
}
