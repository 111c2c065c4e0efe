// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package activity;

import android.content.Intent;
import java.util.ArrayList;
import java.util.Map;

public class ComponentResultRegistry {
    public Map<Integer, String> requestCodeToKey;
    public Map<String, Object> keyToCallback, pendingResults, parsedPendingResults;
    public ArrayList<String> launchedKeys;

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) { return false; }
}
