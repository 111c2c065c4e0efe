/*
 * Tests the student import screen: importStudents fills the paste box, picks class and section by
 * spinner position (5 is class V, 6 is VI, 2 is II; sections 1 and 2 are A and B; position 0 is
 * the placeholder) and taps Import, and students reads the saved list back through
 * EntryRepository. The checks cover how the pasted text is rewritten, the summary toast counts,
 * the refusals, and how an import replaces a section.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.model.StudentRecord;
import data.EntryRepository;

/** Job 10: paste a student list, pick class and section, import with the roll and name rules. */
@RunWith(RobolectricTestRunner.class)
public class StudentImportActivityTest {
    /** Opens the import screen, pastes the block, picks class and section by position, taps Import. */
    static StudentImportActivity importStudents(int classPos, int sectionPos, String pasted) {
        StudentImportActivity a = Robolectric.buildActivity(StudentImportActivity.class).setup().get();
        a.studentListInput.getText().append(pasted);
        a.classSpinner.setSelection(classPos);
        a.sectionSpinner.setSelection(sectionPos);
        // Lets the spinners' selection callbacks run before the click, so Import sees the chosen
        // class and section.
        TestUsers.idle();
        a.importButton.performClick();
        return a;
    }

    /** The students of a class and section as the app reads them: "roll name" joined by commas. */
    static String students(String className, String section) {
        ArrayList<String> out = new ArrayList<>();
        for (StudentRecord s : new EntryRepository(RuntimeEnvironment.getApplication()).getStudents(className, section)) {
            out.add(s.roll + " " + s.name);
        }
        return String.join(", ", out);
    }

    @Test
    public void pastedClassOfFiveIsImportedWithCounts() {
        StudentImportActivity a = importStudents(5, 1,
                "10ravi KUMAR\r\n11 Anu Sharma12Meena Devi\r\n13 asha.rao\u00A0\r\n15 Zed\r\n40 Far Roll\r\n14 Vikram  singh");
        // The paste box is rewritten before saving: CRLF becomes a newline, a roll glued to a name
        // or a name glued to the next roll is split onto its own line, and the no-break space
        // becomes a plain space.
        assertEquals("10 ravi KUMAR\n11 Anu Sharma\n12 Meena Devi\n13 asha.rao \n15 Zed\n40 Far Roll\n14 Vikram  singh",
                a.studentListInput.getText().toString());
        assertEquals("Imported: 5\nInvalid Roll: 1\nInvalid Name: 1", ShadowToast.getTextOfLatestToast());
        // Saved names are title-cased with a dot read as a space and repeated spaces collapsed,
        // and rows come back in roll order, so 14 follows 13 although it was pasted last.
        assertEquals("10 Ravi Kumar, 11 Anu Sharma, 12 Meena Devi, 13 Asha Rao, 14 Vikram Singh", students("V", "A"));
    }

    @Test
    public void importRefusesPlaceholdersAndAnEmptyList() {
        StudentImportActivity a = importStudents(0, 1, "1 Ravi Kumar");
        assertEquals("Please select class", ShadowToast.getTextOfLatestToast());
        a.classSpinner.setSelection(2);
        a.sectionSpinner.setSelection(0);
        TestUsers.idle();
        a.importButton.performClick();
        assertEquals("Please select section", ShadowToast.getTextOfLatestToast());
        a.sectionSpinner.setSelection(2);
        a.studentListInput.setText("  \n ");
        TestUsers.idle();
        a.importButton.performClick();
        assertEquals("Paste student list first", ShadowToast.getTextOfLatestToast());
        assertEquals("", students("II", "B"));
    }

    @Test
    public void importReplacesTheSectionAndAppliesRollAndNameRules() {
        importStudents(5, 1, "1 Old Name");
        importStudents(5, 2, "1 Other Kid");
        importStudents(5, 1, "101 Too High\n100 ann lee\n106 Far Off\n105 ben o'roy\nx7 Cat Dog\n"
                + "104 one two three four\n103\n");
        assertEquals("Imported: 2\nInvalid Roll: 3\nInvalid Name: 1", ShadowToast.getTextOfLatestToast());
        assertEquals("100 Ann Lee, 105 Ben O Roy", students("V", "A"));
        // Importing into V A again replaced its earlier student but left section B untouched.
        assertEquals("1 Other Kid", students("V", "B"));
        // Here no row is accepted, and the section keeps its earlier students rather than being
        // emptied.
        importStudents(5, 1, "Ann Lee 100\n7 Zed");
        assertEquals("Imported: 0\nInvalid Roll: 1\nInvalid Name: 1", ShadowToast.getTextOfLatestToast());
        assertEquals("100 Ann Lee, 105 Ben O Roy", students("V", "A"));
    }
}
