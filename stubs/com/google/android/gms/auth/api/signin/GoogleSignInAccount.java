// Stand-in for Google Sign-In (not served here): the chosen account; its ID token, given only when one was
// requested for a server client id, encodes its claims.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class GoogleSignInAccount {
    private final String id, email, displayName, photo, serverClientId;

    GoogleSignInAccount(String id, String email, String displayName, String photo, String serverClientId) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photo = photo;
        this.serverClientId = serverClientId;
    }

    public String getId() { return id; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photo == null ? null : Uri.parse(photo); }

    public String getIdToken() {
        if (serverClientId == null || serverClientId.isEmpty()) return null;
        StringBuilder t = new StringBuilder("gsi");
        for (String s : new String[] {id, email, displayName, photo})
            t.append('.').append(Base64.getUrlEncoder().withoutPadding().encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8)));
        return t.toString();
    }
}
