/*
 * Runs the end-of-entry screen update for an EntryPanelController, or, for actionType 0, only
 * hides the running popup.
 */
package app.ui;

import android.view.View;

public final class EntryCompletionRunnable implements Runnable {
    public final int actionType;
    public final EntryPanelController screen;

    public EntryCompletionRunnable(EntryPanelController entryPanelController,int actionType) {
        this.actionType=actionType;
        this.screen=entryPanelController;
    }

    @Override
    public final void run() {
        if (this.actionType != 0) {
            EntryPanelController entryPanelController = this.screen;
            entryPanelController.showEntryRunningPopup();
            entryPanelController.enableControls();
            // isUpdating is the stop flag that the stop and cancel controls set to true, so true
            // here means the run ended early and picks the stopped message over the success one.
            boolean stopped = entryPanelController.isUpdating;
            String status = "🎉 Completed Successfully";
            if (stopped) {
                status = "⛔ Entry Stopped";
            }
            entryPanelController.showStatus(status);
            entryPanelController.keyboardService.resetPanel();
            entryPanelController.keyboardService.closePanel();
            return;
        }
        this.screen.entryRunningPopup.setVisibility(View.GONE);
    }
}
