// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.fragment.app;

public class a0_2 extends RuntimeException {}
