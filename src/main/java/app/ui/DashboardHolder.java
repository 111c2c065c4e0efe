/*
 * Serves as the Back-press callback and also keeps an active flag with a list of callbacks.
 * dispatchActive stores the new flag and calls onEnabledChanged on each entry of callbacks. A Back
 * press shows an exit confirmation whose Yes button is handled by DialogClickListener with this
 * holder.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.velrorix.entrylpcd.DashboardActivity;
import component.EnabledListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

// Holds an active flag and tells the registered callbacks when it changes; on the dashboard it
// asks before Back leaves the app.
public final class DashboardHolder extends OnBackPressedCallback {

    public int kind;
    public Object owner;
    public final CopyOnWriteArrayList listeners;
    public final ArrayList callbacks = new ArrayList();
    public boolean active;

    /**
     * Starts disabled. owner is stored as given, but handleOnBackPressed casts it to
     * DashboardActivity.
     */
    public DashboardHolder(Object owner, int kind) {
        this(false);
        this.kind = kind;
        this.owner = owner;
    }

    public DashboardHolder(boolean active) {
        super(active);
        this.active = active;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Passes true to super, so the callback is enabled and Back presses reach the exit dialog
     * right away.
     */
    public DashboardHolder(DashboardActivity activity) {
        this(true);
        this.kind = 0;
        this.owner = activity;
    }

    public final void dispatchActive(boolean active) {
        this.active = active;
        ArrayList callbacks = this.callbacks;
        // The size is read once, so callbacks added during a dispatch are not called that time.
        // Every entry must be an EnabledListener, or the cast throws.
        int size = callbacks.size();
        int index = 0;
        while (index < size) {
            Object callback = callbacks.get(index);
            index++;
            ((EnabledListener) callback).onEnabledChanged(active);
        }
    }

    @Override
    public void handleOnBackPressed() {
        new AlertDialog.Builder((DashboardActivity) owner)
                .setTitle("Exit")
                .setMessage("Do you want to exit the app?")
                .setPositiveButton("Yes", new DialogClickListener(this, 0))
                .setNegativeButton("No", new DismissClickListener(0))
                .show();
    }
}
