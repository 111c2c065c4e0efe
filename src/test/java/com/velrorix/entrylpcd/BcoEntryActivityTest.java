/*
 * Checks the BCO marks screen for a two-student class. Picking a grade in one of a row's eleven
 * dropdowns must open the next dropdown's popup. Draft and submit save each row as grades joined
 * by pipes, with the chosen status. Reopening the same sheet must show the saved grades again.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.Spinner;

import model.MarkRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 17: BCO entry, eleven dropdowns per student, chained, draft / submit, prefilled when reopened. */
@RunWith(RobolectricTestRunner.class)
public class BcoEntryActivityTest {
    @Before
    public void setUp() {
        // Each test starts with the two-student class that the LPCD test imports.
        LpcdEntryActivityTest.importClassVA();
    }

    /** The dropdown of a student row's column. */
    static Spinner spinner(DropdownEntryActivity a, int row, int column) {
        ViewGroup rows = a.findViewById(R.id.containerStudents);
        ViewGroup cells = rows.getChildAt(row).findViewById(R.id.rowSpinners);
        // Each column cell holds the dropdown at child index 1.
        return (Spinner) ((ViewGroup) cells.getChildAt(column)).getChildAt(1);
    }

    /** Picks grade item (1 = A ... 4 = D) in each column of a row, checking each opens the next. */
    static void fillRow(DropdownEntryActivity a, int row, int columns, int item) {
        for (int c = 0; c < columns; c++) {
            spinner(a, row, c).setSelection(item);
            TestUsers.idle();
            // A column's dropdown is right when the newest popup is anchored on it; the last
            // column has no next dropdown, so it is skipped.
            if (c + 1 < columns) assertSame(spinner(a, row, c + 1), ShadowListPopupWindow.getLatestListPopupWindow().getAnchorView());
        }
    }

    BcoEntryActivity open() {
        return Robolectric.buildActivity(BcoEntryActivity.class,
                LpcdEntryActivityTest.sheet(BcoEntryActivity.class, "", "Evaluation-I", "BCO")).setup().get();
    }

    @Test
    public void submittedRowsAreSavedAndReopened() {
        BcoEntryActivity a = open();
        fillRow(a, 0, 11, 1);
        fillRow(a, 1, 11, 4);
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Submitted Successfully 🎉", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = LpcdEntryActivityTest.saved("", "Evaluation-I", "BCO");
        // Item 1 saves as A and item 4 as D, as eleven values joined by ten pipes.
        assertEquals("A|A|A|A|A|A|A|A|A|A|A submitted", rows.get(0).marks + " " + rows.get(0).status);
        assertEquals("D|D|D|D|D|D|D|D|D|D|D", rows.get(1).marks);

        // A second screen on the same sheet loads the stored rows into its dropdowns.
        BcoEntryActivity again = open();
        assertEquals("D", spinner(again, 1, 10).getSelectedItem());
        assertEquals("A", spinner(again, 0, 0).getSelectedItem());
    }

    @Test
    public void draftKeepsUnsetValuesEmpty() {
        BcoEntryActivity a = open();
        fillRow(a, 0, 2, 2);
        a.findViewById(R.id.btnDraft).performClick();
        assertEquals("Draft Saved ✔", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = LpcdEntryActivityTest.saved("", "Evaluation-I", "BCO");
        // Columns left unset are saved as empty strings, so two grades plus nine blanks still give
        // ten pipes, and a blank row is ten pipes alone.
        assertEquals("B|B||||||||| draft", rows.get(0).marks + " " + rows.get(0).status);
        assertEquals("||||||||||", rows.get(1).marks);
    }
}
