// Stand-in for the app's backend server: one parsed call (path, form or multipart fields, uploaded
// parts, JSON body) and the user its credentials name.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    /**
     * An uploaded part of a multipart body.
     */
    public static class Part {
        public String name;
        public String fileName;
        public byte[] bytes;
    }

    public final String method;
    public final String path;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public JsonObject json;
    public Store.User user;

    public Request(String method, String path, String query, String contentType, InputStream body) throws IOException {
        this.method = method;
        this.path = path;
        if (query != null) {
            readForm(query);
        }
        byte[] bytes = readAll(body);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            readMultipart(bytes, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/json")) {
            JsonElement element = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        fields.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } else if (bytes.length > 0) {
            readForm(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    public String get(String key) {
        String value = fields.get(key);
        return value == null ? "" : value.trim();
    }

    /**
     * The first of the keys that the call carries, or "".
     */
    public String first(String... keys) {
        for (String key : keys) {
            if (!get(key).isEmpty()) {
                return get(key);
            }
        }
        return "";
    }

    public boolean has(String key) {
        return !get(key).isEmpty();
    }

    public int getInt(String key, int fallback) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int page() {
        return Math.max(1, getInt("page", getInt("p", 1)));
    }

    public int pageSize() {
        for (String key : new String[]{"page_size", "pageSize", "pagesize", "size"}) {
            int size = getInt(key, 0);
            if (size > 0) {
                return size;
            }
        }
        return 20;
    }

    private void readForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.name = name;
                part.fileName = fileName;
                part.bytes = content;
                parts.put(name, part);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int begin = at + name.length() + 3;
        return headers.substring(begin, headers.indexOf('"', begin));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
