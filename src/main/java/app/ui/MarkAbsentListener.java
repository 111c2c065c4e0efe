/*
 * Checkbox listener for one student row that records the absent flag in
 * MarksEntryActivity.absentStatus under the student's id, where MarksClickListener's submit check
 * reads it.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.velrorix.entrylpcd.MarksEntryActivity;

import app.model.StudentRecord;

public final class MarkAbsentListener implements CompoundButton.OnCheckedChangeListener {
    public final MarksEntryActivity activity;
    public final StudentRecord student;
    public final EditText marksInput;

    public MarkAbsentListener(MarksEntryActivity marksEntryActivity, StudentRecord studentRecord, EditText editText) {
        this.activity = marksEntryActivity;
        this.student = studentRecord;
        this.marksInput = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        MarksEntryActivity marksEntryActivity = this.activity;
        marksEntryActivity.absentStatus.put(this.student.id, checked);
        // Checking clears any typed marks; unchecking leaves the field empty instead of restoring
        // the old value.
        if (checked) {
            this.marksInput.setText("");
        }
    }
}
