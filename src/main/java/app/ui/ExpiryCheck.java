package app.ui;

/** A trial's end time and the keyboard whose flag the server-time check sets. */
public final class ExpiryCheck {
    public final long expiryTime;
    public final Object service;

    public ExpiryCheck(long expiryTime, Object service) {
        this.expiryTime = expiryTime;
        this.service = service;
    }
}
