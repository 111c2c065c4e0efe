// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package result;

import androidx.activity.result.ActivityResultCallback;

public class CallbackEntry {
    public ActivityResultCallback<Object> callback;
}
