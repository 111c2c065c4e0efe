/*
 * Lists students from the local database and narrows the list by class, section and name.
 * `onCreate` reads every row of the `students` table once, ordered by roll, into the `students`
 * list and shows it through a `StudentAdapter`. Spinner changes and search text changes are routed
 * through listener objects built with this activity. `filterStudents` rebuilds the adapter's list
 * from `students` and never touches the database. `students` stays the full, unfiltered set and
 * the adapter only ever holds a view of it.
 */
package com.velrorix.entrylpcd;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FilterAction;
import app.ui.FilterTextWatcher;
import app.ui.ListFilterSpinnerListener;
import app.ui.StudentAdapter;

import com.velrorix.entrylpcd.SignatureVerification.AppSignatureVerification;

import data.EntryRepository;

import androidx.activity.EdgeToEdge;

import app.model.StudentRecord;

import java.util.ArrayList;

public class StudentListActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public Spinner classSpinner, sectionSpinner;
    public EditText searchInput;
    public RecyclerView studentRecycler;

    public EntryRepository dbHelper;

    /**
     * Master list for filtering; `filterStudents` reads it but never changes it, and only
     * `adapter.items` is replaced.
     */
    public ArrayList<StudentRecord> students = new ArrayList<>();

    public StudentAdapter studentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        new AppSignatureVerification(this).verifyOrClose();
        setContentView(R.layout.activity_student_list);
        new AppSignatureVerification(this).verifyOrClose();

        classSpinner = findViewById(R.id.spinnerClass);
        sectionSpinner = findViewById(R.id.spinnerSection);
        searchInput = findViewById(R.id.editSearch);
        studentRecycler = findViewById(R.id.recyclerStudents);

        dbHelper = new EntryRepository(this);

        // Spinner setup

        String[] classList = {"Select Class", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "All"};
        String[] sectionList = {"Select Sec", "A", "B", "C", "D", "All"};

        classSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, classList));
        sectionSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sectionList));

        // RecyclerView setup
        studentRecycler.setLayoutManager(new LinearLayoutManager(this));
        studentAdapter = new StudentAdapter();
        studentAdapter.activity = this;
        studentAdapter.items = new ArrayList<>();
        // The adapter gets its own `EntryRepository`, opened with the name `students.db`, no
        // cursor factory and version 2, separate from `dbHelper`.
        studentAdapter.callback = new EntryRepository(this, "students.db", null, 2);
        studentRecycler.setAdapter(studentAdapter);

        // Pehle default load karo
        ArrayList<StudentRecord> loaded = new ArrayList<>();
        // The selected columns line up with the indexes 0 to 3 read below (roll as int, then name,
        // `class_name` and `section`). The query runs synchronously on the main thread.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT roll, name, class_name, section FROM students ORDER BY roll ASC", null);
        while (cursor.moveToNext()) {
            loaded.add(new StudentRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        // Until the first filter call, `students` and `adapter.items` are the same list object.
        students = loaded;
        studentAdapter.items = loaded;
        studentAdapter.notifyDataSetChanged();
        // Spinner select
        classSpinner.setOnItemSelectedListener(new ListFilterSpinnerListener(new FilterAction(this, 0), 1));
        sectionSpinner.setOnItemSelectedListener(new ListFilterSpinnerListener(new FilterAction(this, 0), 1));

        // Search
        searchInput.addTextChangedListener(new FilterTextWatcher(this, 1));
    }

    /**
     * Builds a new list of the students that pass all three tests and swaps it into the adapter.
     * Example: class `VII`, section placeholder (treated as `All`), search `"  Ra "` becomes
     * `"ra"`, which keeps every `VII` student whose lower-cased name contains `"ra"`. An empty
     * search matches every name, because `contains("")` is true.
     */
    public void filterStudents() {
        // The placeholders (position 0) narrow nothing, like "All", so the list opens with every student.
        String selectedClass = classSpinner.getSelectedItemPosition() == 0 ? "All" : classSpinner.getSelectedItem().toString();
        String selectedSection = sectionSpinner.getSelectedItemPosition() == 0 ? "All" : sectionSpinner.getSelectedItem().toString();
        // Lower-cases with the default locale, then trims, so leading and trailing spaces never
        // affect the match.
        String query = searchInput.getText().toString().toLowerCase().trim();

        ArrayList<StudentRecord> filtered = new ArrayList<>();

        for (StudentRecord s : students) {

            // A row whose `className`, `section` or `name` is null throws here or two lines below,
            // because the row's value is dereferenced directly.
            boolean matchClass = selectedClass.equals("All") || s.className.equals(selectedClass);
            boolean matchSection = selectedSection.equals("All") || s.section.equals(selectedSection);
            boolean matchName = s.name.toLowerCase().contains(query);

            if (matchClass && matchSection && matchName) filtered.add(s);
        }

        // A fresh list on each call, so a later, looser filter can still recover rows from
        // `students`.
        studentAdapter.items = filtered;
        studentAdapter.notifyDataSetChanged();
    }
}
