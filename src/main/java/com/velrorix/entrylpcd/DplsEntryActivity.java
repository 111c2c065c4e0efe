/*
 * Gives DropdownEntryActivity fifteen column maps keyed by the student's row id, saves them
 * through the base class, and shows a toast after a submit. The base reads the maps only through
 * columns and keyOf, so both must agree: columns sets how many dropdowns each student row gets,
 * and keyOf sets where each value is filed.
 */
package com.velrorix.entrylpcd;

import app.model.StudentRecord;
import app.ui.DraftClickListener;
import app.ui.MapPutConsumer;

import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;
import java.util.function.Consumer;

/** DPLS entry: fifteen values per student, keyed by the student's row id; DPLS has no term. */
public class DplsEntryActivity extends DropdownEntryActivity {
    public static final int mode;

    static {
        mode = 0;
    }

    public final HashMap columnValues0 = new HashMap<>(), columnValues1 = new HashMap<>(), columnValues2 = new HashMap<>(),
            columnValues3 = new HashMap<>(), columnValues4 = new HashMap<>(), columnValues5 = new HashMap<>(),
            columnValues6 = new HashMap<>(), columnValues7 = new HashMap<>(), columnValues8 = new HashMap<>(),
            columnValues9 = new HashMap<>(), columnValues10 = new HashMap<>(), columnValues11 = new HashMap<>(),
            columnValues12 = new HashMap<>(), columnValues13 = new HashMap<>(), columnValues14 = new HashMap<>();

    @Override
    HashMap[] columns() {
        return new HashMap[]{columnValues0, columnValues1, columnValues2, columnValues3, columnValues4, columnValues5,
                columnValues6, columnValues7, columnValues8, columnValues9, columnValues10, columnValues11,
                columnValues12, columnValues13, columnValues14};
    }

    @Override
    Object keyOf(StudentRecord student) {
        // Unlike roll, id is the students table row id, which is 0 for a record not read from that
        // table; all such students would share one key.
        return student.id;
    }

    @Override
    Consumer consumer(StudentRecord student, int column) {
        // One MapPutConsumer per cell, carrying this activity, the student and the column index.
        return new MapPutConsumer(this, student, column);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnDraft).setOnClickListener(new DraftClickListener(this, 0));
        findViewById(R.id.btnSubmit).setOnClickListener(new DraftClickListener(this, 1));
    }

    public void saveData(boolean isSubmit) {
        save(isSubmit);
        // A draft saves silently; only a submit shows this confirmation, and only after every
        // student's row has been passed to saveRecord.
        if (isSubmit) Toast.makeText(this, "Submitted Successfully 🎉", Toast.LENGTH_LONG).show();
    }
}
