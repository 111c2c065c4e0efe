/*
 * Mutable holder for a timestamp and two flags, checked and active.
 */
package app.ui;

public final class TrialState {
    public long timestamp;
    public boolean checked;
    public boolean active;

}
