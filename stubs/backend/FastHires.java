// Stand-in for the app's backend server: "hire-through" (雇佣直通车) bulk bookings. A company buys
// a booking for a number of developers (product 7), then posts what it needs; the booking keeps
// its progress until enough developers take it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FastHires {

    /**
     * Waiting for developers to take it (8 = enough took it, 10 = too few, refunded).
     */
    static final int PROCESSING = 4;

    private final Store store;
    private final Records records;

    public FastHires(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    private static boolean verified(Store.User user) {
        return String.valueOf(user.profile.get("company_verify_status")).equals("2");
    }

    /**
     * The bought bookings not posted yet: one entry {number, amount} per purchase.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> unused(Store.User user) {
        return (List<Object>) user.state.computeIfAbsent("fast_hire_unused", key -> new ArrayList<>());
    }

    /**
     * The price of a booking for number developers: the tier's price, halved for a verified company.
     */
    static BigDecimal price(Store store, Store.User user, int number) {
        for (JsonElement tier : store.data("fast_hire").getAsJsonObject().getAsJsonArray("tiers")) {
            if (tier.getAsJsonObject().get("number").getAsInt() == number) {
                BigDecimal price = tier.getAsJsonObject().get("price").getAsBigDecimal();
                return verified(user) ? price.divide(BigDecimal.valueOf(2)) : price;
            }
        }
        return null;
    }

    /**
     * A paid order of product 7: one more booking of that many developers.
     */
    static void bought(Store.User buyer, Map<String, Object> order) {
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("number", Records.text(order, "number"));
        purchase.put("amount", Records.text(order, "amount"));
        unused(buyer).add(purchase);
    }

    public Reply prepare(Request request) {
        JsonObject data = store.data("fast_hire").getAsJsonObject();
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("is_half_price", verified(request.user));
        shown.put("has_unused_fast_hire", !unused(request.user).isEmpty());
        shown.put("display_texts", data.get("display_texts"));
        List<Object> tiers = new ArrayList<>();
        for (JsonElement tier : data.getAsJsonArray("tiers")) {
            int number = tier.getAsJsonObject().get("number").getAsInt();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("number", number);
            item.put("free_count", 0);
            item.put("price_current", price(store, request.user, number));
            item.put("price_origin", tier.getAsJsonObject().get("price").getAsBigDecimal());
            tiers.add(item);
        }
        shown.put("price_info", tiers);
        return Reply.ok(shown);
    }

    /**
     * Posts the need of the oldest unused booking; refused when none was bought.
     */
    public Reply appoint(Request request) {
        List<Object> unused = unused(request.user);
        if (unused.isEmpty()) {
            return Reply.fail("请先购买雇佣直通车");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> purchase = (Map<String, Object>) unused.remove(0);
        Map<String, Object> booking = records.create("fast_hire", "id", request);
        booking.put("fast_hire_quantity", purchase.get("number"));
        booking.put("fast_hire_fee", purchase.get("amount"));
        booking.put("fast_hire_order_receiving", 0);
        booking.put("occupation_name", occupationName(request.get("occupation_id")));
        booking.put("status", PROCESSING);
        booking.put("status_name", "进行中");
        booking.put("hire_type", 2);
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("nickname", request.user.name());
        progress.put("icon_url", request.user.profile.getOrDefault("icon_url", ""));
        progress.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        progress.put("content", "发布了雇佣直通车，正在为您匹配开发者");
        List<Object> log = new ArrayList<>();
        log.add(progress);
        booking.put("progress", log);
        return Reply.ok(new LinkedHashMap<>());
    }

    /**
     * The bookings the company posted (hire_type 2); other lists go to the plain hires.
     */
    public Reply.Handler list(Reply.Handler hires) {
        return request -> {
            if (request.getInt("hire_type", 0) != 2) {
                return hires.handle(request);
            }
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> booking : records.list("fast_hire", booking -> Records.is(booking, "uid", request.user.uid))) {
                Map<String, Object> item = Records.copy(booking);
                item.remove("progress");
                shown.add(item);
            }
            return Reply.ok(Records.page(shown, request));
        };
    }

    public Reply progress(Request request) {
        Map<String, Object> booking = records.find("fast_hire", request.get("id"));
        if (booking == null || !Records.is(booking, "uid", request.user.uid)) {
            return Reply.fail("雇佣直通车不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", String.valueOf(booking.get("status")));
        info.put("fast_hire_quantity", String.valueOf(booking.get("fast_hire_quantity")));
        info.put("fast_hire_order_receiving", String.valueOf(booking.get("fast_hire_order_receiving")));
        info.put("developer_list", new ArrayList<>());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hire_info", info);
        data.put("list", booking.get("progress"));
        return Reply.ok(data);
    }

    private String occupationName(String id) {
        for (JsonElement item : store.data("directions").getAsJsonArray()) {
            JsonObject occupation = item.getAsJsonObject();
            if (occupation.get("occupation_id").getAsString().equals(id)) {
                return occupation.get("occupation_name").getAsString();
            }
        }
        return "";
    }
}
