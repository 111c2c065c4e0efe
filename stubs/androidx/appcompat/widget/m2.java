// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.widget;

public class m2 {
    public a2_2 c;
}
