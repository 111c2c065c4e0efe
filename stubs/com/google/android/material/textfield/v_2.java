// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.material.textfield;

import android.widget.EditText;

public class v_2 {
    public EditText f;

    public void p() {}
}
