// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.app;

public class p_2 {
    public void a() {}
}
