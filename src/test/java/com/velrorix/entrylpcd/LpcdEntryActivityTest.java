/*
 * Tests the LPCD sheet, where each imported student gets a card of seven dropdowns, one per
 * category in SPINNERS. setUp imports two students and inserts two options for every category, so
 * each dropdown lists a prompt plus two values. Tests pick values by card and column, press submit
 * or draft, and read back the rows EntryRepository stored. importClassVA, sheet and saved are
 * static and are reused by MarksEntryActivityTest.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

import data.EntryRepository;
import model.MarkRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 14: LPCD entry, seven dropdowns per student, chained, draft / submit, prefilled when reopened. */
@RunWith(RobolectricTestRunner.class)
public class LpcdEntryActivityTest {
    /**
     * Column order of the seven dropdowns in a card. Stored marks join the chosen texts with | in
     * this same order.
     */
    static final int[] SPINNERS = {R.id.spinPOI, R.id.spinAOI, R.id.spinPA, R.id.spinEA, R.id.spinFOA, R.id.spinLG, R.id.spinSLD};

    /** Imports "1 Asha Rao", "2 Ravi Kumar" into class V section A through the app's import screen. */
    static void importClassVA() {
        StudentImportActivity imp = Robolectric.buildActivity(StudentImportActivity.class).setup().get();
        // Spinner positions 5 and 1 on the import screen must reach class V and section A.
        imp.classSpinner.setSelection(5);
        imp.sectionSpinner.setSelection(1);
        imp.studentListInput.setText("1 Asha Rao\n2 Ravi Kumar");
        imp.importButton.performClick();
        // The toast confirms that both lines were imported, with no bad roll numbers or names.
        assertEquals("Imported: 2\nInvalid Roll: 0\nInvalid Name: 0", ShadowToast.getTextOfLatestToast());
    }

    static Intent sheet(Class<?> screen, String subject, String term, String category) {
        // Every entry screen reads these extras. Callers may call putExtra("class", ...)
        // afterwards to replace V, since a later put overwrites the earlier one.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("class", "V")
                .putExtra("section", "A").putExtra("subject", subject).putExtra("term", term).putExtra("category", category);
    }

    static ArrayList<MarkRecord> saved(String subject, String term, String category) {
        return new EntryRepository(RuntimeEnvironment.getApplication()).findMarks("V", "A", subject, term, category);
    }

    LpcdEntryActivity open() {
        // The LPCD sheet is opened with an empty subject, and saved() must look it up with that
        // same empty subject.
        return Robolectric.buildActivity(LpcdEntryActivity.class, sheet(LpcdEntryActivity.class, "", "Evaluation-I", "LPCD")).setup().get();
    }

    Spinner spinner(LpcdEntryActivity a, int card, int column) {
        // Each student card is a child of the students container. The column index picks that
        // card's dropdown id from SPINNERS.
        return ((ViewGroup) a.binding.containerStudents).getChildAt(card).findViewById(SPINNERS[column]);
    }

    static boolean popupShowing(Spinner s) throws Exception {
        // Reads AppCompatSpinner's private mPopup field through reflection to ask whether this
        // spinner's dropdown list window is showing.
        java.lang.reflect.Field popup = AppCompatSpinner.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        return ((ListPopupWindow) popup.get(s)).isShowing();
    }

    @Before
    public void setUp() {
        importClassVA();
        EntryRepository options = new EntryRepository(RuntimeEnvironment.getApplication());
        // Insertion order fixes the option order. Position 0 is the prompt, position 1 the good
        // value and position 2 the fair one, as the submit test's expected marks show.
        for (String c : new String[]{"POI", "AOI", "PA", "EA", "FOA", "LG", "SLD"}) {
            options.insertValue(c, c + " good");
            options.insertValue(c, c + " fair");
        }
    }

    @Test
    public void submittedSheetIsSavedAndReopensPrefilled() throws Exception {
        LpcdEntryActivity a = open();
        assertEquals(2, a.binding.containerStudents.getChildCount());
        // One prompt plus the two inserted FOA options gives a count of 3.
        assertEquals(3, spinner(a, 0, 4).getCount());
        assertEquals("Select FOA", spinner(a, 0, 4).getItemAtPosition(0));
        for (int card = 0; card < 2; card++) {
            for (int c = 0; c < 7; c++) {
                // Card 0 picks position 1 (good) and card 1 picks position 2 (fair) in every
                // column.
                spinner(a, card, c).setSelection(card + 1);
                TestUsers.idle();
                // Choosing a value must open the next column's dropdown. The seventh column has no
                // next one, so it is not checked.
                if (c < 6) assertTrue(popupShowing(spinner(a, card, c + 1)));
            }
        }
        a.binding.btnSubmit.performClick();
        assertEquals("✔ Submitted Successfully 🎉", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = saved("", "Evaluation-I", "LPCD");
        assertEquals(2, rows.size());
        // Rows come back in roll order, each holding its seven chosen texts joined by |.
        assertEquals("POI good|AOI good|PA good|EA good|FOA good|LG good|SLD good", rows.get(0).marks);
        assertEquals("POI fair|AOI fair|PA fair|EA fair|FOA fair|LG fair|SLD fair", rows.get(1).marks);
        assertEquals("submitted", rows.get(1).status);

        LpcdEntryActivity again = open();
        // Reopening the same sheet must preselect each dropdown from the saved row.
        assertEquals("SLD fair", spinner(again, 1, 6).getSelectedItem());
        assertEquals("POI good", spinner(again, 0, 0).getSelectedItem());
    }

    @Test
    public void submitRefusesAnUnsetFieldAndDraftKeepsIt() {
        LpcdEntryActivity a = open();
        for (int card = 0; card < 2; card++) {
            for (int c = 0; c < 7; c++) {
                // Leaves roll 2's fourth column, EA, on its prompt.
                if (card == 1 && c == 3) continue;
                spinner(a, card, c).setSelection(1);
                TestUsers.idle();
            }
        }
        a.binding.btnSubmit.performClick();
        assertEquals("⚠ Complete all fields for Roll: 2", ShadowToast.getTextOfLatestToast());
        // Submit refuses before writing anything, so no row is stored.
        assertTrue(saved("", "Evaluation-I", "LPCD").isEmpty());
        a.binding.btnDraft.performClick();
        ArrayList<MarkRecord> rows = saved("", "Evaluation-I", "LPCD");
        // A draft keeps the unset column as an empty slot between two pipes and does not mark the
        // student absent.
        assertEquals("POI good|AOI good|PA good||FOA good|LG good|SLD good", rows.get(1).marks);
        assertEquals("draft", rows.get(1).status);
        assertFalse(rows.get(1).absent);
    }
}
