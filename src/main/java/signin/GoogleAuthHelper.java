package signin;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velrorix.entrylpcd.R;

/** The Google sign-in client of one screen (asking for the email and an ID token for Firebase), and the screen that receives its result. */
public final class GoogleAuthHelper {
    public final Activity activity;
    public final GoogleSignInClient client;

    public GoogleAuthHelper(Activity activity) {
        this.activity = activity;
        this.client = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build());
    }
}
