// Stand-in for Firebase Realtime Database (not served here): a read/write error.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) { this.message = message; }

    public static DatabaseError fromException(Throwable e) { return new DatabaseError(e.getMessage()); }

    public String getMessage() { return message; }

    public DatabaseException toException() { return new DatabaseException(message); }
}
