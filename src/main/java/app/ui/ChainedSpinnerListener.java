/*
 * Passes each pick from a spinner to a callback, then opens the next spinner in a shared list, so
 * a series of spinners is filled one after another.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ChainedSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Spinner currentSpinner;
    public final ArrayList spinnerChain;
    public final String[] options;
    public final Consumer callback;
    public boolean skipFirst;

    public ChainedSpinnerListener(Consumer consumer, String[] stringArray, ArrayList arrayList, Spinner spinner) {
        this.callback = consumer;
        this.options = stringArray;
        this.spinnerChain = arrayList;
        this.currentSpinner = spinner;
        this.skipFirst = true;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int n, long l) {
        // The first onItemSelected call is dropped, so the spinner's initial selection neither
        // reaches the callback nor opens the next spinner.
        if (this.skipFirst) {
            this.skipFirst = false;
            return;
        }
        this.callback.accept(this.options[n]);
        // Opens the next spinner in the chain
        n = this.spinnerChain.indexOf(this.currentSpinner) + 1;
        if (n < this.spinnerChain.size()) {
            ((Spinner)this.spinnerChain.get(n)).performClick();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
