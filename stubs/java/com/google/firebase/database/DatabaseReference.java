// Stand-in for a Firebase Realtime Database reference (not served): the data under it is empty.
package com.google.firebase.database;

public class DatabaseReference {
    DatabaseReference() {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot());
        return listener;
    }
}
