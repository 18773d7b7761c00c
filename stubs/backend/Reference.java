// Stand-in for the app's backend server: reference data (cities, directions, industries, skills,
// dictionaries, settings) served from the JSON files under /backend/data/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reference {

    private final Store store;

    public Reference(Store store) {
        this.store = store;
    }

    /**
     * A handler answering the data file as it is.
     */
    public Reply.Handler file(String name) {
        return request -> Reply.ok(store.data(name));
    }

    public Reply provinces(Request request) {
        JsonArray provinces = new JsonArray();
        for (JsonElement province : store.data("geo").getAsJsonArray()) {
            JsonObject item = new JsonObject();
            item.add("id", province.getAsJsonObject().get("id"));
            item.add("name", province.getAsJsonObject().get("name"));
            provinces.add(item);
        }
        return Reply.ok(provinces);
    }

    /**
     * Every city with its districts, or those of one province (prov_id).
     */
    public Reply cities(Request request) {
        return Reply.ok(cities(request.get("prov_id")));
    }

    private JsonArray cities(String provinceId) {
        JsonArray cities = new JsonArray();
        for (JsonElement province : store.data("geo").getAsJsonArray()) {
            if (provinceId.isEmpty() || province.getAsJsonObject().get("id").getAsString().equals(provinceId)) {
                cities.addAll(province.getAsJsonObject().getAsJsonArray("children"));
            }
        }
        return cities;
    }

    /**
     * Skills whose name contains keyword, as {id, name}, at most limit of them.
     */
    public Reply selectSkill(Request request) {
        JsonArray found = new JsonArray();
        int limit = request.getInt("limit", 20);
        for (JsonElement skill : skills()) {
            String name = skill.getAsJsonObject().get("skill_name").getAsString();
            if (found.size() < limit && name.toLowerCase().contains(request.get("keyword").toLowerCase())) {
                JsonObject item = new JsonObject();
                item.add("id", skill.getAsJsonObject().get("skill_id"));
                item.addProperty("name", name);
                found.add(item);
            }
        }
        return Reply.ok(found);
    }

    /**
     * The industry picker's search: the industries and sub-industries whose name holds keywords, as list.
     */
    public Reply categorySearch(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement industry : store.data("works_filter").getAsJsonObject().getAsJsonArray("industry")) {
            JsonArray industries = new JsonArray();
            industries.add(industry);
            industries.addAll(industry.getAsJsonObject().getAsJsonArray("children"));
            for (JsonElement item : industries) {
                if (item.getAsJsonObject().get("name").getAsString().toLowerCase().contains(request.get("keywords").toLowerCase())) {
                    found.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", found);
        return Reply.ok(result);
    }

    private JsonArray skills() {
        JsonArray skills = new JsonArray();
        for (JsonElement group : store.data("skills").getAsJsonArray()) {
            skills.addAll(group.getAsJsonObject().getAsJsonArray("child"));
        }
        return skills;
    }

    /**
     * Options of the recruit filters: cities, hot cities, provinces, directions, common skills.
     */
    public Reply recruitOptions(Request request) {
        JsonObject options = new JsonObject();
        JsonArray cities = cities("");
        JsonArray hotCities = new JsonArray();
        for (JsonElement city : cities) {
            if (city.getAsJsonObject().get("is_hot").getAsInt() == 1) {
                hotCities.add(city);
            }
        }
        options.add("cities", cities);
        options.add("hotCities", hotCities);
        options.add("provinces", (JsonElement) provinces(request).data);
        options.add("direction", store.data("directions"));
        JsonArray common = new JsonArray();
        for (JsonElement skill : skills()) {
            JsonObject item = new JsonObject();
            item.add("skillID", skill.getAsJsonObject().get("skill_id"));
            item.add("skillName", skill.getAsJsonObject().get("skill_name"));
            common.add(item);
        }
        options.add("commonSkills", common);
        return Reply.ok(options);
    }

    /**
     * The monthly salary range of a cloud job's weekly hours group.
     */
    public Reply salaryRange(Request request) {
        for (JsonElement group : store.data("cloud_options").getAsJsonObject().getAsJsonArray("workHoursGroup")) {
            if (group.getAsJsonObject().get("id").getAsString().equals(request.get("work_hours_group"))) {
                Map<String, Object> range = new LinkedHashMap<>();
                range.put("min", group.getAsJsonObject().get("min").getAsInt());
                range.put("max", group.getAsJsonObject().get("max").getAsInt());
                return Reply.ok(range);
            }
        }
        return Reply.fail("请选择工作时间");
    }

    /**
     * The slides (banner ads) of one list position; image paths are on this server.
     */
    public Reply slides(Request request) {
        JsonArray shown = new JsonArray();
        JsonElement slides = store.data("slides").getAsJsonObject().get(request.get("position"));
        if (slides != null) {
            for (JsonElement slide : slides.getAsJsonArray()) {
                JsonObject item = slide.getAsJsonObject();
                item.addProperty("imageAbs", store.pageUrl(item.get("imageAbs").getAsString()));
                shown.add(item);
            }
        }
        return Reply.ok(shown);
    }

    /**
     * The ad of one position (the start screen's): the first of its slides, or none.
     */
    public Reply ad(Request request) {
        JsonArray slides = (JsonArray) slides(request).data;
        return Reply.ok(slides.size() == 0 ? new JsonObject() : slides.get(0));
    }

    /**
     * The newest release: the app's own version, 4.49.11 (no update), until a newer one is put up.
     */
    public Reply checkUpdate(Request request) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("version", "4.49.11");
        info.put("update_type", 0);
        info.put("show_circle", 1);
        info.put("url", "");
        info.put("description", "");
        info.put("date", "");
        if (store.release != null) {
            info.putAll(store.release);
        }
        return Reply.ok(info);
    }
}
