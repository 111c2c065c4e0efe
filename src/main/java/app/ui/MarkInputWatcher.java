package app.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.velrorix.entrylpcd.FormativeEvaluationEntry;

/**
 * Checks one typed mark for a roll number and subject, then stores the field text for subject A, B
 * or C. Any other subject stores nothing.
 */
public final class MarkInputWatcher implements StringCallback {
    public final FormativeEvaluationEntry activity;
    public final int rollNumber;
    public final String subject;
    public final EditText marksField;

    public MarkInputWatcher(FormativeEvaluationEntry formativeEvaluationEntry, int n, String string, EditText editText) {
        this.activity = formativeEvaluationEntry;
        this.rollNumber = n;
        this.subject = string;
        this.marksField = editText;
    }

    @Override
    public final void onResult(String string) {
        FormativeEvaluationEntry entry = this.activity;
        // An emptied field (by hand or by the absent box) empties its stored mark too.
        if (string.isEmpty()) (subject.equals("A") ? entry.marksAByRoll : subject.equals("B") ? entry.marksBByRoll : entry.marksCByRoll).put(rollNumber, "");
        if (!string.isEmpty()) {
            int n2 = this.rollNumber;
            String string2 = this.subject;
            EditText editText = this.marksField;
            // Only digits are accepted. Signs, spaces or decimals clear the field.
            if (!string.matches("\\d+")) {
                Toast.makeText(entry, "Roll " + n2 + ": " + string2 + " must be number!", 0).show();
                editText.setText("");
                return;
            }
            int n3 = Integer.parseInt(string);
            // Values over the limit are clamped in the field. With a max of 20, typing 25 shows
            // "20".
            if (n3 > entry.maxMarksPerField) {
                editText.setText(String.valueOf(entry.maxMarksPerField));
                editText.setSelection(editText.getText().length());
                Toast.makeText(entry, "Max allowed: " + entry.maxMarksPerField, 0).show();
            }
            // The value is read back from the field, not from the input, so a clamped value is
            // what gets stored.
            if (string2.equals("A")) {
                entry.marksAByRoll.put(n2, this.marksField.getText().toString());
            }
            if (string2.equals("B")) {
                entry.marksBByRoll.put(n2, this.marksField.getText().toString());
            }
            if (string2.equals("C")) {
                entry.marksCByRoll.put(n2, this.marksField.getText().toString());
            }
        }
    }
}
