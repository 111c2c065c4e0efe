// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.app;

public class p0_2 {
    public Object d;
    public byte[] c;

    public p0_2(Object context, Object first, Object second, int kind) {}

    public void r(String name) {}

    public Object c() { return null; }
}
