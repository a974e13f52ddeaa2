package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firestore's document reference: see {@link FirebaseFirestore}. */
public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (FirebaseFirestore.class) {
            Map<String, Object> data = document();
            return Tasks.forResult(new DocumentSnapshot(data == null ? null : new HashMap<>(data)));
        }
    }

    /** Sets one field of an existing document; fails, as Firestore does, when there is none. */
    public Task<Void> update(String field, Object value) {
        synchronized (FirebaseFirestore.class) {
            Map<String, Object> data = document();
            if (data == null) {
                // Fails with an IllegalStateException, where Firestore gives a
                // FirebaseFirestoreException with code NOT_FOUND.
                return Tasks.forException(new IllegalStateException("NOT_FOUND: " + collection + "/" + id));
            }
            // The field name is a single map key, whereas Firestore reads dots in it as a path
            // into nested maps.
            data.put(field, value instanceof FieldValue ? ((FieldValue) value).applyTo(data.get(field)) : value);
            return Tasks.forResult(null);
        }
    }

    private Map<String, Object> document() {
        Map<String, Map<String, Object>> documents = FirebaseFirestore.documents().get(collection);
        return documents == null ? null : documents.get(id);
    }
}
