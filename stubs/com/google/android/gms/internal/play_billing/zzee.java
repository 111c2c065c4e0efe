// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.gms.internal.play_billing;

public class zzee {
    public static int zzx(int value) { return 0; }
}
