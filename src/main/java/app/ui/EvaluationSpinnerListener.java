/*
 * Handles selections for two spinners on the marks screen, branching on mode. Mode 0 treats the
 * pick as a class level and rebuilds the category and subject spinners' adapters from ExamScheme.
 * Any other mode reads the current category and shows or hides the subject and extra spinners with
 * their labels. The non-zero branch reads its category from the spinner whose entries mode 0
 * installs.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.catalog.ExamScheme;
import com.velrorix.entrylpcd.EvaluationMarksActivity;

import java.util.HashMap;

public final class EvaluationSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Selects the branch in onItemSelected: 0 for class handling, any other value for category
     * handling.
     */
    public final int mode;
    public final EvaluationMarksActivity activity;

    public EvaluationSpinnerListener(EvaluationMarksActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onCategorySelected(AdapterView<?> parent) {
    }

    private final void onSubjectSelected(AdapterView<?> parent) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                // Position 0 is the "Select ..." placeholder entry
                if (position != 0) {
                    // The index shifts past the placeholder, so position 1 maps to romanLevels[0]
                    // and position 2 to romanLevels[1].
                    String selectedClass = ExamScheme.romanLevels[position - 1];
                    EvaluationMarksActivity activity = this.activity;
                    String[] options;
                    // Classes IX and X get the shorter category list and force the subject and
                    // extra spinners visible; other classes leave their visibility unchanged.
                    if (selectedClass.equals("IX") || selectedClass.equals("X")) {
                        options = new String[]{"Select Category", "Summative Evaluation", "Internal Formative Assessment"};
                        ((Spinner) activity.binding.subjectSpinner).setVisibility(View.VISIBLE);
                        ((Spinner) activity.binding.extraSpinner).setVisibility(View.VISIBLE);
                    } else {
                        options = new String[]{"Select Category", "Summative Evaluation", "Formative Evaluation", "LPCD", "BCO", "DPLS"};
                    }
                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, options);
                    ((Spinner) activity.binding.categorySpinner).setAdapter(categoryAdapter);
                    HashMap hashMap = ExamScheme.subjectsByLevel;
                    // A class missing from subjectsByLevel keeps the subject adapter from the
                    // previous selection.
                    if (hashMap.containsKey(selectedClass)) {
                        String[] subjects = (String[]) hashMap.get(selectedClass);
                        // One slot longer so the placeholder sits at index 0; three subjects give
                        // four entries, with the subjects at 1 to 3.
                        String[] arr = new String[subjects.length + 1];
                        arr[0] = "Select Subject";
                        System.arraycopy(subjects, 0, arr, 1, subjects.length);
                        ((Spinner) activity.binding.subjectSpinner).setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, arr));
                    }
                }
                return;
            default:
                // Ignores position and reads the category spinner directly.
                Object selectedItem = ((Spinner) this.activity.binding.categorySpinner).getSelectedItem();
                String category = selectedItem.toString();
                boolean hideSubject;
                if (category.equals("LPCD") || category.equals("BCO") || category.equals("DPLS")) {
                    hideSubject = true;
                } else {
                    hideSubject = false;
                }
                Spinner spinner = (Spinner) this.activity.binding.subjectSpinner;
                int subjectVisibility;
                if (hideSubject) {
                    // 8 is View.GONE and 0 is View.VISIBLE; the label takes the same value so it
                    // hides with its spinner.
                    subjectVisibility = 8;
                } else {
                    subjectVisibility = 0;
                }
                spinner.setVisibility(subjectVisibility);
                ((TextView) this.activity.binding.subjectLabel).setVisibility(subjectVisibility);
                Spinner spinner2 = (Spinner) this.activity.binding.extraSpinner;
                int extraVisibility;
                // Only DPLS also hides the extra row, so DPLS hides both rows while LPCD and BCO
                // hide just the subject row.
                if (category.equals("DPLS")) {
                    extraVisibility = 8;
                } else {
                    extraVisibility = 0;
                }
                spinner2.setVisibility(extraVisibility);
                TextView textView = (TextView) this.activity.binding.extraLabel;
                textView.setVisibility(extraVisibility);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
