// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package p1;

import androidx.appcompat.app.p0_2;

public class j_2 {
    public static p0_2 a() { return null; }
}
