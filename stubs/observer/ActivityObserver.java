// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package observer;

import androidx.lifecycle.LifecycleObserver;

public class ActivityObserver implements LifecycleObserver {
    public ActivityObserver(int kind, Object dispatcher, Object activity) {}
}
