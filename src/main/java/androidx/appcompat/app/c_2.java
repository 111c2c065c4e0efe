package androidx.appcompat.app;

/** The dialog params under their minified names: d title, f message, k cancelable. */
public class c_2 {
    public CharSequence d;
    public CharSequence f;
    public boolean k = true;
}
