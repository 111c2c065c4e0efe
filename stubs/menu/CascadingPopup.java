// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package menu;

import android.os.Handler;
import java.util.List;

public class CascadingPopup {
    public Handler handler;
    public List<Object> showingMenus;
}
