// Stand-in for the app's backend server: the collection engine. A record (project, cloud job,
// recruit post, hire, message, work, post...) keeps the fields its create call sent, plus an id, the
// owner's uid, times and a status; lists filter and page them.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class Records {

    /**
     * Credential and signature fields, kept out of records.
     */
    private static final List<String> NOT_STORED = Arrays.asList("x_uid", "x_password", "x_signature", "x_access_token",
            "uid", "pass", "authcode", "x_app", "x_nonce_str", "x_client_id", "home_page_type");

    private final Store store;

    public Records(Store store) {
        this.store = store;
    }

    /**
     * Stores a new record of kind from the call's fields, under idKey (and "id"); jsonKeys hold JSON
     * text and are kept parsed.
     */
    public Map<String, Object> create(String kind, String idKey, Request request, String... jsonKeys) {
        Map<String, Object> record = new LinkedHashMap<>();
        String id = store.nextId(kind);
        record.put(idKey, id);
        record.put("id", id);
        record.put("uid", request.user.uid);
        long now = System.currentTimeMillis() / 1000;
        record.put("create_time", now);
        record.put("create_date", Store.now());
        record.put("update_time", now);
        merge(record, request, jsonKeys);
        store.table(kind).put(id, record);
        return record;
    }

    /**
     * Stores a record of kind that the platform's staff put up (admin route): the call's fields but
     * kind (uid names the user it is for), an id and, unless given, the create time.
     */
    public Map<String, Object> put(Request request) {
        String kind = request.get("kind");
        Map<String, Object> record = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            record.put(field.getKey(), Store.value(field.getValue().trim()));
        }
        record.remove("kind");
        String id = store.nextId(kind);
        record.put("id", id);
        record.putIfAbsent("create_time", System.currentTimeMillis() / 1000);
        store.table(kind).put(id, record);
        return record;
    }

    /**
     * Copies the call's fields onto the record (ids, owner and times stay).
     */
    public void merge(Map<String, Object> record, Request request, String... jsonKeys) {
        List<String> json = Arrays.asList(jsonKeys);
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            String key = field.getKey();
            String value = field.getValue().trim();
            if (NOT_STORED.contains(key) || key.equals("id") || value.isEmpty() || key.equals("create_time")) {
                continue;
            }
            record.put(key, json.contains(key) ? parse(value) : Store.value(value));
        }
        if (request.json != null) {
            for (Map.Entry<String, JsonElement> entry : request.json.entrySet()) {
                if (!entry.getValue().isJsonPrimitive() && !entry.getValue().isJsonNull()) {
                    record.put(entry.getKey(), entry.getValue());
                }
            }
        }
        record.put("update_time", System.currentTimeMillis() / 1000);
    }

    public Map<String, Object> find(String kind, String id) {
        return id == null || id.isEmpty() ? null : store.table(kind).get(id);
    }

    /**
     * The records of kind that pass the filter, newest first.
     */
    public List<Map<String, Object>> list(String kind, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : store.table(kind).values()) {
            if (filter.test(record)) {
                result.add(record);
            }
        }
        Collections.reverse(result);
        return result;
    }

    /**
     * One page of items, in the list wrapper the app's list models read.
     */
    public static Map<String, Object> page(List<?> items, Request request) {
        int page = request.page();
        int size = request.pageSize();
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(items.subList(from, to)));
        data.put("total", items.size());
        data.put("count", items.size());
        data.put("page", page);
        data.put("pages", (items.size() + size - 1) / size);
        data.put("page_size", size);
        return data;
    }

    /**
     * Each record as view shows it to the reader, in the same order.
     */
    public static List<Map<String, Object>> views(List<Map<String, Object>> records, UnaryOperator<Map<String, Object>> view) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> record : records) {
            shown.add(view.apply(record));
        }
        return shown;
    }

    /**
     * Whether a record is the user's for a list of the given role: company, what the user owns;
     * developer, what the user works on; any other role, either.
     */
    public static boolean mine(String role, boolean owner, boolean developer) {
        return role.equals("company") ? owner : role.equals("developer") ? developer : owner || developer;
    }

    public static boolean is(Map<String, Object> record, String key, Object value) {
        Object stored = record.get(key);
        return stored != null && value != null && String.valueOf(stored).equals(String.valueOf(value));
    }

    public static String text(Map<String, Object> record, String key) {
        Object value = record.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static double number(Map<String, Object> record, String key) {
        try {
            return Double.parseDouble(text(record, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean contains(Map<String, Object> record, String keyword, String... keys) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (text(record, key).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of the record with fields added for the one who reads it.
     */
    public static Map<String, Object> copy(Map<String, Object> record) {
        return new LinkedHashMap<>(record);
    }

    /**
     * A file list as sent ([{path, file_name, file_size}]) with each file's full URL added.
     */
    public JsonElement files(Object sent) {
        JsonElement files = sent instanceof JsonElement ? ((JsonElement) sent).deepCopy() : parse(sent == null ? "[]" : sent.toString());
        if (files.isJsonArray()) {
            for (JsonElement file : files.getAsJsonArray()) {
                if (file.isJsonObject() && file.getAsJsonObject().has("path")) {
                    String path = file.getAsJsonObject().get("path").getAsString();
                    file.getAsJsonObject().addProperty("fileUrl", path.startsWith("http") ? path : store.pageUrl(path));
                }
            }
        }
        return files;
    }

    private static JsonElement parse(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return new JsonParser().parse("[]");
        }
    }
}
