/*
 * Builds a grid of grade dropdowns, one row per student, for a class, section, category and term.
 * It prefills the grid from saved rows and writes it back as one pipe-joined row per student.
 * Subclasses supply the column maps, the key a student is filed under, and the consumer each
 * spinner reports to, so columns, keyOf and consumer must stay consistent. onCreate loads students
 * before saved rows, because rows are matched to students by roll.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.catalog.ExamScheme;
import app.model.StudentRecord;
import app.ui.SpinnerSelectionListener;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import data.EntryRepository;

import model.MarkRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Consumer;

/**
 * A row of dropdowns per student (BCO and DPLS), prefilled from the saved rows, each choice opening
 * the next dropdown, and saved as one "|"-joined row per student.
 */
public abstract class DropdownEntryActivity extends AppCompatActivity {
    public EntryRepository store;
    public String className, sectionName, subjectName, termName, categoryName;
    public final ArrayList<StudentRecord> students = new ArrayList<>();

    /** The column maps, in column order. */
    abstract HashMap[] columns();

    /** The map key of a student in the column maps. */
    abstract Object keyOf(StudentRecord student);

    /**
     * Called once per cell, and the result is handed to that cell's SpinnerSelectionListener along
     * with the options, the spinner and the column index.
     */
    abstract Consumer consumer(StudentRecord student, int column);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_dropdown_entry);
        // Runs right after the layout is set, before the repository or any student data is loaded.
        new AppSignatureVerification(this).verifyOrClose();
        store = new EntryRepository(this);
        className = getIntent().getStringExtra("class");
        sectionName = getIntent().getStringExtra("section");
        // Subject is fixed to empty, so loadRecords here and saveRecord in save both use an empty
        // subject, and saved dropdown rows are found again only under that empty subject.
        subjectName = "";
        // The term extra must be present: the header line below calls isEmpty on termName, and an
        // empty term leaves the " | term" part out.
        termName = getIntent().getStringExtra("term");
        categoryName = getIntent().getStringExtra("category");
        ((TextView) findViewById(R.id.tvClassSection)).setText("Class " + className + " - " + sectionName);
        ((TextView) findViewById(R.id.tvCategoryTerm)).setText(categoryName + (termName.isEmpty() ? "" : " | " + termName));

        // Students are loaded before saved rows because the prefill loop below matches each row to
        // these students by roll.
        students.addAll(store.getStudents(className, sectionName));
        if (students.isEmpty()) Toast.makeText(this, "No students found!", Toast.LENGTH_LONG).show();
        HashMap[] columns = columns();
        for (MarkRecord r : store.loadRecords(className, sectionName, subjectName, termName, categoryName)) {
            for (StudentRecord s : students) {
                if (s.roll != r.rollNo) continue;
                // The -1 limit keeps trailing empty fields, so "A||B|" splits into four values and
                // each value stays at its column position.
                String[] values = r.marks.split("\\|", -1);
                // Bounded by both lengths: a shorter row leaves later columns unset, and values
                // beyond the column count are ignored. Empty values are skipped, so their spinners
                // stay on Select.
                for (int c = 0; c < columns.length && c < values.length; c++) {
                    if (!values[c].isEmpty()) columns[c].put(keyOf(s), values[c]);
                }
            }
        }

        // Index 0 is the Select placeholder, so option i+1 holds gradeLetters[i].
        String[] options = new String[ExamScheme.gradeLetters.length + 1];
        options[0] = "Select";
        System.arraycopy(ExamScheme.gradeLetters, 0, options, 1, ExamScheme.gradeLetters.length);
        LinearLayout container = findViewById(R.id.containerStudents);
        for (StudentRecord s : students) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_dropdown_row, container, false);
            ((TextView) row.findViewById(R.id.txtRoll)).setText(String.valueOf(s.roll));
            ((TextView) row.findViewById(R.id.txtName)).setText(s.name);
            LinearLayout spinners = row.findViewById(R.id.rowSpinners);
            for (int c = 0; c < columns.length; c++) {
                LinearLayout cell = new LinearLayout(this);
                TextView label = new TextView(this);
                label.setText(categoryName + " " + (c + 1));
                Spinner spinner = new Spinner(this);
                spinner.setId(View.generateViewId());
                spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options));
                // A missing or unknown saved value gives -1. That, like 0, fails the check below,
                // so the spinner stays on Select.
                int selected = Arrays.asList(options).indexOf(columns[c].get(keyOf(s)));
                if (selected > 0) spinner.setSelection(selected);
                spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, consumer(s, c), options, spinner, c));
                cell.addView(label);
                cell.addView(spinner);
                spinners.addView(cell);
            }
            container.addView(row);
        }
    }

    /** Saves one "|"-joined row per student under this sheet, as a draft or submitted. */
    void save(boolean isSubmit) {
        // Reads through the same keyOf as the prefill, so a value saved here is found under the
        // same key on the next load.
        HashMap[] columns = columns();
        for (StudentRecord s : students) {
            String[] values = new String[columns.length];
            for (int c = 0; c < columns.length; c++) {
                Object value = columns[c].get(keyOf(s));
                // Missing and Select entries become empty strings, so a student with nothing
                // chosen still gets a row of empty fields, e.g. "||" for three columns.
                values[c] = value == null || "Select".equals(value) ? "" : value.toString();
            }
            // absent is always false for dropdown sheets; the status is "submitted" or "draft"
            // depending on isSubmit.
            store.saveRecord(new MarkRecord(s.roll, s.name, className, sectionName, subjectName, termName, categoryName,
                    String.join("|", values), false, isSubmit ? "submitted" : "draft"));
        }
    }
}
