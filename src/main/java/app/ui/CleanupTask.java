/*
 * Runnable that, in mode 1, closes and forgets the dialog kept in DialogHolder.dialogRef; mode 0
 * and any other value do nothing.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;

import dialog.DialogHolder;

import java.lang.ref.Reference;

public final class CleanupTask implements Runnable {
    public final int mode;

    public CleanupTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Dialog dialog = null;
                Reference dialogRef = DialogHolder.dialogRef;
                if (dialogRef != null) {
                    dialog = (AlertDialog) dialogRef.get();
                }
                // The referent is cast to AlertDialog, and only a live, showing dialog is
                // dismissed. Exceptions from dismiss are ignored, so the reference is still
                // cleared and DialogHolder.reset still runs.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception unused) {
                    }
                }
                dialogRef = DialogHolder.dialogRef;
                if (dialogRef != null) {
                    dialogRef.clear();
                }
                DialogHolder.reset();
                return;
            default:
                return;
        }
    }
}
