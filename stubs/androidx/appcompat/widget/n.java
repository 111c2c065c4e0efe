// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package androidx.appcompat.widget;

import menu.MenuModel;
import menu.PresenterCallback;

public class n {
    public PresenterCallback callback;
    public MenuModel menu;
}
