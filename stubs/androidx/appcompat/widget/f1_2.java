// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.widget;

import android.view.MenuItem;
import menu.MenuItemModel;
import menu.MenuModel;

public interface f1_2 {
    void c(MenuModel menu, MenuItemModel item);

    void f(MenuModel menu, MenuItem item);
}
