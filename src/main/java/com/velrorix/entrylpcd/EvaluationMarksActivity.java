/*
 * Lets the user pick a class, section, category, subject and term from spinners whose first item
 * is a placeholder. The class spinner gets EvaluationSpinnerListener kind 0, the category spinner
 * kind 1, and the proceed button MultiClickListener kind 2; all three receive this activity.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.catalog.ExamScheme;
import app.ui.EvaluationSpinnerListener;
import app.ui.MultiClickListener;

/** Marks entry chooser: class, section, category, subject and term, then the matching entry screen. */
public class EvaluationMarksActivity extends AppCompatActivity {

    /** The chooser's views; extraSpinner and extraLabel are the term spinner and its label. */
    public static final class Binding {
        /**
         * Held as Object, so each view must be cast to its widget type before use, as onCreate
         * does for the spinners.
         */
        public Object classSpinner, sectionSpinner, categorySpinner, subjectSpinner, extraSpinner, subjectLabel, extraLabel;
    }

    public final Binding binding = new Binding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_marks);
        binding.classSpinner = findViewById(R.id.spinnerClass);
        binding.sectionSpinner = findViewById(R.id.spinnerSection);
        binding.categorySpinner = findViewById(R.id.spinnerCategory);
        binding.subjectSpinner = findViewById(R.id.spinnerSubject);
        binding.extraSpinner = findViewById(R.id.spinnerTerm);
        binding.subjectLabel = findViewById(R.id.tvSubjectLabel);
        binding.extraLabel = findViewById(R.id.tvTermLabel);

        setItems(R.id.spinnerClass, "Select Class", ExamScheme.romanLevels);
        setItems(R.id.spinnerSection, "Select Section", ExamScheme.gradeLetters);
        // Called with no items, so category and subject start with only their placeholder.
        setItems(R.id.spinnerCategory, "Select Category");
        setItems(R.id.spinnerSubject, "Select Subject");
        setItems(R.id.spinnerTerm, "Select Term", ExamScheme.evaluationNames);

        ((android.widget.Spinner) binding.classSpinner).setOnItemSelectedListener(new EvaluationSpinnerListener(this, 0));
        ((android.widget.Spinner) binding.categorySpinner).setOnItemSelectedListener(new EvaluationSpinnerListener(this, 1));
        findViewById(R.id.btnProceed).setOnClickListener(new MultiClickListener(this, 2));
    }

    /**
     * Prepends the placeholder, so position 0 is never a real choice and items[i] sits at position
     * i+1; e.g. three levels give a four-entry adapter.
     */
    void setItems(int spinnerId, String placeholder, String... items) {
        String[] all = new String[items.length + 1];
        all[0] = placeholder;
        System.arraycopy(items, 0, all, 1, items.length);
        ((android.widget.Spinner) findViewById(spinnerId)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, all));
    }
}
