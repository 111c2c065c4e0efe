// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.lifecycle;

public class v_2 {
    public void a(Object observer) {}

    public void e(m_2 event) {}
}
