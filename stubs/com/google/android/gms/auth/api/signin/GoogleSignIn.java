// Stand-in for Google Sign-In (not served here): reads the chosen account from the picker's result intent,
// which carries the request's extras back; an ID token only when the options asked for one.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "gsi.serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "gsi.requestEmail";
    public static final String EXTRA_ID = "gsi.id";
    public static final String EXTRA_EMAIL = "gsi.email";
    public static final String EXTRA_NAME = "gsi.name";
    public static final String EXTRA_PHOTO = "gsi.photo";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        // Fails with 12501 (sign-in cancelled) whenever id or email is absent, so an email is
        // required even when the options never asked for one, unlike the real library.
        if (id == null || id.isEmpty() || email == null || email.isEmpty())
            return Tasks.forException(new ApiException(new Status(12501, "Sign-in cancelled")));
        return Tasks.forResult(new GoogleSignInAccount(id, email, data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_PHOTO),
                data.getStringExtra(EXTRA_SERVER_CLIENT_ID)));
    }
}
