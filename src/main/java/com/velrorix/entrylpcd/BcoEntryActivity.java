/*
 * Gives DropdownEntryActivity eleven column maps keyed by roll number, and wires the draft and
 * submit buttons to the base class's save. The base onCreate fills and reads the maps only through
 * columns and keyOf, so these overrides set how many dropdowns each student row gets and how saved
 * rows line up with map entries.
 */
package com.velrorix.entrylpcd;

import app.model.StudentRecord;
import app.ui.SaveButtonListener;
import app.ui.ValueStoreConsumer;

import android.os.Bundle;

import java.util.HashMap;
import java.util.function.Consumer;

/** BCO entry: eleven values per student, keyed by roll. */
public class BcoEntryActivity extends DropdownEntryActivity {
    public static final int entryCount;

    static {
        entryCount = 0;
    }

    public final HashMap firstColumnValues = new HashMap<>(), secondColumnValues = new HashMap<>(),
            thirdColumnValues = new HashMap<>(), fourthColumnValues = new HashMap<>(), fifthColumnValues = new HashMap<>(),
            sixthColumnValues = new HashMap<>(), seventhColumnValues = new HashMap<>(), eighthColumnValues = new HashMap<>(),
            ninthColumnValues = new HashMap<>(), tenthColumnValues = new HashMap<>(), eleventhColumnValues = new HashMap<>();

    @Override
    HashMap[] columns() {
        return new HashMap[]{firstColumnValues, secondColumnValues, thirdColumnValues, fourthColumnValues,
                fifthColumnValues, sixthColumnValues, seventhColumnValues, eighthColumnValues, ninthColumnValues,
                tenthColumnValues, eleventhColumnValues};
    }

    @Override
    Object keyOf(StudentRecord student) {
        // Roll is autoboxed to an Integer key, so two students with the same roll in one section
        // would share every column entry.
        return student.roll;
    }

    @Override
    Consumer consumer(StudentRecord student, int column) {
        // Each cell gets its own ValueStoreConsumer, which carries this activity, the student and
        // the column index.
        return new ValueStoreConsumer(this, student, column);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate, because setContentView there inflates the
        // layout that holds btnDraft and btnSubmit.
        findViewById(R.id.btnDraft).setOnClickListener(new SaveButtonListener(this, 0));
        findViewById(R.id.btnSubmit).setOnClickListener(new SaveButtonListener(this, 1));
    }

    public void saveEntries(boolean isSubmit) {
        // Unlike DPLS's saveData, this shows no toast after a submit.
        save(isSubmit);
    }
}
