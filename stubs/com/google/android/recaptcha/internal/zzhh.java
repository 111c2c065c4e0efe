// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.recaptcha.internal;

public class zzhh {
    public static int zzy(int value) { return 0; }
}
