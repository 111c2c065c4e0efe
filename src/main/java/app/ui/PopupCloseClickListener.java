/*
 * Close handler for the help and profile popups. Every action code, 0 and 1 from the help popup
 * and 2 and 3 from the profile popup, simply dismisses the bound dialog, so the code does not
 * change the behavior.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public PopupCloseClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 2: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
