package clock;

/** Receives the current time, corrected by the server's clock offset where it could be read. */
public interface TimeCallback {
    void onTimeReady(long now);
}
