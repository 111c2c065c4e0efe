// Stand-in for Firebase Realtime Database (not served here): an immutable copy of one node.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) { this.key = key; this.value = value; }

    public String getKey() { return key; }

    public boolean exists() { return value != null; }

    /**
     * Maps come back as maps even when their keys are 0, 1, 2…, where Firebase would return a
     * List.
     */
    public Object getValue() { return FirebaseDatabase.copy(value); }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) { return (T) FirebaseDatabase.convert(value, valueType); }

    public DataSnapshot child(String path) {
        Object n = value;
        String k = key;
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            n = n instanceof Map ? ((Map<?, ?>) n).get(s) : null;
            k = s;
        }
        return new DataSnapshot(k, n);
    }

    public boolean hasChild(String path) { return child(path).exists(); }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> r = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) r.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        return r;
    }

    public long getChildrenCount() { return value instanceof Map ? ((Map<?, ?>) value).size() : 0; }
}
