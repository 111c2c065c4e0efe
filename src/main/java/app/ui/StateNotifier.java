package app.ui;

import com.velrorix.entrylpcd.DashboardActivity;
import component.EnabledListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

// Holds an active flag and tells the registered callbacks when it changes.
public final class StateNotifier {

    public int kind;
    public Object owner;
    /**
     * dispatchActive does not use this list; only entries in callbacks are notified.
     */
    public final CopyOnWriteArrayList listeners;
    public final ArrayList callbacks = new ArrayList();
    public boolean active;

    public StateNotifier(Object owner, int kind) {
        this(false);
        this.kind = kind;
        this.owner = owner;
    }

    public StateNotifier(boolean active) {
        this.active = active;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * The dashboard's notifier starts active.
     */
    public StateNotifier(DashboardActivity activity) {
        this(true);
        this.kind = 0;
        this.owner = activity;
    }

    public final void dispatchActive(boolean active) {
        this.active = active;
        ArrayList callbacks = this.callbacks;
        // The size is read once, so callbacks added during dispatch are not called in this pass.
        // Each entry must be an EnabledListener.
        int size = callbacks.size();
        int index = 0;
        while (index < size) {
            Object callback = callbacks.get(index);
            index++;
            ((EnabledListener) callback).onEnabledChanged(active);
        }
    }
}
