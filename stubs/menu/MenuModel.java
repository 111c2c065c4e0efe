// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package menu;

public class MenuModel {
    public MenuModel getRootMenu() { return this; }

    public void close(boolean allMenus) {}
}
