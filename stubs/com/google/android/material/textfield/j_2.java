// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class j_2 {
    public AutoCompleteTextView h;
    public boolean l, m;

    public void p() {}

    public void s(boolean checked) {}

    public void t() {}
}
