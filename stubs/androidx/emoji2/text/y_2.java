// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.emoji2.text;

import android.graphics.Typeface;

public class y_2 {
    public Object d;

    public y_2(Typeface typeface, Object metadata) {}
}
