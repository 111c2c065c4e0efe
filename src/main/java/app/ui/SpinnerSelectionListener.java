/*
 * Reacts to a choice in a spinner by passing the chosen label to a callback. It then opens the
 * dropdown of the spinner in the next row, so a chain of spinners is walked one after another. The
 * first callback after construction is skipped. Because position indexes options directly, options
 * must be in the adapter's order.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.function.Consumer;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int selectedMode;
    public final Consumer onSelect;
    public final String[] options;
    public final Spinner spinner;
    public boolean ignoreNextSelection;

    public SpinnerSelectionListener(androidx.appcompat.app.AppCompatActivity activity, Consumer onSelect, String[] options, Spinner spinner, int mode) {
        this.selectedMode = mode;
        this.onSelect = onSelect;
        this.options = options;
        this.spinner = spinner;
        this.ignoreNextSelection = true; // ignore initial auto call
    }

    private final void onSecondarySelection(AdapterView parent) {
    }

    private final void onPrimarySelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (this.ignoreNextSelection) {
            this.ignoreNextSelection = false;
            return;
        }

        // Pass the chosen option to the callback
        String selectedLabel = this.options[position];
        this.onSelect.accept(selectedLabel);

        // Auto-open subsequent dropdowns (if any)
        Spinner nextSpinner = null;
        // Layout rule: the spinner sits in a row ViewGroup inside a shared container. The row
        // holding this spinner is matched by identity, not just by id. The following row must be a
        // ViewGroup whose direct children include the next spinner. Example: with rows A and B,
        // choosing in A opens B, and choosing in B, the last row, opens nothing.
        ViewGroup container = (ViewGroup) this.spinner.getParent().getParent();
        int childCount = container.getChildCount();
        int currentIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (v instanceof ViewGroup && ((ViewGroup) v).findViewById(this.spinner.getId()) == this.spinner) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex != -1 && currentIndex + 1 < childCount) {
            ViewGroup nextContainer = (ViewGroup) container.getChildAt(currentIndex + 1);
            for (int j = 0; j < nextContainer.getChildCount(); j++) {
                if (nextContainer.getChildAt(j) instanceof Spinner) {
                    nextSpinner = (Spinner) nextContainer.getChildAt(j);
                    break;
                }
            }
        }

        if (nextSpinner != null) {
            nextSpinner.performClick();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
