// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.lifecycle;

public class f0_2 {
    public int a, b;
    public boolean c, d;
    public LifecycleRegistry f;
}
