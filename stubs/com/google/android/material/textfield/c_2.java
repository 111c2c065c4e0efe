// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.material.textfield;

import android.widget.EditText;

public class c_2 {
    public EditText i;

    public void p() {}

    public void s(boolean visible) {}

    public boolean t() { return false; }
}
