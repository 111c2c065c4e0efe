/*
 * Tests the single-mark sheet used for summative and internal formative assessments. It reuses the
 * LPCD test's two-student import, launch intent and repository lookup. Each student row holds a
 * mark box and an absent checkbox. Tests fill these in, press submit or draft, and compare the
 * stored MarkRecord rows. They also check that the maximum shown depends on class, term and
 * category.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import model.MarkRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 16: summative / internal formative entry, one mark per student with the scheme's max, absent, draft / submit. */
@RunWith(RobolectricTestRunner.class)
public class MarksEntryActivityTest {
    @Before
    public void setUp() {
        LpcdEntryActivityTest.importClassVA();
    }

    MarksEntryActivity open(String cls, String term, String category) {
        // The subject is always ENGLISH. The class extra is put again after sheet() so it replaces
        // V, which lets other classes' schemes be opened.
        return Robolectric.buildActivity(MarksEntryActivity.class, LpcdEntryActivityTest.sheet(MarksEntryActivity.class,
                "ENGLISH", term, category).putExtra("class", cls)).setup().get();
    }

    View row(MarksEntryActivity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.containerStudents)).getChildAt(i);
    }

    EditText marks(MarksEntryActivity a, int i) {
        return row(a, i).findViewById(R.id.editMarks);
    }

    CheckBox absent(MarksEntryActivity a, int i) {
        return row(a, i).findViewById(R.id.checkAbsent);
    }

    @Test
    public void submittedMarksAreSavedAndReopened() {
        MarksEntryActivity a = open("V", "Evaluation-II", "Summative Evaluation");
        marks(a, 0).setText("28");
        // Ticking absent for roll 2 lets submit pass without a mark for that student.
        absent(a, 1).performClick();
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("✔ Submission Successful 🎉", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = LpcdEntryActivityTest.saved("ENGLISH", "Evaluation-II", "Summative Evaluation");
        assertEquals("28 false submitted", rows.get(0).marks + " " + rows.get(0).absent + " " + rows.get(0).status);
        // An absent row stores an empty mark string.
        assertEquals(" true", rows.get(1).marks + " " + rows.get(1).absent);

        MarksEntryActivity again = open("V", "Evaluation-II", "Summative Evaluation");
        assertEquals("28", marks(again, 0).getText().toString());
        assertTrue(absent(again, 1).isChecked());
    }

    @Test
    public void maxComesFromTheSchemeAndSubmitNeedsAMarkWithinItOrAbsent() {
        // Different class, term and category combinations give different maximums.
        assertEquals("Max Marks: 90", ((TextView) open("IX", "Evaluation-III", "Summative Evaluation")
                .findViewById(R.id.tvMaxAllowed)).getText().toString());
        assertEquals("Max Marks: 10", ((TextView) open("X", "Evaluation-I", "Internal Formative Assessment")
                .findViewById(R.id.tvMaxAllowed)).getText().toString());

        MarksEntryActivity a = open("V", "Evaluation-I", "Summative Evaluation");
        // Class V summative in Evaluation-I allows at most 20 marks.
        assertEquals(20, a.maxMarks);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // The root is laid out twice as tall as the visible frame, so the frame covers only its
        // top half. For example, a frame bottom of 800 gives a root of 1600. The global layout
        // listener must then show the spacer view with a height equal to the hidden part, 800 in
        // that example.
        Rect frame = new Rect();
        a.rootContentView.getWindowVisibleDisplayFrame(frame);
        a.rootContentView.layout(0, 0, frame.right, frame.bottom * 2);
        a.rootContentView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals(frame.bottom, a.emptyView.getLayoutParams().height);
        // Once queued work runs, the spacer is hidden again.
        TestUsers.idle();
        assertEquals(View.GONE, a.emptyView.getVisibility());
        marks(a, 0).setText("21");
        // Roll 1's 21 is over the maximum of 20 and roll 2's 5 is within it. Submit still refuses
        // the whole sheet.
        marks(a, 1).setText("5");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("⚠ Please enter marks or mark absent for all students!", ShadowToast.getTextOfLatestToast());
        marks(a, 0).setText("20");
        // Ticking absent clears the typed mark. Unticking it leaves the box empty, so roll 2 now
        // has neither a mark nor absence, and submit refuses again.
        absent(a, 1).performClick();
        assertEquals("", marks(a, 1).getText().toString());
        absent(a, 1).performClick();
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("⚠ Please enter marks or mark absent for all students!", ShadowToast.getTextOfLatestToast());
        assertTrue(LpcdEntryActivityTest.saved("ENGLISH", "Evaluation-I", "Summative Evaluation").isEmpty());
        // A draft still saves the incomplete rows: roll 1 with 20, and roll 2 with an empty mark
        // and not absent.
        a.findViewById(R.id.btnDraft).performClick();
        assertEquals("Draft saved ✔", ShadowToast.getTextOfLatestToast());
        ArrayList<MarkRecord> rows = LpcdEntryActivityTest.saved("ENGLISH", "Evaluation-I", "Summative Evaluation");
        assertEquals("20 draft", rows.get(0).marks + " " + rows.get(0).status);
        assertEquals(" false", rows.get(1).marks + " " + rows.get(1).absent);
    }
}
