// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import androidx.loader.content.Loader;
import java.util.Set;

final class zbc extends Loader<Void> {
    zbc(Context context, Set<?> clients) {
        super(context);
    }
}
