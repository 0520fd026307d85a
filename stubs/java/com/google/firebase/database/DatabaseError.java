// Stand-in for a Firebase Realtime Database error (not served).
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
