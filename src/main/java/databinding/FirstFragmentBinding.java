/*
 * Holds the first fragment's root scroll view and its button, both fixed at construction.
 */
package databinding;

import android.widget.Button;

import androidx.core.widget.NestedScrollView;

/** The first fragment's views. */
public final class FirstFragmentBinding {
    public final NestedScrollView root;
    public final Button buttonFirst;

    public FirstFragmentBinding(NestedScrollView root, Button buttonFirst) {
        this.root = root;
        this.buttonFirst = buttonFirst;
    }
}
