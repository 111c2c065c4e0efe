package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** AlertDialog.Builder under its minified name: b holds the title/message/cancelable params. */
public class g_2 extends AlertDialog.Builder {
    public final Object b = new c_2();

    public g_2(Context context) {
        super(context);
    }

    public g_2 d(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public g_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog e() {
        c_2 params = (c_2) b;
        setTitle(params.d);
        setMessage(params.f);
        setCancelable(params.k);
        return show();
    }
}
