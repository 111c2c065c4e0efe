// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package enums;

public class EnumOrdinals {
    public static int ordinal(int state) { return state; }
}
