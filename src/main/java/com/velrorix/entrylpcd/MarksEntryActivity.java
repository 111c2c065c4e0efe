/*
 * Shows one mark field and absent box per student for a class, section, subject, term and
 * category, prefilled from saved rows, and saves them back as a draft or submitted. Two maps keyed
 * by student row id hold the live entries: listeners write into them as the user edits, and
 * saveEntries reads only the maps, never the views. The maximum shown is looked up once in
 * onCreate from ExamScheme.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.catalog.ExamScheme;
import app.model.StudentRecord;
import app.ui.FilterTextWatcher;
import app.ui.LayoutVisibilityListener;
import app.ui.MarkAbsentListener;
import app.ui.MarksClickListener;
import app.ui.StringCallback;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import data.EntryRepository;

import model.MarkRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Summative and internal formative entry: one mark and an absent box per student. The maximum
 * comes from ExamScheme.marksByLevel, or for IX and X from schemeByLevel's {summative, internal}
 * pair of the term.
 */
public class MarksEntryActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public EntryRepository store;
    public String className, sectionName, subjectName, termName, categoryName;
    public ArrayList<StudentRecord> students = new ArrayList<>();
    /** Keyed by the student's row id. */
    public final HashMap<Integer, String> enteredMarks = new HashMap<>();
    public final HashMap<Integer, Boolean> absentStatus = new HashMap<>();
    /**
     * Used only until onCreate overwrites it with maxMarksFor's result.
     */
    public int maxMarks = 100;
    public View rootContentView, emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_marks_entry);
        new AppSignatureVerification(this).verifyOrClose();
        rootContentView = findViewById(android.R.id.content);
        emptyView = findViewById(R.id.emptyView);
        // The LayoutVisibilityListener of kind 1 is called on every global layout pass of the
        // content view.
        rootContentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutVisibilityListener(this, 1));

        store = new EntryRepository(this);
        className = getIntent().getStringExtra("class");
        sectionName = getIntent().getStringExtra("section");
        subjectName = getIntent().getStringExtra("subject");
        termName = getIntent().getStringExtra("term");
        categoryName = getIntent().getStringExtra("category");
        // Every extra is read before this call; category must be non-null when the level is in
        // schemeByLevel, since maxMarksFor calls contains on it.
        maxMarks = maxMarksFor(className, subjectName, termName, categoryName);

        ((TextView) findViewById(R.id.tvSubject)).setText(subjectName);
        ((TextView) findViewById(R.id.tvClassSection)).setText("Class " + className + " - " + sectionName);
        ((TextView) findViewById(R.id.tvCategoryTerm)).setText(categoryName + " | " + termName);
        ((TextView) findViewById(R.id.tvMaxAllowed)).setText("Max Marks: " + maxMarks);

        students = store.getStudents(className, sectionName);
        if (students.isEmpty()) Toast.makeText(this, "No students found!", Toast.LENGTH_LONG).show();
        // Saved rows carry a roll number while the maps are keyed by row id, so this map bridges
        // the two; if two students share a roll, the later one wins.
        HashMap<Integer, Integer> idByRoll = new HashMap<>();
        for (StudentRecord s : students) idByRoll.put(s.roll, s.id);
        for (MarkRecord r : store.loadRecords(className, sectionName, subjectName, termName, categoryName)) {
            Integer id = idByRoll.get(r.rollNo);
            // Rows whose roll matches no current student are skipped.
            if (id == null) continue;
            enteredMarks.put(id, r.marks);
            absentStatus.put(id, r.absent);
        }

        LinearLayout container = findViewById(R.id.containerStudents);
        for (StudentRecord s : students) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_marks_entry, container, false);
            ((TextView) row.findViewById(R.id.txtRoll)).setText(String.valueOf(s.roll));
            ((TextView) row.findViewById(R.id.txtName)).setText(s.name);
            EditText marks = row.findViewById(R.id.editMarks);
            CheckBox absent = row.findViewById(R.id.checkAbsent);
            // Students with no saved row start with a blank field and an unchecked box.
            marks.setText(enteredMarks.getOrDefault(s.id, ""));
            absent.setChecked(absentStatus.getOrDefault(s.id, false));
            // The callback stores whatever text it receives under s.id; nothing is trimmed until
            // saveEntries.
            marks.addTextChangedListener(new FilterTextWatcher((StringCallback) text -> enteredMarks.put(s.id, text), 0));
            // The listener gets this activity, the student and that student's mark field.
            absent.setOnCheckedChangeListener(new MarkAbsentListener(this, s, marks));
            container.addView(row);
        }
        findViewById(R.id.btnDraft).setOnClickListener(new MarksClickListener(this, 0));
        findViewById(R.id.btnSubmit).setOnClickListener(new MarksClickListener(this, 1));
    }

    /**
     * Returns 100 for an unknown term, and for a level or subject with no entry. Example: with the
     * term at index 1 and a schemeByLevel table, an "Internal" category returns pairs[1][1] and
     * any other category returns pairs[1][0]. A level found in schemeByLevel never falls through
     * to marksByLevel, even when its subject is missing.
     */
    static int maxMarksFor(String level, String subject, String term, String category) {
        int termIndex = Arrays.asList(ExamScheme.evaluationNames).indexOf(term);
        if (termIndex < 0) return 100;
        if (ExamScheme.schemeByLevel.containsKey(level)) {
            int[][] pairs = ExamScheme.schemeByLevel.get(level).get(subject);
            if (pairs != null) return pairs[termIndex][category.contains("Internal") ? 1 : 0];
        } else if (ExamScheme.marksByLevel.containsKey(level)) {
            int[] marks = ExamScheme.marksByLevel.get(level).get(subject);
            if (marks != null) return marks[termIndex];
        }
        return 100;
    }

    /** Saves one row per student: the mark text and the absent flag, as a draft or submitted. */
    public void saveEntries(boolean isSubmit) {
        for (StudentRecord s : students) {
            // Marks are trimmed here, so " 45 " is saved as "45"; a student with no entry is saved
            // with an empty mark and absent false.
            store.saveRecord(new MarkRecord(s.roll, s.name, className, sectionName, subjectName, termName, categoryName,
                    enteredMarks.getOrDefault(s.id, "").trim(), absentStatus.getOrDefault(s.id, false),
                    isSubmit ? "submitted" : "draft"));
        }
    }
}
