/*
 * Focus listener whose mode picks the behavior. Mode 0 stores a newly focused EditText as the
 * controller's textField, which KeyboardKeyListener types into. Mode 1 hides the soft keyboard
 * once none of the fields in the target array has focus. Mode 2 and any other mode forward the
 * event to material text-field delegates. The target must be the type the mode casts to, or a
 * ClassCastException is thrown.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                // Losing focus leaves textField unchanged, so key presses keep going to the last
                // focused field.
                if (hasFocus && view instanceof EditText) {
                    ((ScreenController) target).textField = (EditText) view;
                }
                break;
            case 1:
                // Hide the soft keyboard only when none of the fields keeps focus.
                for (EditText editText : (EditText[]) target) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                // Reaching this point means no field in the array holds focus, e.g. focus moved
                // from one of them to an unrelated view.
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(),
                        InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    return;
                }
                break;
            case 2:
                com.google.android.material.textfield.c_2 endIconDelegate = (com.google.android.material.textfield.c_2) target;
                endIconDelegate.s(endIconDelegate.t());
                break;
            default:
                com.google.android.material.textfield.j_2 focusDelegate = (com.google.android.material.textfield.j_2) target;
                focusDelegate.l = hasFocus;
                focusDelegate.p();
                if (!hasFocus) {
                    focusDelegate.s(false);
                    focusDelegate.m = false;
                    break;
                }
                break;
        }
    }
}
