// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.emoji2.text;

import android.content.Context;
import androidx.core.provider.FontsContractCompat;

public class v_2 {
    public final Object d = new Object();
    public menu.MenuHtml h;
    public Context a;
    public u_2 c;

    public FontsContractCompat.FontInfo c() { return null; }

    public void b() {}
}
