// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package flowinternal;

public class Symbols {
    public static final Object NULL = new Object();
}
