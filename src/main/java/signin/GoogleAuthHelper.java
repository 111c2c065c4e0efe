package signin;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** The Google sign-in client of one screen, and the screen that receives its result. */
public final class GoogleAuthHelper {
    public final Activity activity;
    public final GoogleSignInClient client;

    public GoogleAuthHelper(Activity activity) {
        this.activity = activity;
        this.client = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
    }
}
