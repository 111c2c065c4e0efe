/*
 * Handles the entry panel's buttons, with actionId choosing among starting an auto-entry run,
 * stopping it, marking a student for manual entry, and answering the absent prompt. Starting
 * checks the spinner choices, loads matching marks from the shared EntryRepository and hands them
 * to an ActionRunnable on a new thread. These handlers and the run share the controller's
 * isUpdating flag, which stop and cancel set to true. They also share the controller's monitor,
 * which cases 4 and default notify to release a thread waiting on it.
 */
package app.ui;

import android.view.View;

import data.EntryRepository;
import model.MarkRecord;

import com.velrorix.entrylpcd.MyKeyboardService;

import java.util.ArrayList;

public final class EntryControlClickListener implements View.OnClickListener {
    public final EntryPanelController screen;
    public final int actionId;

    public EntryControlClickListener(EntryPanelController entryPanelController, int actionId) {
        this.actionId = actionId;
        this.screen = entryPanelController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                EntryPanelController entryPanelController = this.screen;
                // Without an input connection there is no field to type into, so the run is
                // refused before any control is disabled.
                if (entryPanelController.keyboardService.getCurrentInputConnection() == null) {
                    entryPanelController.showStatus("👆 Tap input field first!");
                    return;
                }
                // Controls are disabled up front; each failed check below calls enableControls to
                // undo this, while a started run leaves them disabled.
                if (entryPanelController.mainPanel != null) {
                    entryPanelController.mainPanel.setEnabled(false);
                    entryPanelController.mainPanel.setClickable(false);
                    entryPanelController.mainPanel.setAlpha(0.5f);
                }
                if (entryPanelController.backButton != null) {
                    entryPanelController.backButton.setEnabled(false);
                }
                entryPanelController.entryButton.setEnabled(false);
                String className = entryPanelController.classSpinner.getSelectedItem().toString();
                String section = entryPanelController.sectionSpinner.getSelectedItem().toString();
                String category = entryPanelController.categorySpinner.getSelectedItem().toString();
                // A hidden row (GONE) gives an empty string, so its spinner placeholder
                // cannot block the check.
                String subject = entryPanelController.subjectRow.getVisibility() != View.GONE ? entryPanelController.subjectSpinner.getSelectedItem().toString() : "";
                String term = entryPanelController.termRow.getVisibility() != View.GONE ? entryPanelController.termSpinner.getSelectedItem().toString() : "";
                // Any remaining placeholder blocks the run, e.g. a class spinner still on an item
                // containing Select. Subject and term are checked only when their rows are
                // VISIBLE, so an INVISIBLE row is read but never blocks.
                if (className.contains("Select") || section.contains("Select") || category.contains("Select") || (entryPanelController.subjectRow.getVisibility() == View.VISIBLE && subject.contains("Select")) || (entryPanelController.termRow.getVisibility() == View.VISIBLE && term.contains("Select"))) {
                    entryPanelController.showStatus("⚠ Please select all options!");
                    entryPanelController.enableControls();
                    return;
                }
                MyKeyboardService myKeyboardService = entryPanelController.keyboardService;
                EntryRepository repository;
                // Lazily creates the shared repository
                synchronized (EntryRepository.class) {
                    if (EntryRepository.instance == null) {
                        EntryRepository.instance = new EntryRepository(myKeyboardService.getApplicationContext());
                    }
                    repository = EntryRepository.instance;
                }
                ArrayList records = repository.findMarks(className, section, subject, term, category);
                if (records.isEmpty()) {
                    entryPanelController.showStatus("⚠ No saved marks found!");
                    entryPanelController.enableControls();
                    return;
                } else if (!"submitted".equalsIgnoreCase(((MarkRecord)records.get(0)).status)) {
                    entryPanelController.showStatus("❌ Auto-entry allowed ONLY for Submitted records.");
                    entryPanelController.enableControls();
                    return;
                } else {
                    entryPanelController.showStatus("✔ Submitted Data Found — Auto Entry Starting...");
                    // The stop flag is cleared before the thread starts, so the new run does not
                    // see a stop left over from an earlier one.
                    entryPanelController.isUpdating = false;
                    new Thread(new ActionRunnable(1, entryPanelController, records)).start();
                    return;
                }
            case 1:
                EntryPanelController entryPanelController2 = this.screen;
                // Sets the stop flag shared with the running thread, then resets and closes the
                // keyboard panel without touching the popups.
                entryPanelController2.isUpdating = true;
                entryPanelController2.keyboardService.resetPanel();
                entryPanelController2.keyboardService.closePanel();
                return;
            case 2:
                EntryPanelController entryPanelController3 = this.screen;
                entryPanelController3.isUpdating = true;
                entryPanelController3.showEntryRunningPopup();
                entryPanelController3.enableControls();
                entryPanelController3.showStatus("⛔ Entry Stopped");
                return;
            case 3:
                this.screen.showStatus("Marked: Teacher will set manually.");
                return;
            case 4:
                EntryPanelController entryPanelController5 = this.screen;
                entryPanelController5.absentPopup.setVisibility(View.GONE);
                // Wakes the entry thread waiting on the absent prompt
                synchronized (entryPanelController5) {
                    entryPanelController5.notify();
                }
                return;
            default:
                EntryPanelController entryPanelController4 = this.screen;
                // The stop flag is set before notify, so it is already true when the waiting
                // thread resumes.
                entryPanelController4.isUpdating = true;
                entryPanelController4.absentPopup.setVisibility(View.GONE);
                entryPanelController4.showEntryRunningPopup();
                entryPanelController4.enableControls();
                entryPanelController4.showStatus("❌ Entry Cancelled");
                synchronized (entryPanelController4) {
                    entryPanelController4.notify();
                    return;
                }
        }
    }
}
