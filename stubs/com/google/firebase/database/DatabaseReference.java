// Stand-in for Firebase Realtime Database (not served here): a path into the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) { this.path = Collections.unmodifiableList(path); }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String s : pathString.split("/")) if (!s.isEmpty()) p.add(s);
        return new DatabaseReference(p);
    }

    public String getKey() { return path.isEmpty() ? null : path.get(path.size() - 1); }

    private DataSnapshot snapshot() { return new DataSnapshot(getKey(), FirebaseDatabase.read(path)); }

    public Task<DataSnapshot> get() { return Tasks.forResult(snapshot()); }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot s = snapshot();
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(s));
    }

    public Task<Void> setValue(Object value) {
        return updateChildren(Collections.singletonMap("", value));
    }

    /**
     * Keys containing . # $ [ or ] are stored as given, whereas Firebase rejects them with a
     * DatabaseException.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, Object> e : update.entrySet()) {
                List<String> p = child(e.getKey()).path;
                if (FirebaseDatabase.isInfo(p)) throw new DatabaseException("Invalid write location: /" + String.join("/", p));
                writes.put(p, FirebaseDatabase.normalize(e.getValue()));
            }
        } catch (DatabaseException ex) {
            return Tasks.forException(ex);
        }
        FirebaseDatabase.write(writes);
        // Writes land at once and the task is already done, whereas Firebase completes it only
        // after the server confirms.
        return Tasks.forResult(null);
    }
}
