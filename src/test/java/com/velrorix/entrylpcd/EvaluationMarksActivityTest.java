/*
 * Checks the chooser that leads to marks entry, where each dropdown starts with a "Select ..."
 * placeholder. Picking a class refills the category and subject lists for that class. Proceed
 * names the first choice still missing in a toast, and otherwise starts the entry screen that
 * matches the category. The chosen values are passed on as intent extras. LPCD hides subject and
 * DPLS hides both subject and term, and the extras for these are empty.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the marks entry chooser fills categories and subjects by class, checks each choice and opens the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationMarksActivityTest {
    EvaluationMarksActivity a;

    @Before
    public void setUp() {
        // A fresh chooser is built for each test, with nothing picked.
        a = Robolectric.buildActivity(EvaluationMarksActivity.class).setup().get();
    }

    Spinner spinner(int id) {
        return a.findViewById(id);
    }

    void pick(int id, String item) {
        Spinner s = spinner(id);
        for (int i = 0; i < s.getCount(); i++) {
            // A value that matches no item leaves the selection unchanged.
            if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        }
        // Selection listeners refill dependent lists through posted work, so the UI thread is run
        // after each pick.
        TestUsers.idle();
    }

    String items(int id) {
        StringBuilder sb = new StringBuilder();
        // Every item gets a trailing comma, including the placeholder at position 0.
        for (int i = 0; i < spinner(id).getCount(); i++) sb.append(spinner(id).getItemAtPosition(i)).append(',');
        return sb.toString();
    }

    String proceed() {
        a.findViewById(R.id.btnProceed).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    Intent opened() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void summativeOfClassVOpensMarksEntryWithItsExtras() {
        pick(R.id.spinnerClass, "V");
        pick(R.id.spinnerSection, "A");
        pick(R.id.spinnerCategory, "Summative Evaluation");
        pick(R.id.spinnerSubject, "ENGLISH");
        pick(R.id.spinnerTerm, "Evaluation-II");
        proceed();
        Intent i = opened();
        assertEquals(MarksEntryActivity.class.getName(), i.getComponent().getClassName());
        // The class, section, subject, term and category extras are joined with pipes so that all
        // five are checked in one assertion.
        assertEquals("V|A|ENGLISH|Evaluation-II|Summative Evaluation", i.getStringExtra("class") + "|"
                + i.getStringExtra("section") + "|" + i.getStringExtra("subject") + "|"
                + i.getStringExtra("term") + "|" + i.getStringExtra("category"));
    }

    @Test
    public void classesCategoriesAndSubjectsFollowTheClass() {
        assertEquals("Select Class,I,II,III,IV,V,VI,VII,VIII,IX,X,", items(R.id.spinnerClass));
        pick(R.id.spinnerClass, "IX");
        // Class IX offers only Summative and Internal Formative categories, and its own subject
        // list.
        assertEquals("Select Category,Summative Evaluation,Internal Formative Assessment,", items(R.id.spinnerCategory));
        assertEquals("Select Subject,BENGALI,ENGLISH,GEOGRAPHY AND ENVIRONMENT,HISTORY AND ENVIRONMENT,"
                + "LIFE SCIENCE AND ENVIRONMENT,MATHEMATICS,PHYSICAL SCIENCE AND ENVIRONMENT,", items(R.id.spinnerSubject));
        pick(R.id.spinnerSection, "B");
        pick(R.id.spinnerCategory, "Internal Formative Assessment");
        pick(R.id.spinnerSubject, "MATHEMATICS");
        pick(R.id.spinnerTerm, "Evaluation-III");
        proceed();
        assertEquals(MarksEntryActivity.class.getName(), opened().getComponent().getClassName());
        pick(R.id.spinnerClass, "V");
        // Going back to class V refills both lists with the class V values, which include LPCD,
        // BCO and DPLS.
        assertEquals("Select Category,Summative Evaluation,Formative Evaluation,LPCD,BCO,DPLS,", items(R.id.spinnerCategory));
        assertEquals("Select Subject,ART & WORK EDUCATION,BENGALI,ENGLISH,HEALTH & PHYSICAL EDUCATION,"
                + "MATHEMATICS,OUR ENVIRONMENT,", items(R.id.spinnerSubject));
    }

    @Test
    public void eachMissingChoiceIsNamedAndFixedCategoriesHideSubjectAndTerm() {
        // The checks run in order, so each toast names the first field that is still unset: class,
        // then section, category, subject and term.
        assertEquals("Select Class", proceed());
        pick(R.id.spinnerClass, "V");
        assertEquals("Select Section", proceed());
        pick(R.id.spinnerSection, "A");
        assertEquals("Select Category", proceed());
        pick(R.id.spinnerCategory, "Formative Evaluation");
        assertEquals("Select Subject", proceed());
        pick(R.id.spinnerSubject, "MATHEMATICS");
        assertEquals("Select Term", proceed());
        // A refused proceed starts no screen.
        assertEquals(null, opened());
        pick(R.id.spinnerTerm, "Evaluation-I");
        proceed();
        // Formative Evaluation leads to the formative entry screen rather than the general marks
        // screen.
        assertEquals(FormativeEvaluationEntry.class.getName(), opened().getComponent().getClassName());

        pick(R.id.spinnerCategory, "LPCD");
        // LPCD hides the subject dropdown and its label, but the term stays visible.
        assertEquals(View.GONE, spinner(R.id.spinnerSubject).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvSubjectLabel).getVisibility());
        assertEquals(View.VISIBLE, spinner(R.id.spinnerTerm).getVisibility());
        proceed();
        Intent lpcd = opened();
        assertEquals(LpcdEntryActivity.class.getName(), lpcd.getComponent().getClassName());
        // The hidden subject is passed as an empty string, while the chosen term is kept.
        assertEquals("|Evaluation-I", lpcd.getStringExtra("subject") + "|" + lpcd.getStringExtra("term"));
        pick(R.id.spinnerCategory, "BCO");
        proceed();
        assertEquals(BcoEntryActivity.class.getName(), opened().getComponent().getClassName());

        // The term is reset first, which shows that DPLS can proceed without one.
        pick(R.id.spinnerTerm, "Select Term");
        pick(R.id.spinnerCategory, "DPLS");
        assertEquals(View.GONE, spinner(R.id.spinnerTerm).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvTermLabel).getVisibility());
        proceed();
        Intent dpls = opened();
        assertEquals(DplsEntryActivity.class.getName(), dpls.getComponent().getClassName());
        // DPLS passes empty subject and term, and only the category.
        assertEquals("||DPLS", dpls.getStringExtra("subject") + "|" + dpls.getStringExtra("term") + "|"
                + dpls.getStringExtra("category"));
    }
}
