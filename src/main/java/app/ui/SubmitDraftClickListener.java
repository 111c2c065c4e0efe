/*
 * Saves all entries in LpcdEntryActivity, as a final submission for actionType 0 or as a draft for
 * any other value, and confirms the result with a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velrorix.entrylpcd.LpcdEntryActivity;

public final class SubmitDraftClickListener implements View.OnClickListener {
    public final int actionType;
    public final LpcdEntryActivity activity;

    public SubmitDraftClickListener(LpcdEntryActivity lpcdEntryActivity, int actionType) {
        this.actionType = actionType;
        this.activity = lpcdEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        LpcdEntryActivity lpcdEntryActivity = this.activity;
        switch (this.actionType) {
            default: {
                lpcdEntryActivity.saveAll(false);
                Toast.makeText(lpcdEntryActivity, "Draft Saved ✔", Toast.LENGTH_SHORT).show();
                break;
            }
            case 0: {
                // The success toast appears only when saveAll(true) returns true, whereas the
                // draft path shows its toast whatever saveAll(false) returns.
                if (!lpcdEntryActivity.saveAll(true)) break;
                Toast.makeText(lpcdEntryActivity, "✔ Submitted Successfully 🎉", Toast.LENGTH_LONG).show();
            }
        }
    }
}
