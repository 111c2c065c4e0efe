// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.widget;

public interface n2_2 {}
