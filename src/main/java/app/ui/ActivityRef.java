/*
 * Holds the Activity that dashboard click listeners use to start intents, show toasts and navigate
 * after logout.
 */
package app.ui;

import android.app.Activity;

public final class ActivityRef {
    public final Activity activity;
    public ActivityRef(Activity addedActivity, String name, String email, String photo) {
        this.activity = addedActivity;
    }

    public ActivityRef(Activity addedActivity) {
        this.activity = addedActivity;
    }

}
