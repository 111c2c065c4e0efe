/*
 * Shows one row per student for entering three formative marks for one term, prefilled from
 * earlier saved records, and saves them back as draft or submitted records. onCreate reads class,
 * section, subject, term and category from the launching intent, picks the column titles and the
 * per-field maximum from the term, and loads students and saved records into four maps keyed by
 * roll number before it builds the rows. validateEntries and saveEntries read only those maps,
 * never the text fields or checkboxes, so an edit reaches storage only after it has been put into
 * the maps.
 */
package com.velrorix.entrylpcd;

import app.ui.CheckedClearListener;
import app.ui.FilterTextWatcher;
import app.ui.FormativeActionListener;
import app.ui.LayoutVisibilityListener;
import app.ui.MarkInputWatcher;
import app.catalog.ExamScheme;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.EdgeToEdge;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import data.EntryRepository;

import model.MarkRecord;
import app.model.StudentRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FormativeEvaluationEntry extends AppCompatActivity {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
    }


    public EntryRepository sheetStore, entryStore;
    /**
     * All five come from intent extras in onCreate and are copied into every saved record, so they
     * must be set before saveEntries runs.
     */
    public String className, sectionName, subjectName, termName, categoryName;
    public Button draftButton;
    public Button submitButton;

    public TextView subjectView;
    public TextView classSectionView;
    public TextView categoryTermView;
    public TextView colAView;
    public LinearLayout studentsContainer;

    public ArrayList<StudentRecord> students = new ArrayList<>();
    public View rootContentView;
    public View emptyView;

    public int maxMarksPerField = 10; // default fallback
    public TextView maxAllowedView;
    /**
     * The four maps are keyed by the boxed roll number, and every read goes through getOrDefault,
     * so a missing key reads as an empty mark or as not absent.
     */
    public final HashMap marksAByRoll = new HashMap<>();
    public final HashMap marksBByRoll = new HashMap<>();
    public final HashMap marksCByRoll = new HashMap<>();
    public final HashMap absentByRoll = new HashMap<>();

    public TextView colBView;
    public TextView colCView;

    /**
     * Stops at the first student that breaks a rule, shows a toast naming the roll and returns
     * false. An absent student must have all three fields blank, and a present one needs at least
     * one non-blank field, so partial marks such as A filled with B and C blank still pass.
     * Because of trim, whitespace-only input counts as blank.
     */
    public final boolean validateEntries() {
        for (StudentRecord student : students) {
            int roll = student.roll;
            boolean absent = (boolean) absentByRoll.getOrDefault(roll, false);
            String fA = ((String) marksAByRoll.getOrDefault(roll, "")).trim();
            String fB = ((String) marksBByRoll.getOrDefault(roll, "")).trim();
            String fC = ((String) marksCByRoll.getOrDefault(roll, "")).trim();

            if (absent && (!fA.isEmpty() || !fB.isEmpty() || !fC.isEmpty())) {
                Toast.makeText(this, "Roll " + roll + ": remove marks if absent!", Toast.LENGTH_LONG).show();
                return false;
            }
            if (!absent && (fA.isEmpty() && fB.isEmpty() && fC.isEmpty())) {
                Toast.makeText(this, "Roll " + roll + ": enter marks or mark absent!", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Writes one record per student and does no validation of its own; the flag only picks the
     * status text, submitted or draft.
     */
    public final void saveEntries(boolean isSubmit) {
        for (StudentRecord s : students) {
            int roll = s.roll;

            // The '|' separators keep each field in its position even when it is empty: A=7, B=8
            // and C blank give "7|8|", and all three blank give "||".
            String marks = ((String) marksAByRoll.getOrDefault(roll, "")) + "|" +
                    ((String) marksBByRoll.getOrDefault(roll, "")) + "|" +
                    ((String) marksCByRoll.getOrDefault(roll, ""));

            MarkRecord markRecord = new MarkRecord(
                    s.roll, s.name,
                    className, sectionName, subjectName, termName, categoryName,
                    marks,
                    (boolean) absentByRoll.getOrDefault(s.roll, false),
                    isSubmit ? "submitted" : "draft"
            );
            entryStore.saveRecord(markRecord);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Enable edge-to-edge window display
        EdgeToEdge.enable(this);
        //Set the activity layout
        setContentView(R.layout.activity_formative_evaluation_entry);

        rootContentView = findViewById(android.R.id.content);
        emptyView = findViewById(R.id.emptyView);

        // Register a global layout listener on the content view
        rootContentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutVisibilityListener(this, 0));

        AppSignatureVerification signatureVerification = new AppSignatureVerification(this);
        signatureVerification.verifyOrClose();

        studentsContainer = findViewById(R.id.containerStudents);

        //Find Views
        subjectView = findViewById(R.id.tvSubject);
        classSectionView = findViewById(R.id.tvClassSection);
        categoryTermView = findViewById(R.id.tvCategoryTerm);
        maxAllowedView = findViewById(R.id.tvMaxAllowed);
        colAView = findViewById(R.id.tvColA);
        colBView = findViewById(R.id.tvColB);
        colCView = findViewById(R.id.tvColC);

        draftButton = findViewById(R.id.btnDraft);
        submitButton = findViewById(R.id.btnSubmit);


        //Set up student and entry stores
        sheetStore = new EntryRepository(this);
        entryStore = new EntryRepository((Context) this);
        //Load class, section, and category details
        className = getIntent().getStringExtra("class");
        sectionName = getIntent().getStringExtra("section");
        subjectName = getIntent().getStringExtra("subject");
        termName = getIntent().getStringExtra("term");
        categoryName = getIntent().getStringExtra("category");
        //Display class, section, and category details
        subjectView.setText(subjectName);
        classSectionView.setText("Class " + className + " - " + sectionName);
        categoryTermView.setText(categoryName + " | " + termName);

        //Column titles change by term
        switch (termName) {
            case "Evaluation-I" -> {
                colAView.setText("F1A");
                colBView.setText("F1B");
                colCView.setText("F1C");
            }
            case "Evaluation-II" -> {
                colAView.setText("F2A");
                colBView.setText("F2B");
                colCView.setText("F2C");
            }
            case "Evaluation-III" -> {
                colAView.setText("F3A");
                colBView.setText("F3B");
                colCView.setText("F3C");
            }
        }


        // Fetch internal marks for subjects
        HashMap marksTable = ExamScheme.internalMarksByLevel;
        // The lookup goes class, then subject, then term index 0 to 2. If the class or subject is
        // missing, or the term is none of the three, the fallback of 10 stays.
        if (marksTable.containsKey(className)) {
            Map subjectsMap = (Map) marksTable.get(className);
            if (subjectsMap.containsKey(subjectName)) {
                int[] marksArray = (int[]) subjectsMap.get(subjectName);
                // marksArray[0] = Eval I, [1] = Eval II, [2] = Eval III
                if (termName.equals("Evaluation-I")) {
                    maxMarksPerField = marksArray[0];
                } else if (termName.equals("Evaluation-II")) {
                    maxMarksPerField = marksArray[1];
                } else if (termName.equals("Evaluation-III")) {
                    maxMarksPerField = marksArray[2];
                }
            }
        }
        maxAllowedView.setText("Max Allowed Marks per field: " + maxMarksPerField);


        //Load students
        students = sheetStore.getStudents(className, sectionName);
        // An empty list only raises a toast; the activity still goes on to build a screen with no
        // rows.
        if (students.isEmpty()) Toast.makeText(this, "No students found!", Toast.LENGTH_LONG).show();

        //Load previously saved draft/submitted entries
        ArrayList<MarkRecord> entries = entryStore.loadRecords(
                className,
                sectionName,
                subjectName,
                termName,
                categoryName
        );
        for (MarkRecord r : entries) {
            String row = r.marks;
            int roll = r.rollNo;
            // A marks string without '|' leaves the three mark maps untouched for that roll, so
            // its fields open empty, but its absent flag is still restored below.
            if (row.contains("|")) {
                // split drops trailing empty strings, so "7|8|" yields two columns and C falls
                // back to "", and "||" yields none at all; the length checks cover both cases.
                String[] cols = row.split("\\|");
                marksAByRoll.put(roll, cols.length > 0 ? cols[0] : "");
                marksBByRoll.put(roll, cols.length > 1 ? cols[1] : "");
                marksCByRoll.put(roll, cols.length > 2 ? cols[2] : "");
            }
            absentByRoll.put(roll, r.absent);
        }


        //Layout inflater to inflate student row
        LayoutInflater inflater = LayoutInflater.from(this);

        //Load student rows with marks for editing
        for (StudentRecord record : students) {
            //Inflate student row
            LinearLayout row = (LinearLayout) inflater.inflate(
                    R.layout.item_formative_entry, null
            );

            TextView rollNoText = row.findViewById(R.id.txtRoll);
            TextView studentNameText = row.findViewById(R.id.txtName);
            EditText fock1Field = row.findViewById(R.id.editF_A);
            EditText fock2Field = row.findViewById(R.id.editF_B);
            EditText decStrField = row.findViewById(R.id.editF_C);

            //Fetch the checkbox for marking absent students
            CheckBox absentCheckBox = row.findViewById(R.id.checkAbsent);


            //Set student data
            int roll = record.roll;

            // Each row is filled from the saved values before any watcher or listener is attached
            // below, so the prefill itself does not trigger them.
            rollNoText.setText(String.valueOf(roll));
            studentNameText.setText(record.name);


            //Pre-fill marks fields from loaded entries if they exist
            fock1Field.setText((String) marksAByRoll.getOrDefault(roll, ""));
            fock2Field.setText((String) marksBByRoll.getOrDefault(roll, ""));
            decStrField.setText((String) marksCByRoll.getOrDefault(roll, ""));

            //Restore absent state
            absentCheckBox.setChecked((boolean) absentByRoll.getOrDefault(roll, false));

            // Column A Watcher
            fock1Field.addTextChangedListener(new FilterTextWatcher(
                    new MarkInputWatcher(this, roll, "A", fock1Field), 0));
            // Column B Watcher
            fock2Field.addTextChangedListener(new FilterTextWatcher(
                    new MarkInputWatcher(this, roll, "B", fock2Field), 0));
            // Column C Watcher
            decStrField.addTextChangedListener(new FilterTextWatcher(
                    new MarkInputWatcher(this, roll, "C", decStrField), 0));
            // Absent Checkbox Listener
            absentCheckBox.setOnCheckedChangeListener(new CheckedClearListener(this, record, fock1Field, fock2Field, decStrField));

            //Add the row to the container
            studentsContainer.addView(row);
        }

        //Save Draft
        draftButton.setOnClickListener(new FormativeActionListener(this, 0));

        //Save and Submit
        submitButton.setOnClickListener(new FormativeActionListener(this, 1));

    }

}
