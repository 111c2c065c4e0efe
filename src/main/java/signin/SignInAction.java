package signin;

import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

/** The sign-in button's action: DispatchRunnable 11 starts the Google sign-in of this screen. */
public final class SignInAction {
    public final GoogleSignIN activity;

    public SignInAction(GoogleSignIN activity) {
        this.activity = activity;
    }
}
