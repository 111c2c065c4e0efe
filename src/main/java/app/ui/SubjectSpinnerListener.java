/*
 * When actionType is 0, a class selection loads that level's subjects and categories into the
 * entry panel's spinners and then refreshes which rows show; any other actionType only refreshes
 * row visibility. The level comes from ExamScheme.romanLevels indexed by position, so that array
 * must follow the spinner's item order.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.catalog.ExamScheme;

import com.velrorix.entrylpcd.MyKeyboardService;

import java.util.HashMap;

public final class SubjectSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int actionType;
    public final EntryPanelController screen;

    private void clearCategory(AdapterView adapterView) {
    }

    private void resetCategory(AdapterView adapterView) {
    }

    public SubjectSpinnerListener(EntryPanelController entryPanelController, int actionType) {
        this.actionType=actionType;
        this.screen=entryPanelController;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (this.actionType != 0) {
            EntryPanelController.updateRowVisibility(this.screen);
            return;
        }
        EntryPanelController entryPanelController = this.screen;
        MyKeyboardService myKeyboardService = entryPanelController.keyboardService;
        String level = ExamScheme.romanLevels[position];
        HashMap subjectsByLevel = ExamScheme.subjectsByLevel;
        // A level missing from subjectsByLevel leaves the subject spinner with whatever adapter it
        // already had.
        if (subjectsByLevel.containsKey(level)) {
            entryPanelController.subjectSpinner.setAdapter(new ArrayAdapter(myKeyboardService, android.R.layout.simple_spinner_dropdown_item, (String[])subjectsByLevel.get(level)));
        }
        // Classes IX and X use a shorter category list
        String[] categories = !level.equals("IX") && !level.equals("X")
                ? new String[]{"Select Category", "Summative Evaluation", "Formative Evaluation", "LPCD", "BCO", "DPLS"}
                : new String[]{"Select Category", "Summative Evaluation", "Internal Formative Assessment"};
        // Both category lists begin with Select Category, which EntryControlClickListener rejects
        // as an unfinished choice; e.g. level IX yields three items and other levels yield six.
        entryPanelController.categorySpinner.setAdapter(new ArrayAdapter(myKeyboardService, android.R.layout.simple_spinner_dropdown_item, categories));
        EntryPanelController.updateRowVisibility(entryPanelController);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
