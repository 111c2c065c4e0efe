// Stand-in for Google Sign-In (not served here): the chosen account; its ID token encodes its claims.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GoogleSignInAccount {
    private final String id, email, displayName, photo;

    GoogleSignInAccount(String id, String email, String displayName, String photo) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photo = photo;
    }

    public String getId() { return id; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photo == null ? null : Uri.parse(photo); }

    public String getIdToken() {
        StringBuilder t = new StringBuilder("gsi");
        for (String s : new String[] {id, email, displayName, photo})
            t.append('.').append(Base64.getUrlEncoder().withoutPadding().encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8)));
        return t.toString();
    }
}
