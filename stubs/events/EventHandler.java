// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package events;

public interface EventHandler {
    void dispatch(EventSink sink, EventPayload payload);
}
