package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for Cloud Firestore, a server that cannot be had here: an in-memory store of
 * collections of JSON documents, seeded from the classpath file /firestore.json
 * (src/main/resources) the first time it is asked for. Objects are mapped to and from documents
 * by Gson, field by field; dates are kept as epoch milliseconds. Results come back through Tasks,
 * whose listeners run later on the main thread.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /**
     * Gson maps declared fields, private ones included, by their Java names and ignores getters,
     * setters and Firestore annotations such as PropertyName or Exclude, which the real mapper
     * honours.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date date) throws IOException {
                    out.value(date.getTime());
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    return new Date(in.nextLong());
                }
            }.nullSafe())
            .create();

    /** Collection path to its documents by id, in the order they were first written. */
    final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();

    /** Set by a test's own call alone: while not null, every read and write fails with it, as when the network drops. */
    public static Exception failureForTest;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            // Needs no prior FirebaseApp initialisation, which the real getInstance requires.
            instance = new FirebaseFirestore();
            instance.seed("/firestore.json");
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Map<String, JsonObject> documents(String collectionPath) {
        Map<String, JsonObject> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }

    private void seed(String resource) {
        InputStream in = FirebaseFirestore.class.getResourceAsStream(resource);
        if (in == null) {
            return;
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> collection : seed.entrySet()) {
            for (Map.Entry<String, JsonElement> document : collection.getValue().getAsJsonObject().entrySet()) {
                documents(collection.getKey()).put(document.getKey(), document.getValue().getAsJsonObject());
            }
        }
    }
}
