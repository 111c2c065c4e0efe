/*
 * Click handler for the entry screen's save buttons. Action 0 calls saveData(false) and then
 * toasts that the draft was saved, while any other action calls saveData(true) without a toast of
 * its own.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velrorix.entrylpcd.DplsEntryActivity;

public final class DraftClickListener implements View.OnClickListener {
    /**
     * 0 is for save-draft; any other value takes the other save path.
     */
    public final int action;

    public final DplsEntryActivity activity;

    public DraftClickListener(DplsEntryActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // -------- Save Draft ----------
                DplsEntryActivity entryActivity = this.activity;
                entryActivity.saveData(false);
                Toast.makeText(entryActivity, "Draft Saved ✔", Toast.LENGTH_SHORT).show();

                return;
            }
            default: {
                this.activity.saveData(true);
                return;
            }
        }
    }
}
