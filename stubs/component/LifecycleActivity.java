// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package component;

import androidx.lifecycle.v_2;

public class LifecycleActivity {
    public v_2 getLifecycle() { return null; }
}
