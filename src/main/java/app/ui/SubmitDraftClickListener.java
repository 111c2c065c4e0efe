package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velrorix.entrylpcd.LpcdEntryActivity;

/**
 * Type 0 submits. Any other type saves a draft.
 */
public final class SubmitDraftClickListener implements View.OnClickListener {
    public final int actionType;
    public final LpcdEntryActivity activity;

    public SubmitDraftClickListener(LpcdEntryActivity lpcdEntryActivity, int n) {
        this.actionType = n;
        this.activity = lpcdEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.actionType;
        LpcdEntryActivity lpcdEntryActivity = this.activity;
        switch (n2) {
            default: {
                lpcdEntryActivity.saveAll(false);
                Toast.makeText(lpcdEntryActivity, "Draft Saved ✔", 0).show();
                break;
            }
            case 0: {
                // The success toast appears only when saveAll(true) returns true. On false nothing
                // is shown here.
                if (!lpcdEntryActivity.saveAll(true)) break;
                Toast.makeText(lpcdEntryActivity, "✔ Submitted Successfully 🎉", 1).show();
            }
        }
    }
}
