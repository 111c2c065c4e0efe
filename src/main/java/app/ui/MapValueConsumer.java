/*
 * Stores one spinner choice for one student in the matching per-roll map on LpcdEntryActivity,
 * with the map picked by fieldIndex. Each instance is bound to one student and one field, and the
 * maps are keyed by roll, so a later choice for that roll overwrites the earlier one.
 */
package app.ui;

import com.velrorix.entrylpcd.LpcdEntryActivity;

import app.model.StudentRecord;

import java.util.function.Consumer;

public final class MapValueConsumer implements Consumer {
    public final int fieldIndex;
    public final LpcdEntryActivity activity;
    public final StudentRecord key;

    public MapValueConsumer(LpcdEntryActivity lpcdEntryActivity, StudentRecord studentRecord, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.activity = lpcdEntryActivity;
        this.key = studentRecord;
    }

    @Override
    public final void accept(Object object) {
        String option = (String) object;
        switch (this.fieldIndex) {
            // fieldIndex 0 to 5 select poiByRoll, aoiByRoll, paByRoll, eaByRoll, foaByRoll and
            // lgByRoll in that order; any other index, such as 6, falls through to sldByRoll.
            default: {
                this.activity.sldByRoll.put(this.key.roll, option);
                break;
            }
            case 5: {
                this.activity.lgByRoll.put(this.key.roll, option);
                break;
            }
            case 4: {
                this.activity.foaByRoll.put(this.key.roll, option);
                break;
            }
            case 3: {
                this.activity.eaByRoll.put(this.key.roll, option);
                break;
            }
            case 2: {
                this.activity.paByRoll.put(this.key.roll, option);
                break;
            }
            case 1: {
                this.activity.aoiByRoll.put(this.key.roll, option);
                break;
            }
            case 0: {
                this.activity.poiByRoll.put(this.key.roll, option);
            }
        }
    }
}
