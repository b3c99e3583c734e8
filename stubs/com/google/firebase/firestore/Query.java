package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stand-in (stubs/) for a Firestore query: equality filters and one ordering over a collection. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<String> filterFields = new ArrayList<>();
    private final List<JsonElement> filterValues = new ArrayList<>();
    private String orderField;
    private Direction direction;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.filterFields.addAll(filterFields);
        query.filterValues.addAll(filterValues);
        query.orderField = orderField;
        query.direction = direction;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filterFields.add(field);
        query.filterValues.add(FirebaseFirestore.GSON.toJsonTree(value));
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Task<QuerySnapshot> get() {
        if (FirebaseFirestore.failureForTest != null) {
            return Tasks.forException(FirebaseFirestore.failureForTest);
        }
        List<DocumentSnapshot> matches = new ArrayList<>();
        // Without orderBy, results follow first-write order, where Firestore orders them by
        // document id.
        for (JsonObject document : firestore.documents(path).values()) {
            if (matches(document)) {
                matches.add(new DocumentSnapshot(document.deepCopy()));
            }
        }
        if (orderField != null) {
            Collections.sort(matches, new Comparator<DocumentSnapshot>() {
                @Override
                public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                    int order = compareValues(a.data.get(orderField), b.data.get(orderField));
                    return direction == Direction.DESCENDING ? -order : order;
                }
            });
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private boolean matches(JsonObject document) {
        for (int i = 0; i < filterFields.size(); i++) {
            if (!filterValues.get(i).equals(document.get(filterFields.get(i)))) {
                return false;
            }
        }
        // As in Firestore, an ordered query leaves out documents that lack the ordering field.
        return orderField == null || document.has(orderField);
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive x = a.getAsJsonPrimitive();
            JsonPrimitive y = b.getAsJsonPrimitive();
            if (x.isNumber() && y.isNumber()) {
                return Double.compare(x.getAsDouble(), y.getAsDouble());
            }
        }
        // Values that are not both numbers are ordered by their JSON text, so strings sort by
        // their quoted form and mixed types by text, where Firestore orders first by type and
        // strings by UTF-8 bytes.
        return a.toString().compareTo(b.toString());
    }
}
