// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package z1;

public class a_2 {
    public static Object b(int priority) { return null; }
}
