/*
 * Forwards text edits to one of two targets chosen by mode, acting only after the text has
 * changed. Mode 0 passes the full new text to a StringCallback, and any other mode tells a
 * StudentListActivity to refilter its list. The target must be of the type its mode casts to.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrorix.entrylpcd.StudentListActivity;

public final class FilterTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public FilterTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void filterAfterEdit(Editable s) {
    }

    private final void resetAfterEdit(Editable s) {
    }

    private final void stageBeforeChange(int count, int start, int after, CharSequence sequence) {
    }

    private final void stageOnChange(int count, int start, int before, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No mode does anything here or in beforeTextChanged; all work happens in onTextChanged.
        switch (this.mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                ((StringCallback) this.target).onResult(s.toString());
                return;
            default:
                ((StudentListActivity) this.target).filterStudents();
                return;
        }
    }
}
