// Stand-in for Firebase Auth (not served here): a local session signed in from a Google ID token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Base64;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /**
     * Kept only in memory, so each new process starts signed out, unlike Firebase, which persists
     * the user.
     */
    private volatile FirebaseUser user;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return user; }

    public String getUid() {
        FirebaseUser u = user;
        return u == null ? null : u.getUid();
    }

    public void signOut() { user = null; }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] f = decode(credential == null ? null : credential.idToken);
        if (f == null) return Tasks.forException(new Exception("The supplied auth credential is malformed or has expired."));
        // The uid is derived from the Google id, whereas Firebase assigns its own.
        final FirebaseUser u = new FirebaseUser("uid-" + f[0], f[1], f[2], f[3]);
        user = u;
        return Tasks.<AuthResult>forResult(() -> u);
    }

    // Token made by GoogleSignInAccount.getIdToken(): "gsi." + base64url fields id.email.name.photo
    private static String[] decode(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length != 5 || !parts[0].equals("gsi")) return null;
        String[] f = new String[4];
        try {
            for (int i = 0; i < 4; i++) {
                String s = new String(Base64.getUrlDecoder().decode(parts[i + 1]), "UTF-8");
                f[i] = s.isEmpty() ? null : s;
            }
        } catch (Exception e) {
            return null;
        }
        return f[0] == null || f[1] == null ? null : f;
    }
}
