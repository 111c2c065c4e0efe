/*
 * Reacts to spinner selections in three ways chosen by actionType: setting the category and
 * refreshing a custom option list, re-filtering a student list, or calling
 * setListSelectionHidden(false) on m2's c field. If the owner passed in does not match the type
 * its actionType expects, the cast throws ClassCastException on the first selection.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.a2_2;
import androidx.appcompat.widget.m2;

import com.velrorix.entrylpcd.CustomLpcdListActivity;
import com.velrorix.entrylpcd.StudentListActivity;

/**
 * Shared selection listener. actionType sets how owner is cast: CustomLpcdListActivity for 0,
 * FilterAction for 1, and m2 for any other value.
 */
public final class ListFilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int actionType;
    public final Object owner;

    public ListFilterSpinnerListener(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    private final void clearSpinner(AdapterView adapterView) {
    }

    private final void resetSpinner(AdapterView adapterView) {
    }

    private final void refreshSpinner(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Object owner = this.owner;
        switch (this.actionType) {
            default: {
                if (position == -1) break;
                a2_2 dropDownList = ((m2) owner).c;
                if (dropDownList == null) break;
                dropDownList.setListSelectionHidden(false);
                break;
            }
            case 1: {
                StudentListActivity studentListActivity = (StudentListActivity)((FilterAction) owner).activity;
                studentListActivity.filterStudents();
                break;
            }
            case 0: {
                CustomLpcdListActivity customLpcdListActivity = (CustomLpcdListActivity) owner;
                // position indexes categories directly, so the spinner's items must follow the
                // same order as that array; e.g. position 2 sets selectedCategory to categories[2]
                // before the list is refreshed.
                customLpcdListActivity.selectedCategory = customLpcdListActivity.categories[position];
                customLpcdListActivity.refreshList();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
