package com.google.firebase.firestore;

/** Stand-in for Firestore's collection reference: see {@link FirebaseFirestore}. */
public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path, documentPath);
    }
}
