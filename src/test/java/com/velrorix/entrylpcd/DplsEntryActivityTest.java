/*
 * Checks the DPLS marks screen, whose rows hold fifteen chained grade dropdowns and which is
 * opened with an empty subject and term. One row is saved as a draft. The sheet is then reopened,
 * showing that draft, and a second row is filled and the sheet submitted. Both rows must then
 * carry the submitted status.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;

import model.MarkRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 18: DPLS entry, fifteen dropdowns per student, no subject or term, draft / submit, prefilled when reopened. */
@RunWith(RobolectricTestRunner.class)
public class DplsEntryActivityTest {
    DplsEntryActivity open() {
        return Robolectric.buildActivity(DplsEntryActivity.class,
                LpcdEntryActivityTest.sheet(DplsEntryActivity.class, "", "", "DPLS")).setup().get();
    }

    @Test
    public void draftThenSubmittedRowsAreSavedAndReopened() {
        LpcdEntryActivityTest.importClassVA();
        DplsEntryActivity a = open();
        // Item 3 is grade C in each of the fifteen columns.
        BcoEntryActivityTest.fillRow(a, 0, 15, 3);
        a.findViewById(R.id.btnDraft).performClick();
        assertEquals("Draft Saved ✔", ShadowToast.getTextOfLatestToast());
        assertEquals("C|C|C|C|C|C|C|C|C|C|C|C|C|C|C draft", LpcdEntryActivityTest.saved("", "", "DPLS").get(0).marks
                + " " + LpcdEntryActivityTest.saved("", "", "DPLS").get(0).status);

        DplsEntryActivity again = open();
        // Column 14, the last one, shows the drafted C after reopening.
        assertEquals("C", BcoEntryActivityTest.spinner(again, 0, 14).getSelectedItem());
        BcoEntryActivityTest.fillRow(again, 1, 15, 2);
        again.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Submitted Successfully 🎉", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = LpcdEntryActivityTest.saved("", "", "DPLS");
        // Submitting replaces the stored rows rather than appending to them, so the class's two
        // students still give 2 rows, and the draft row is now submitted.
        assertEquals(2, rows.size());
        assertEquals("C|C|C|C|C|C|C|C|C|C|C|C|C|C|C submitted", rows.get(0).marks + " " + rows.get(0).status);
        assertEquals("B|B|B|B|B|B|B|B|B|B|B|B|B|B|B", rows.get(1).marks);
    }
}
