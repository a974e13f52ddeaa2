package com.google.firebase.auth;

/** Stand-in for a Firebase user: see {@link FirebaseAuth}. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
