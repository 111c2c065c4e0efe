// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.material.button;

public interface b_2 {
    void k(int position);

    void l(int position, float offset);
}
