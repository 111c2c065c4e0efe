package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.a2_2;
import androidx.appcompat.widget.m2;

import com.velrorix.entrylpcd.CustomLpcdListActivity;
import com.velrorix.entrylpcd.StudentListActivity;

/**
 * Shared selection listener. actionType sets how owner is cast: CustomLpcdListActivity for 0,
 * StudentListHolder for 1, and m2 for any other value.
 */
public final class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final int actionType;
    public final Object owner;

    public SpinnerSelectionListener2(Object object, int n) {
        this.actionType = n;
        this.owner = object;
    }

    private final void clearSpinner(AdapterView adapterView) {
    }

    private final void resetSpinner(AdapterView adapterView) {
    }

    private final void refreshSpinner(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int n, long l) {
        int n2 = this.actionType;
        Object object = this.owner;
        switch (n2) {
            default: {
                // Position -1 is AdapterView's invalid position, so nothing is changed.
                if (n == -1) break;
                a2_2 dropDownList = ((m2)object).c;
                if (dropDownList == null) break;
                dropDownList.setListSelectionHidden(false);
                break;
            }
            case 1: {
                StudentListActivity studentListActivity = (StudentListActivity)((FilterAction)object).activity;
                // Every selection change refilters the list, whatever the position.
                studentListActivity.filterStudents();
                break;
            }
            case 0: {
                CustomLpcdListActivity customLpcdListActivity = (CustomLpcdListActivity)object;
                // The position indexes categories directly, so the spinner items must line up with
                // that array.
                customLpcdListActivity.selectedCategory = customLpcdListActivity.categories[n];
                customLpcdListActivity.refreshList();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
