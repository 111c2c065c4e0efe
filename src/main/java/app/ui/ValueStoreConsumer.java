/*
 * Consumer that records a chosen string for one student in the activity, keyed by the student's
 * roll. Modes 0 to 9 select the first to tenth per-column map. Any other mode, negative values
 * included, writes to the eleventh.
 */
package app.ui;

import com.velrorix.entrylpcd.BcoEntryActivity;

import app.model.StudentRecord;

import java.util.function.Consumer;

public final class ValueStoreConsumer implements Consumer {
    public final int mode;
    public final BcoEntryActivity activity;
    public final StudentRecord store;

    public ValueStoreConsumer(BcoEntryActivity activity, StudentRecord student, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.store = student;
    }

    // Stores the chosen value under the student's roll in the map selected by mode.
    @Override
    public final void accept(Object suggestion) {
        // Any non-String argument makes the cast throw ClassCastException; a null argument passes
        // the cast and is handed to put.
        String str = (String) suggestion;
        switch (mode) {
            case 0:
                activity.firstColumnValues.put(store.roll, str);
                break;
            case 1:
                activity.secondColumnValues.put(store.roll, str);
                break;
            case 2:
                activity.thirdColumnValues.put(store.roll, str);
                break;
            case 3:
                activity.fourthColumnValues.put(store.roll, str);
                break;
            case 4:
                activity.fifthColumnValues.put(store.roll, str);
                break;
            case 5:
                activity.sixthColumnValues.put(store.roll, str);
                break;
            case 6:
                activity.seventhColumnValues.put(store.roll, str);
                break;
            case 7:
                activity.eighthColumnValues.put(store.roll, str);
                break;
            case 8:
                activity.ninthColumnValues.put(store.roll, str);
                break;
            case 9:
                activity.tenthColumnValues.put(store.roll, str);
                break;
            default:
                activity.eleventhColumnValues.put(store.roll, str);
                break;
        }
    }
}
