package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for Firestore's document snapshot: see {@link FirebaseFirestore}. */
public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The document's fields mapped onto {@code valueType} by name, or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        // Gson maps fields by name here, ignoring Firestore's getter and @PropertyName rules.
        return FirebaseFirestore.GSON.fromJson(FirebaseFirestore.GSON.toJsonTree(data), valueType);
    }
}
