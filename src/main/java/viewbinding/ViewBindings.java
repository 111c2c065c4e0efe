package viewbinding;

import android.view.View;

public final class ViewBindings {
    /** The child of root with the given id, or null. */
    public static View findChildViewById(int id, View root) {
        return root == null ? null : root.findViewById(id);
    }
}
