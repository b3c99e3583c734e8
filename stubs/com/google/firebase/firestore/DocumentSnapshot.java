package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in (stubs/) for a Firestore document read: its data, or none when it does not exist. */
public class DocumentSnapshot {
    final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, valueType);
    }

    public Object get(String field) {
        // Whole numbers come back as Double through Gson, where Firestore gives Long.
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data.get(field), Object.class);
    }

    public String getString(String field) {
        JsonElement value = data == null ? null : data.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
