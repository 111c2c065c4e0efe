// Stand-in for Firebase Realtime Database (not served here): its exception type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) { super(message); }
}
