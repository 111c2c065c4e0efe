package app.ui;

import android.widget.Toast;

/**
 * Posted for UI work. Type 0 shows the absent prompt for a student, and any other type only toasts
 * the text.
 */
public final class ShowStudentRunnable implements Runnable {
    public final int actionType;
    public final EntryPanelController screen;
    public final String studentName;

    public ShowStudentRunnable(EntryPanelController entryPanelController, String string, int n) {
        this.actionType = n;
        this.screen = entryPanelController;
        this.studentName = string;
    }

    @Override
    public final void run() {
        int n = this.actionType;
        String string = this.studentName;
        switch (n) {
            default: {
                Toast.makeText(this.screen.keyboardService, string, 0).show();
                break;
            }
            case 0: {
                EntryPanelController entryPanelController = this.screen;
                // The running popup is hidden first so it cannot cover the absent prompt.
                if (entryPanelController.entryRunningPopup != null) {
                    entryPanelController.entryRunningPopup.setVisibility(8);
                }
                entryPanelController.studentInfoText.setText("Student: " + string);
                entryPanelController.absentPopup.setVisibility(0);
                // The prompt is brought to the front and focused so it gets input over the other
                // panel views.
                entryPanelController.absentPopup.bringToFront();
                entryPanelController.absentPopup.setFocusable(true);
                entryPanelController.absentPopup.setFocusableInTouchMode(true);
                entryPanelController.absentPopup.requestFocus();
            }
        }
    }
}
