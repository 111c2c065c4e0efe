/*
 * Button handler that saves the activity's entries. Mode 0 calls saveEntries(false) and shows a
 * short draft toast; any other mode calls saveEntries(true) and shows a long success toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velrorix.entrylpcd.BcoEntryActivity;

public final class SaveButtonListener implements View.OnClickListener {
    public final int mode;
    public final BcoEntryActivity activity;

    public SaveButtonListener(BcoEntryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BcoEntryActivity bcoEntryActivity = this.activity;
                bcoEntryActivity.saveEntries(false);
                Toast.makeText(bcoEntryActivity, "Draft Saved ✔", Toast.LENGTH_SHORT).show();
                break;
            default:
                BcoEntryActivity bcoEntryActivity2 = this.activity;
                bcoEntryActivity2.saveEntries(true);
                Toast.makeText(bcoEntryActivity2, "Submitted Successfully 🎉", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
