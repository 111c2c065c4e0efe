/*
 * Holds a LiveDataSource and its PairedObserver as two final references, with no other behavior.
 */
package app.observer;

import app.source.LiveDataSource;

public final class LiveDataPair {
    public final LiveDataSource source;
    public final PairedObserver observer;
    public LiveDataPair(LiveDataSource source, PairedObserver observer) {
        this.source = source;
        this.observer = observer;
    }
}
