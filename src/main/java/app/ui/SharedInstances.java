package app.ui;

import android.content.Context;

public abstract class SharedInstances {
    /**
     * Built once when the class loads, with a null Context and 5, and shared statically.
     */
    public static final FeedbackPresenter instance = new FeedbackPresenter((Context) null, 5);
}
