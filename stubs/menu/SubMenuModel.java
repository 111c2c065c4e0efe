// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package menu;

public class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;
    public Object menuItem;
}
