/*
 * Lets a per-student input callback deliver text into one of DplsEntryActivity's fifteen
 * columnValues maps. An instance is bound to one activity, one StudentRecord and one column index.
 * It keeps no state of its own, so the activity's maps are the only thing it changes.
 */
package app.ui;

import com.velrorix.entrylpcd.DplsEntryActivity;

import java.util.function.Consumer;

import app.model.StudentRecord;

// Stores the received string under the record's id in the map chosen by index
public final class MapPutConsumer implements Consumer {
    /**
     * Column index: 0 to 13 pick columnValues0 to columnValues13, and any other value, including
     * 14 or a negative number, picks columnValues14.
     */
    public final int index;
    public final DplsEntryActivity activity;
    /**
     * The record's id is the map key, so values for different students stay separate.
     */
    public final StudentRecord key;
    public MapPutConsumer(DplsEntryActivity activity, StudentRecord record, int i) {
        this.index = i;
        this.activity = activity;
        this.key = record;
    }

    /**
     * Implemented on the raw Consumer type, so accept takes Object and casts it; anything other
     * than a String or null throws ClassCastException before a map is touched.
     */
    @Override
    public final void accept(Object obj) {
        switch (index) {
            case 0: {
                String str = (String) obj;
                this.activity.columnValues0.put(this.key.id, str);
                return;
            }
            case 1: {
                String str = (String) obj;
                this.activity.columnValues1.put(this.key.id, str);
                return;
            }
            case 2: {
                String str = (String) obj;
                this.activity.columnValues2.put(this.key.id, str);
                return;
            }
            case 3: {
                String str = (String) obj;
                this.activity.columnValues3.put(this.key.id, str);
                return;
            }
            case 4: {
                String str = (String) obj;
                this.activity.columnValues4.put(this.key.id, str);
                return;
            }
            case 5: {
                String str = (String) obj;
                this.activity.columnValues5.put(this.key.id, str);
                return;
            }
            case 6: {
                String str = (String) obj;
                this.activity.columnValues6.put(this.key.id, str);
                return;
            }
            case 7: {
                String str = (String) obj;
                this.activity.columnValues7.put(this.key.id, str);
                return;
            }
            case 8: {
                String str = (String) obj;
                this.activity.columnValues8.put(this.key.id, str);
                return;
            }
            case 9: {
                String str = (String) obj;
                this.activity.columnValues9.put(this.key.id, str);
                return;
            }
            case 10: {
                String str = (String) obj;
                this.activity.columnValues10.put(this.key.id, str);
                return;
            }
            case 11: {
                String str = (String) obj;
                this.activity.columnValues11.put(this.key.id, str);
                return;
            }
            case 12: {
                String str = (String) obj;
                this.activity.columnValues12.put(this.key.id, str);
                return;
            }
            case 13: {
                String str = (String) obj;
                this.activity.columnValues13.put(this.key.id, str);
                return;
            }
            // The default branch doubles as column 14, so an out-of-range index still stores its
            // value there instead of failing.
            default: {
                String str2 = (String) obj;
                this.activity.columnValues14.put(this.key.id, str2);
                return;
            }
        }
    }
}
