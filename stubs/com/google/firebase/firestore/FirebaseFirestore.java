package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served here): serves the documents of a local JSON file, named
 * by the system property {@code firestore.documents}, shaped
 * {@code {"<collection>": {"<document id>": {<fields>}}}}. Writes stay in memory.
 * With no file set the document set is empty.
 */
public class FirebaseFirestore {
    static final Gson GSON = new Gson();
    private static Map<String, Map<String, Map<String, Object>>> documents;

    public static FirebaseFirestore getInstance() {
        // Each call gives a new object, where Firestore returns one instance per app; here all
        // share the static documents.
        return new FirebaseFirestore();
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        // The app is ignored, so every app sees the same documents.
        return new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** The document set, read from the file once; {@link #reset()} makes the next use read it again. */
    static synchronized Map<String, Map<String, Map<String, Object>>> documents() {
        if (documents == null) {
            documents = new HashMap<>();
            String path = System.getProperty("firestore.documents");
            if (path != null && !path.isEmpty()) {
                Type type = new TypeToken<Map<String, Map<String, Map<String, Object>>>>() {}.getType();
                try (Reader reader = new FileReader(path)) {
                    Map<String, Map<String, Map<String, Object>>> read = GSON.fromJson(reader, type);
                    if (read != null) {
                        documents.putAll(read);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + path, e);
                }
            }
        }
        return documents;
    }

    public static synchronized void reset() {
        documents = null;
    }
}
