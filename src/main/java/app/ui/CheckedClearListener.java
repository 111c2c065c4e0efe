/*
 * Records a student's absent flag when a checkbox changes and, when the student is marked absent,
 * blanks that student's three mark fields.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.velrorix.entrylpcd.FormativeEvaluationEntry;

import app.model.StudentRecord;

public final class CheckedClearListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The entry screen whose absentByRoll map receives the flag; each listener serves one student
     * and that student's three fields.
     */
    public final FormativeEvaluationEntry activity;
    public final StudentRecord holder;
    public final EditText firstField;
    public final EditText secondField;
    public final EditText thirdField;

    public CheckedClearListener(
            FormativeEvaluationEntry formativeEvaluationEntry,
            StudentRecord studentRecord,
            EditText editText,
            EditText editText2,
            EditText editText3) {
        this.activity = formativeEvaluationEntry;
        this.holder = studentRecord;
        this.firstField = editText;
        this.secondField = editText2;
        this.thirdField = editText3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The map is keyed by roll, so each toggle overwrites the student's earlier value;
        // unchecking stores false but does not restore text already cleared.
        this.activity.absentByRoll.put(this.holder.roll, isChecked);
        if (isChecked) {
            this.firstField.setText("");
            this.secondField.setText("");
            this.thirdField.setText("");
        }
    }
}
