package com.velrorix.entrylpcd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Test helpers: a fresh database and auth, a Google account picked, a signed-in user, a node read. */
final class TestUsers {
    static void reset() {
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
    }

    /** The result intent of the Google account picker for this account. */
    static Intent pickedAccount(String id, String email, String name) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ID, id).putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_NAME, name);
    }

    /** Signs the account in to the auth stand-in, as the sign-in screen does (ID token asked for); returns the uid. */
    static String signIn(String id, String email, String name) {
        Intent picked = pickedAccount(id, email, name).putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID,
                RuntimeEnvironment.getApplication().getString(R.string.default_web_client_id));
        String token = GoogleSignIn.getSignedInAccountFromIntent(picked).getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        idle();
        return FirebaseAuth.getInstance().getUid();
    }

    static void write(String path, Map<String, Object> values) {
        FirebaseDatabase.getInstance().getReference(path).updateChildren(values);
        idle();
    }

    static Object read(String path) {
        DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).get().addOnSuccessListener(s -> out[0] = s);
        idle();
        return out[0].getValue();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
