/*
 * Click handler for the custom keyboard, with actionType choosing the action. 0 appends the
 * clicked Button's text to the controller's current textField and 1 deletes that field's last
 * character. 2 and 3 clear stopped, validate the input and, 300 ms later, start either a single
 * entry (AutoEntryRunnable mode 1) or a timed batch (mode 0). Any other value stops auto entry and
 * switches the service back to its keyboard panel.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velrorix.entrylpcd.MyKeyboardService;

public final class KeyboardKeyListener implements View.OnClickListener {
    public final int actionType;
    public final ScreenController controller;

    public KeyboardKeyListener(ScreenController controller, int actionType) {
        this.actionType = actionType;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ScreenController controller = this.controller;
                // If no field has gained focus yet, the key press is dropped.
                if (controller.textField != null) {
                    controller.textField.append(((Button) view).getText().toString());
                    return;
                }
                return;
            case 1:
                ScreenController controller2 = this.controller;
                EditText editText = controller2.textField;
                if (editText != null) {
                    // Deletes the range [size-1, size), so "123" becomes "12"; empty text is left
                    // alone.
                    int size = editText.getText().length();
                    if (size > 0) {
                        controller2.textField.getText().delete(size - 1, size);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ScreenController controller3 = this.controller;
                // Cleared before validation so that an earlier Stop or cursor loss does not block
                // the new run.
                controller3.stopped = false;
                if (controller3.validateInput()) {
                    new android.os.Handler().postDelayed(new AutoEntryRunnable(controller3, 1), 300L);
                    return;
                }
                return;
            case 3:
                ScreenController controller4 = this.controller;
                controller4.stopped = false;
                if (controller4.validateInput()) {
                    new android.os.Handler().postDelayed(new AutoEntryRunnable(controller4, 0), 300L);
                    return;
                }
                return;
            default:
                ScreenController controller5 = this.controller;
                // Set first, so pending batch steps return without entering and the completion
                // message is suppressed.
                controller5.stopped = true;
                MyKeyboardService keyboardService = controller5.service;
                if (keyboardService != null) {
                    View autoPanel = keyboardService.autoPanel;
                    if (autoPanel != null) {
                        autoPanel.setVisibility(View.GONE);
                    }
                    View keyboardPanel = keyboardService.keyboardPanel;
                    if (keyboardPanel != null) {
                        keyboardPanel.setVisibility(View.VISIBLE);
                    }
                    View smartPanel = keyboardService.smartPanel;
                    if (smartPanel != null) {
                        smartPanel.setVisibility(View.GONE);
                    }
                    keyboardService.panelShown = false;
                }
                return;
        }
    }
}
