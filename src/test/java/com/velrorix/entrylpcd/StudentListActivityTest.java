/*
 * Tests the student list screen over three imported sections (V A with rolls 3 and 1, V B with
 * roll 2, VI A with roll 4). It covers the unfiltered list, filtering by spinner positions and a
 * search text, and deleting a row, which must also remove the student from storage. shown reads
 * names straight from the adapter's items.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.StudentImportActivityTest.importStudents;
import static com.velrorix.entrylpcd.StudentImportActivityTest.students;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.model.StudentRecord;
import app.ui.StudentViewHolder;

/** Job 11: the student list loads every student by roll, filters by class, section and name, deletes one. */
@RunWith(RobolectricTestRunner.class)
public class StudentListActivityTest {
    StudentListActivity list;

    @Before
    public void setUp() {
        importStudents(5, 1, "3 Ravi Kumar\n1 Anu Sharma");
        importStudents(5, 2, "2 Meena Devi");
        importStudents(6, 1, "4 Asha Rao");
        list = Robolectric.buildActivity(StudentListActivity.class).setup().get();
        TestUsers.idle();
    }

    String shown() {
        ArrayList<String> out = new ArrayList<>();
        for (Object s : list.studentAdapter.items) out.add(((StudentRecord) s).name);
        return String.join(", ", out);
    }

    void choose(int classPos, int sectionPos, String search) {
        list.classSpinner.setSelection(classPos);
        list.sectionSpinner.setSelection(sectionPos);
        // The spinner callbacks run before the search text is set, so the text filter is applied
        // on top of the chosen class and section.
        TestUsers.idle();
        list.searchInput.setText(search);
        TestUsers.idle();
    }

    @Test
    public void listFiltersAndDeletesAStudent() {
        // Unfiltered, all four students appear in roll order 1, 2, 3, 4.
        assertEquals("Anu Sharma, Meena Devi, Ravi Kumar, Asha Rao", shown());
        // An upper-case search still matches the mixed-case name, so the search ignores case.
        choose(5, 1, "RAVI");
        assertEquals("Ravi Kumar", shown());
        StudentViewHolder row = (StudentViewHolder) list.studentRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("Ravi Kumar V A 3", row.primaryText.getText() + " " + row.secondaryText.getText() + " "
                + row.tertiaryText.getText() + " " + row.quaternaryText.getText());
        row.deleteButton.performClick();
        assertEquals("Student Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown());
        assertEquals("1 Anu Sharma", students("V", "A"));
    }

    @Test
    public void allAndPlaceholdersNarrowNothingAndADeletedStudentStaysGone() {
        // Class position 11 and section position 5 narrow nothing, like the placeholder at 0, so
        // only the other spinner filters: section B leaves the one V B student, and class V leaves
        // its three.
        choose(11, 2, "");
        assertEquals("Meena Devi", shown());
        choose(5, 5, "");
        assertEquals("Anu Sharma, Meena Devi, Ravi Kumar", shown());
        choose(0, 1, "");
        assertEquals("Anu Sharma, Ravi Kumar, Asha Rao", shown());
        ((StudentViewHolder) list.studentRecycler.findViewHolderForAdapterPosition(2)).deleteButton.performClick();
        TestUsers.idle();
        // Every remaining name contains an a, so this shows all students left and proves the VI A
        // student deleted from row 2 is gone.
        choose(0, 0, "a");
        assertEquals("Anu Sharma, Meena Devi, Ravi Kumar", shown());
        assertEquals("", students("VI", "A"));
    }
}
