/*
 * Handles the marks-entry buttons. Action 0 saves a draft through saveEntries(false). Any other
 * action validates every student and submits through saveEntries(true). Validation reads
 * absentStatus and enteredMarks, both keyed by student id, and stops at the first failing student
 * with a warning toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.velrorix.entrylpcd.MarksEntryActivity;

import app.model.StudentRecord;

import java.util.ArrayList;

public final class MarksClickListener implements View.OnClickListener {
    public final int action;
    public final MarksEntryActivity activity;

    public MarksClickListener(MarksEntryActivity marksEntryActivity, int action) {
        this.action = action;
        this.activity = marksEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int index = 0;
        MarksEntryActivity marksEntryActivity = this.activity;
        switch (action) {
            case 0:
                marksEntryActivity.saveEntries(false);
                Toast.makeText(marksEntryActivity, "Draft saved ✔", Toast.LENGTH_SHORT).show();
                return;
            default:
                ArrayList<StudentRecord> students = marksEntryActivity.students;
                int count = students.size();
                while (index < count) {
                    Object item = students.get(index);
                    index++;
                    StudentRecord student = (StudentRecord) item;
                    boolean absent = marksEntryActivity.absentStatus.getOrDefault(student.id, Boolean.FALSE);
                    String marks = marksEntryActivity.enteredMarks.getOrDefault(student.id, "").trim();
                    // A student passes when absent with no marks, or when the marks parse as an
                    // integer no greater than maxMarks; only the upper limit is checked. Example
                    // with maxMarks 50: absent and empty passes and 45 passes. 55 or abc fails,
                    // and so does empty while not absent.
                    if (absent || !marks.isEmpty()) {
                        if (marks.isEmpty()) {
                            continue;
                        }
                        try {
                            if (Integer.parseInt(marks) <= marksEntryActivity.maxMarks) {
                                continue;
                            }
                        } catch (Exception unused) {
                        }
                    }
                    Toast.makeText(marksEntryActivity, "⚠ Please enter marks or mark absent for all students!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Reached only when every student passed; an empty list submits at once.
                marksEntryActivity.saveEntries(true);
                Toast.makeText(marksEntryActivity, "✔ Submission Successful 🎉", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
