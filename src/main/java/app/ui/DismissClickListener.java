/*
 * Dismisses the dialog for every action value. Values 0 to 3 call dismiss() directly, and any
 * other value swallows an exception from dismiss().
 */
package app.ui;

import android.content.DialogInterface;

// Dialog button listener that dismisses the dialog.
public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Only selects the branch in onClick; which button was pressed is ignored.
     */
    public final int action;

    public DismissClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2: {
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                dialogInterface.dismiss();
                return;
            }
            default:
                // Only this branch catches an exception thrown by dismiss(), so the click never
                // fails for these action values.
                try {
                    dialogInterface.dismiss();
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
