/*
 * Runs one step of a ScreenController's automatic entry, with mode choosing the step: 0 schedules
 * a whole batch, 1 and 2 each perform one entry, and any other value shows the completion message.
 * An entry requires an input connection whose extracted text is non-null; it then calls
 * generateNumbers and counts the student field down by one. The shared controller.stopped flag,
 * cleared by KeyboardKeyListener before a run starts, lets a failed mode-2 step cancel the later
 * steps and suppress the final message.
 */
package app.ui;

import android.view.inputmethod.ExtractedTextRequest;

import binding.AutoEntryState;

public final class AutoEntryRunnable implements java.lang.Runnable {
    public final int mode;
    public final ScreenController controller;

    public AutoEntryRunnable(ScreenController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Schedule one entry per second, then the completion message.
                ScreenController controller = this.controller;
                AutoEntryState state = controller.binding;
                int number = ScreenController.parseNumber(state.studentCountInput);
                // A no-argument Handler uses the calling thread's Looper, so every scheduled step
                // later runs on that thread.
                android.os.Handler handler = new android.os.Handler();

                for (int i = 0; i < number; i++) {
                    // Step i runs i seconds after scheduling; with a count of 3, the steps run at
                    // 0, 1000 and 2000 ms.
                    handler.postDelayed(new AutoEntryRunnable(controller, 2), i * 1000);
                }
                // The message is posted 300 ms after the last step's slot, e.g. at 3300 ms for 3.
                // The count is read only once, so decrements made by the steps do not change how
                // many steps were scheduled.
                handler.postDelayed(new AutoEntryRunnable(controller, 3), number * 1000L + 300);
                break;
            }

            case 1: {
                ScreenController controller = this.controller;
                android.view.inputmethod.InputConnection ic = controller.inputConnection;

                // For a single entry, a failed check only warns and leaves stopped unchanged.
                if (ic == null || ic.getExtractedText(new ExtractedTextRequest(), 0) == null) {
                    controller.showMessage("⚠ Cursor not on editable field!");
                } else {
                    controller.generateNumbers();
                    AutoEntryState state = controller.binding;
                    int number = ScreenController.parseNumber(state.studentCountInput);
                    if (number > 0) {
                        state.studentCountInput.setText(String.valueOf(number - 1));
                    }
                }
                break;
            }

            case 2: {
                ScreenController controller = this.controller;
                // Once stopped, every remaining step returns here without entering anything.
                if (controller.stopped) {
                    return;
                }

                android.view.inputmethod.InputConnection ic = controller.inputConnection;
                if (ic == null || ic.getExtractedText(new ExtractedTextRequest(), 0) == null) {
                    controller.showMessage("⚠ Cursor moved. Auto stopped.");
                    // Setting stopped makes the later steps return and hides the completion
                    // message.
                    controller.stopped = true;
                } else {
                    controller.generateNumbers();
                    AutoEntryState state = controller.binding;
                    int number = ScreenController.parseNumber(state.studentCountInput);
                    if (number > 0) {
                        state.studentCountInput.setText(String.valueOf(number - 1));
                    }
                }
                break;
            }

            default: {
                ScreenController controller = this.controller;
                if (!controller.stopped) {
                    controller.showMessage("🎉 Auto Entry Complete");
                }
                break;
            }
        }
    }
}
