// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.firebase.database.collection;

public class ImmutableSortedMap {
    public static class Builder {
        public interface KeyTranslator {
            Object translate(Object key);
        }

        public static Object a(Object key) { return key; }
    }
}
