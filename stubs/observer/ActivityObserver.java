// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package observer;

public class ActivityObserver {
    public ActivityObserver(int kind, Object dispatcher, Object activity) {}
}
