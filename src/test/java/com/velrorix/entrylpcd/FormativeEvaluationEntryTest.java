/*
 * Checks the formative marks screen for a two-student class, where each student has three number
 * fields and an absent box. The column labels and the per-field maximum depend on the subject.
 * Input is checked as it is typed: too-high values are clamped to the maximum and non-numbers are
 * cleared. Draft and submit check every row, and any row that has no marks and is not absent, or
 * that has marks while absent, blocks the save. Saved rows hold the three values joined by pipes,
 * the absent flag and the status, and are loaded again when the screen is reopened.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import model.MarkRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 15: formative entry, three marks per student with the scheme's max, absent, validate, draft / submit. */
@RunWith(RobolectricTestRunner.class)
public class FormativeEvaluationEntryTest {
    @Before
    public void setUp() {
        LpcdEntryActivityTest.importClassVA();
    }

    FormativeEvaluationEntry open(String subject) {
        return Robolectric.buildActivity(FormativeEvaluationEntry.class,
                LpcdEntryActivityTest.sheet(FormativeEvaluationEntry.class, subject, "Evaluation-II", "Formative Evaluation")).setup().get();
    }

    EditText field(FormativeEvaluationEntry a, int row, int id) {
        // Each child of the students container is one student's row and holds that row's fields.
        return ((ViewGroup) a.studentsContainer.getChildAt(row)).findViewById(id);
    }

    CheckBox absent(FormativeEvaluationEntry a, int row) {
        return ((ViewGroup) a.studentsContainer.getChildAt(row)).findViewById(R.id.checkAbsent);
    }

    ArrayList<MarkRecord> saved(String subject) {
        return LpcdEntryActivityTest.saved(subject, "Evaluation-II", "Formative Evaluation");
    }

    @Test
    public void submittedMarksAreSavedAndReopened() {
        FormativeEvaluationEntry a = open("MATHEMATICS");
        // For MATHEMATICS the columns are labelled F2A, F2B and F2C.
        assertEquals("F2A F2B F2C", a.colAView.getText() + " " + a.colBView.getText() + " " + a.colCView.getText());
        assertEquals("Max Allowed Marks per field: 20", a.maxAllowedView.getText().toString());
        field(a, 0, R.id.editF_A).setText("12");
        field(a, 0, R.id.editF_C).setText("7");
        absent(a, 1).performClick();
        a.submitButton.performClick();
        assertEquals("Formative Submitted 🎉", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = saved("MATHEMATICS");
        // The empty B field is saved as an empty string between the pipes, and row 1 is not
        // absent.
        assertEquals("12||7 false submitted", rows.get(0).marks + " " + rows.get(0).absent + " " + rows.get(0).status);
        // An absent student is saved with three blank marks.
        assertEquals("|| true", rows.get(1).marks + " " + rows.get(1).absent);

        FormativeEvaluationEntry again = open("MATHEMATICS");
        assertEquals("12", field(again, 0, R.id.editF_A).getText().toString());
        assertEquals("7", field(again, 0, R.id.editF_C).getText().toString());
        assertTrue(absent(again, 1).isChecked());
    }

    @Test
    public void typedMarksAreCheckedAndEntriesValidated() {
        FormativeEvaluationEntry a = open("ART & WORK EDUCATION");
        // ART & WORK EDUCATION allows at most 10 per field.
        assertEquals(10, a.maxMarksPerField);
        EditText first = field(a, 0, R.id.editF_A);
        first.setText("25");
        assertEquals("Max allowed: 10", ShadowToast.getTextOfLatestToast());
        // Typing 25 is clamped to the maximum of 10, with a toast.
        assertEquals("10", first.getText().toString());
        field(a, 0, R.id.editF_B).setText("4x");
        assertEquals("Roll 1: B must be number!", ShadowToast.getTextOfLatestToast());
        // A non-numeric entry is cleared, and the toast names the roll number and the column.
        assertEquals("", field(a, 0, R.id.editF_B).getText().toString());

        a.draftButton.performClick();
        // Row 2 has neither marks nor absent, so the draft is refused and nothing is saved.
        assertEquals("Roll 2: enter marks or mark absent!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved("ART & WORK EDUCATION").isEmpty());

        field(a, 1, R.id.editF_A).setText("3");
        absent(a, 1).performClick();
        // Ticking absent clears marks that were already typed in that row.
        assertEquals("", field(a, 1, R.id.editF_A).getText().toString());
        field(a, 1, R.id.editF_C).setText("2");
        a.draftButton.performClick();
        // Marks typed after ticking absent are caught only when saving.
        assertEquals("Roll 2: remove marks if absent!", ShadowToast.getTextOfLatestToast());
        field(a, 1, R.id.editF_C).setText("");
        a.draftButton.performClick();
        assertEquals("Draft Saved ✔", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = saved("ART & WORK EDUCATION");
        // The clamped 10 is saved in column A, and the other two columns are empty.
        assertEquals("10|| draft", rows.get(0).marks + " " + rows.get(0).status);
        assertEquals("|| true", rows.get(1).marks + " " + rows.get(1).absent);
    }
}
