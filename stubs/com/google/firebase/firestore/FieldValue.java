package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for Firestore's field transforms: only arrayUnion. See {@link FirebaseFirestore}. */
public class FieldValue {
    private final List<Object> elements;

    private FieldValue(List<Object> elements) {
        this.elements = elements;
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Arrays.asList(elements));
    }

    /** The array with each element added that it does not hold yet. */
    Object applyTo(Object current) {
        List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
        for (Object element : elements) {
            if (!result.contains(element)) {
                result.add(element);
            }
        }
        return result;
    }
}
