// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.app;

import android.view.View;

public class s0_2 {
    public View l;
}
