package dialog;

import android.app.Activity;

import app.ui.CleanupTask;

/** Mode 0: the progress dialog's 30 s timeout, which dismisses it. */
public final class DialogTask implements Runnable {
    public final Activity activity;
    public final int mode;

    public DialogTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        new CleanupTask(1).run();
    }
}
