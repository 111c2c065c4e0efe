// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.gms.common.api;

import java.util.Set;

public abstract class GoogleApiClient {
    public static Set<GoogleApiClient> getAllClients() { return null; }
}
