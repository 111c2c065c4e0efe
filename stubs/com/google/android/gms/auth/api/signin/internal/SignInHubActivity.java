// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public static int zba(SignInHubActivity activity) { return 0; }

    public static Intent zbb(SignInHubActivity activity) { return null; }
}
