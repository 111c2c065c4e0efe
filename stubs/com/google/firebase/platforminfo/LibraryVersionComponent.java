// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor {
        String extract(Object context);
    }
}
