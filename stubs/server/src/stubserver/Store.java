package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The record store: one list of JSON records per collection, loaded from {@code <dataDir>/<collection>.json}
 * (a JSON array of objects) and changed in memory by the app's calls. Every record has a String {@code id};
 * a record without one gets the next free number. Methods lock the store, so tests may read and write it
 * while the server answers.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    /** Loads every {@code *.json} file of the folder as a collection named after the file. */
    public static Store load(Path dataDir) throws IOException {
        Store store = new Store();
        if (dataDir != null && Files.isDirectory(dataDir)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
                for (Path file : files) {
                    String name = file.getFileName().toString();
                    String coll = name.substring(0, name.length() - ".json".length());
                    JsonElement content = Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    if (content.isJsonArray()) {
                        for (JsonElement e : content.getAsJsonArray()) {
                            store.insert(coll, e.getAsJsonObject());
                        }
                    } else if (content.isJsonObject()) {
                        store.insert(coll, content.getAsJsonObject());
                    }
                }
            }
        }
        return store;
    }

    /** The live list of a collection (created empty when new). Callers hold the store lock while they use it. */
    public synchronized List<JsonObject> list(String coll) {
        return collections.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    /** A snapshot of the records of a collection, in store order. */
    public synchronized List<JsonObject> all(String coll) {
        return new ArrayList<>(list(coll));
    }

    public synchronized List<JsonObject> find(String coll, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(coll)) {
            if (where.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first record whose field, as text, equals the value; null when none. */
    public synchronized JsonObject first(String coll, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject r : list(coll)) {
            if (value.equals(Json.str(r, field))) {
                return r;
            }
        }
        return null;
    }

    public synchronized JsonObject get(String coll, String id) {
        return first(coll, "id", id);
    }

    /** Adds the record (keeping a given id, else giving the next free number) and returns it. */
    public synchronized JsonObject insert(String coll, JsonObject record) {
        if (Json.str(record, "id") == null || Json.str(record, "id").isEmpty()) {
            record.addProperty("id", nextId(coll));
        }
        list(coll).add(record);
        return record;
    }

    /** Adds a record written as JSON text; for tests. */
    public synchronized JsonObject insert(String coll, String json) {
        return insert(coll, Json.obj(json));
    }

    /** Adds every object of a JSON array text; for tests. */
    public synchronized void insertAll(String coll, String jsonArray) {
        JsonArray a = Json.parse(jsonArray).getAsJsonArray();
        for (JsonElement e : a) {
            insert(coll, e.getAsJsonObject());
        }
    }

    public synchronized boolean delete(String coll, String id) {
        return list(coll).removeIf(r -> id != null && id.equals(Json.str(r, "id")));
    }

    public synchronized int deleteWhere(String coll, Predicate<JsonObject> where) {
        List<JsonObject> l = list(coll);
        int before = l.size();
        l.removeIf(where);
        return before - l.size();
    }

    public synchronized void clear(String coll) {
        list(coll).clear();
    }

    /** One more than the largest numeric id, or a random id when the collection uses other ids. */
    public synchronized String nextId(String coll) {
        long max = 0;
        for (JsonObject r : list(coll)) {
            String id = Json.str(r, "id");
            if (id == null) {
                continue;
            }
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException e) {
                if (!id.isEmpty()) {
                    return UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        return String.valueOf(max + 1);
    }
}
