/*
 * Handles a button click on the formative evaluation screen: mode 0 saves a draft and every other
 * mode submits. Both paths call validateEntries first and only then saveEntries, passing false for
 * a draft and true for a submission. When validation fails, nothing is saved and no confirmation
 * toast appears.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velrorix.entrylpcd.FormativeEvaluationEntry;

public final class FormativeActionListener implements View.OnClickListener {
    public final int mode;
    public final FormativeEvaluationEntry entry;

    public FormativeActionListener(FormativeEvaluationEntry child, int action) {
        this.mode = action;
        this.entry = child;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                if (this.entry.validateEntries()) {
                    this.entry.saveEntries(false);
                    Toast.makeText(this.entry, "Draft Saved ✔", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (this.entry.validateEntries()) {
                    this.entry.saveEntries(true);
                    Toast.makeText(this.entry, "Formative Submitted 🎉", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
