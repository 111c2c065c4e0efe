package app.ui;

import android.app.Activity;

/** Holds the student list screen for its filter listeners. */
public final class FilterAction {
    public final Activity activity;
    public final int kind;

    public FilterAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
