/*
 * Keeps static state for the progress dialog: a weak reference to it, a pending dismissTask and a
 * main-thread handler. showProgress builds a dialog that cannot be cancelled and shows it on the
 * UI thread through ActionRunnable mode 4. dismiss posts CleanupTask mode 1 to the handler.
 * cancelDismiss removes any pending dismissTask, and reset also forgets the dialog.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.ui.ActionRunnable;
import app.ui.CleanupTask;

import java.lang.ref.WeakReference;

/** The one progress dialog shown while signing in, dismissed on demand or after 30 s. */
public final class DialogHolder {
    /**
     * Weak, so this holder does not keep a closed activity's dialog in memory.
     */
    public static WeakReference<AlertDialog> dialogRef;
    public static Runnable dismissTask;
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized void showProgress(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Signing in")
                .setMessage("Please wait...")
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        // Overwrites any earlier reference without dismissing the earlier dialog.
        dialogRef = new WeakReference<>(dialog);
        activity.runOnUiThread(new ActionRunnable(4, activity, dialog));
    }

    public static void dismiss() {
        // Posted rather than run directly, so a call from any thread ends up cleaning up on the
        // main thread, after work already queued there.
        handler.post(new CleanupTask(1));
    }

    public static synchronized void cancelDismiss() {
        // removeCallbacks only affects a runnable still waiting in the queue. One that has already
        // run is unaffected.
        if (dismissTask != null) handler.removeCallbacks(dismissTask);
        dismissTask = null;
    }

    public static synchronized void reset() {
        cancelDismiss();
        dialogRef = null;
    }
}
