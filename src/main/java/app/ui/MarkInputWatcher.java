/*
 * Checks and stores a typed mark for one roll and one subject of a FormativeEvaluationEntry. Each
 * call receives the field's current text. Empty text clears the stored mark, text that is not
 * digits is rejected and cleared, and values over maxMarksPerField are capped. The value read back
 * from the field then goes into marksAByRoll, marksBByRoll or marksCByRoll.
 */
package app.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.velrorix.entrylpcd.FormativeEvaluationEntry;

public final class MarkInputWatcher implements StringCallback {
    public final FormativeEvaluationEntry activity;
    public final int rollNumber;
    public final String subject;
    public final EditText marksField;

    public MarkInputWatcher(FormativeEvaluationEntry formativeEvaluationEntry, int rollNumber, String subject, EditText editText) {
        this.activity = formativeEvaluationEntry;
        this.rollNumber = rollNumber;
        this.subject = subject;
        this.marksField = editText;
    }

    @Override
    public final void onResult(String text) {
        FormativeEvaluationEntry entry = this.activity;
        // An emptied field (by hand or by the absent box) empties its stored mark too.
        if (text.isEmpty()) (subject.equals("A") ? entry.marksAByRoll : subject.equals("B") ? entry.marksBByRoll : entry.marksCByRoll).put(rollNumber, "");
        if (!text.isEmpty()) {
            int rollNumber = this.rollNumber;
            String subject = this.subject;
            EditText editText = this.marksField;
            // Only plain digits pass, so a sign, a space or a decimal point counts as not a
            // number.
            if (!text.matches("\\d+")) {
                Toast.makeText(entry, "Roll " + rollNumber + ": " + subject + " must be number!", Toast.LENGTH_SHORT).show();
                editText.setText("");
                return;
            }
            int marks = Integer.parseInt(text);
            // With maxMarksPerField 20, typing 25 rewrites the field to 20 and moves the cursor to
            // the end; the map update below reads the field, so 20 is stored rather than 25.
            if (marks > entry.maxMarksPerField) {
                editText.setText(String.valueOf(entry.maxMarksPerField));
                editText.setSelection(editText.getText().length());
                Toast.makeText(entry, "Max allowed: " + entry.maxMarksPerField, Toast.LENGTH_SHORT).show();
            }
            if (subject.equals("A")) {
                entry.marksAByRoll.put(rollNumber, this.marksField.getText().toString());
            }
            if (subject.equals("B")) {
                entry.marksBByRoll.put(rollNumber, this.marksField.getText().toString());
            }
            if (subject.equals("C")) {
                entry.marksCByRoll.put(rollNumber, this.marksField.getText().toString());
            }
        }
    }
}
