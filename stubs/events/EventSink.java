// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package events;

public interface EventSink {
    void onStart(EventPayload payload);

    void onEnd(EventPayload payload);

    void onCancel(EventPayload payload);

    void onPause();

    void onResume();
}
