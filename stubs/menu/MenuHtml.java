// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package menu;

import androidx.emoji2.text.y_2;
import java.nio.ByteBuffer;

public class MenuHtml {
    public static Object readMetadata(ByteBuffer buffer) { return null; }

    public void onLoaded(y_2 repo) {}

    public void onFailed(Throwable throwable) {}
}
