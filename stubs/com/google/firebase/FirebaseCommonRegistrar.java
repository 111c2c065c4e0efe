// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.firebase;

import android.content.Context;

public class FirebaseCommonRegistrar {
    public static String a(Context context) { return null; }

    public static String b(Context context) { return null; }

    public static String c(Context context) { return null; }

    public static String d(Context context) { return null; }
}
