// Stand-in for the app's backend server: the state, all in memory (users, SMS codes, records of each
// kind, uploaded files, orders), plus the reference data files under /backend/data/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class User {
        public String uid;
        public String pwdMd5;
        public String token;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        public boolean vip;
        /**
         * What get_info shows: uid, mobile, nickname, email and every profile field the user saved.
         */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /**
         * What only the server reads: bought and used quotas, agreements, the bank card.
         */
        public final Map<String, Object> state = new HashMap<>();

        public String name() {
            Object nickname = profile.get("nickname");
            return nickname == null ? "用户" + uid : nickname.toString();
        }
    }

    public static class Code {
        public String mobile;
        public String code;
        public String type;
    }

    public static class StoredFile {
        public String id;
        public String uid;
        public String group;
        public String name;
        public byte[] bytes;
    }

    public static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Code> codes = new HashMap<>();
    /**
     * The text of the last captcha image; one is asked for at login once a login has failed.
     */
    public String captcha;
    public int failedLogins;
    /**
     * A newer release of the app put up (version, update_type, url, description); null: none.
     */
    public Map<String, Object> release;
    /**
     * Tokens handed out by check_mobile_auth_code, each naming the mobile it was checked for.
     */
    public final Map<String, String> checkedTokens = new HashMap<>();
    public final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final List<String> log = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    public int port;

    public void reset() {
        users.clear();
        codes.clear();
        captcha = null;
        failedLogins = 0;
        release = null;
        checkedTokens.clear();
        tables.clear();
        files.clear();
        log.clear();
        counters.clear();
    }

    public String nextId(String kind) {
        int start = kind.equals("user") ? 10000 : 100;
        int next = counters.getOrDefault(kind, start) + 1;
        counters.put(kind, next);
        return String.valueOf(next);
    }

    public Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    /**
     * How many keys of the table start with prefix.
     */
    public int count(String table, String prefix) {
        return (int) table(table).keySet().stream().filter(key -> key.startsWith(prefix)).count();
    }

    /**
     * Puts the key in the table (an entry with when it was made), or takes it out when it is there;
     * true when it was put in.
     */
    public boolean toggle(String table, String key) {
        if (table(table).remove(key) != null) {
            return false;
        }
        table(table).put(key, made());
        return true;
    }

    /**
     * An entry of a like or follow table: when it was made.
     */
    static Map<String, Object> made() {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("create_time", System.currentTimeMillis() / 1000);
        return entry;
    }

    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public User userByLogin(String loginName) {
        for (User user : users.values()) {
            if (loginName.equals(user.profile.get("mobile")) || loginName.equals(user.profile.get("email"))
                    || loginName.equals(user.profile.get("login_name"))) {
                return user;
            }
        }
        return null;
    }

    public User newUser(String mobile, String plainPassword) {
        User user = new User();
        user.uid = nextId("user");
        user.pwdMd5 = md5(plainPassword);
        user.token = randomHex(16);
        user.profile.put("uid", user.uid);
        if (mobile != null) {
            user.profile.put("mobile", mobile);
            user.profile.put("login_mobile", mobile);
            user.profile.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        }
        users.put(user.uid, user);
        return user;
    }

    /**
     * Keeps the keyword of a search's first page, of a type (1 developers, 2 recruit posts), and
     * who searched (the search history and the most searched words).
     */
    public void searched(Request request, int type) {
        if (request.has("keyword") && request.page() == 1) {
            Map<String, Object> search = new LinkedHashMap<>();
            search.put("uid", request.user == null ? "" : request.user.uid);
            search.put("type", type);
            search.put("keyword", request.get("keyword"));
            table("search").put(nextId("search"), search);
        }
    }

    /**
     * The reference data file /backend/data/NAME.json, parsed once.
     */
    public JsonElement data(String name) {
        return data.computeIfAbsent(name, key -> {
            try (InputStream in = Store.class.getResourceAsStream("/backend/data/" + key + ".json")) {
                if (in == null) {
                    throw new IllegalStateException("missing data file /backend/data/" + key + ".json");
                }
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }).deepCopy();
    }

    /**
     * The occupation (first) and the direction (second) of directions.json that hold the direction
     * id, or null.
     */
    public JsonObject[] direction(String directionId) {
        for (JsonElement occupation : data("directions").getAsJsonArray()) {
            for (JsonElement direction : occupation.getAsJsonObject().getAsJsonArray("children")) {
                if (direction.getAsJsonObject().get("direction_id").getAsString().equals(directionId)) {
                    return new JsonObject[]{occupation.getAsJsonObject(), direction.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /**
     * The name of the city of geo.json with the id, or null.
     */
    public String cityName(String cityId) {
        for (JsonElement province : data("geo").getAsJsonArray()) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                if (city.getAsJsonObject().get("id").getAsString().equals(cityId)) {
                    return city.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * The user's page on the site.
     */
    public String personUrl(String uid) {
        return pageUrl("/person/" + uid);
    }

    /**
     * A page of the site, at path on this server's host.
     */
    public String pageUrl(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    public String fileUrl(StoredFile file) {
        return pageUrl(filePath(file));
    }

    public static String filePath(StoredFile file) {
        return "/files/" + file.id + "/" + file.name;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder builder = new StringBuilder();
        for (byte b : random) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public static String randomDigits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * A form value as it is kept: whole numbers become numbers, the rest stays text.
     */
    public static Object value(String text) {
        if (text.matches("-?(0|[1-9][0-9]{0,15})")) {
            return Long.parseLong(text);
        }
        return text;
    }
}
