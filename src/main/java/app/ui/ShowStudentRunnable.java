/*
 * For actionType 0, replaces the running popup with the absent prompt naming the student; for any
 * other value, shows the name in a short toast that uses the keyboard service as its context.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

public final class ShowStudentRunnable implements Runnable {
    public final int actionType;
    public final EntryPanelController screen;
    public final String studentName;

    public ShowStudentRunnable(EntryPanelController entryPanelController, String studentName, int actionType) {
        this.actionType = actionType;
        this.screen = entryPanelController;
        this.studentName = studentName;
    }

    @Override
    public final void run() {
        String studentName = this.studentName;
        switch (this.actionType) {
            default: {
                Toast.makeText(this.screen.keyboardService, studentName, Toast.LENGTH_SHORT).show();
                break;
            }
            case 0: {
                EntryPanelController entryPanelController = this.screen;
                // Only entryRunningPopup is checked for null; studentInfoText and absentPopup are
                // used unchecked, so they must already exist.
                if (entryPanelController.entryRunningPopup != null) {
                    entryPanelController.entryRunningPopup.setVisibility(View.GONE);
                }
                entryPanelController.studentInfoText.setText("Student: " + studentName);
                entryPanelController.absentPopup.setVisibility(View.VISIBLE);
                // bringToFront and the focus calls raise the prompt above sibling views and let it
                // take focus, including in touch mode.
                entryPanelController.absentPopup.bringToFront();
                entryPanelController.absentPopup.setFocusable(true);
                entryPanelController.absentPopup.setFocusableInTouchMode(true);
                entryPanelController.absentPopup.requestFocus();
            }
        }
    }
}
