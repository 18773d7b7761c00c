// Stand-in for the app's backend server: the service market and the user's rights. Providers'
// solutions, showcase cases, the circle page's banners, cash coupons and reward points are records the
// platform's staff put up (/__stub/records with fields); the lists filter them by what the app asks.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Market {

    private final Records records;

    public Market(Records records) {
        this.records = records;
    }

    /**
     * The solutions whose title or description holds keyword, one page of them as providers.
     */
    public Reply solutions(Request request) {
        List<Map<String, Object>> found = records.list("solution",
                solution -> Records.contains(solution, request.get("keyword"), "title", "description"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("providers", Records.page(found, request).get("list"));
        return Reply.ok(data);
    }

    public Reply solution(Request request) {
        Map<String, Object> solution = records.find("solution", request.get("id"));
        return solution == null ? Reply.fail("方案不存在") : Reply.ok(solution);
    }

    public Reply showcase(Request request) {
        return Reply.ok(Records.page(records.list("showcase", showcase -> true), request));
    }

    /**
     * The circle page's banners (flash: img, url).
     */
    public Reply find(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flash", records.list("flash", flash -> true));
        return Reply.ok(data);
    }

    /**
     * Searches related to keyword, each once as {keyword}: the titles of published recruit posts and
     * the names of works that hold it.
     */
    public Reply relevant(Request request) {
        String keyword = request.get("keyword");
        Set<String> words = new LinkedHashSet<>();
        for (Map<String, Object> recruit : records.list("recruit", recruit -> Records.is(recruit, "status", Recruits.PUBLISHED)
                && Records.contains(recruit, keyword, "title"))) {
            words.add(Records.text(recruit, "title"));
        }
        for (Map<String, Object> work : records.list("work", work -> Records.contains(work, keyword, "name"))) {
            words.add(Records.text(work, "name"));
        }
        List<Map<String, Object>> related = new ArrayList<>();
        for (String word : words) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("keyword", word);
            related.add(item);
        }
        return Reply.ok(related);
    }

    /**
     * The user's cash coupons (amount, begin_time, expire_time in seconds, use_scope_name; once used:
     * is_used 1, use_time, use_target_display, use_target_price), only the used or unused ones and the
     * expired or not when the call names is_used or is_expired.
     */
    public Reply cashCoupons(Request request) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> coupon : records.list("cash_coupon", coupon -> Records.is(coupon, "uid", request.user.uid))) {
            Map<String, Object> item = Records.copy(coupon);
            item.put("is_used", Records.is(coupon, "is_used", 1));
            item.put("is_expired", Records.number(coupon, "expire_time") < now);
            for (String key : new String[]{"begin_time", "expire_time", "use_time", "create_time"}) {
                item.put(key + "_formatted", formatted(coupon.get(key)));
            }
            if ((!request.has("is_used") || item.get("is_used").equals(request.get("is_used").equals("1")))
                    && (!request.has("is_expired") || item.get("is_expired").equals(request.get("is_expired").equals("1")))) {
                shown.add(item);
            }
        }
        return Reply.ok(Records.page(shown, request));
    }

    /**
     * The user's reward points as earned (change_value, reason), newest first.
     */
    public Reply rewardPointsHistory(Request request) {
        return Reply.ok(Records.page(Records.views(rewardPoints(request), points -> {
            Map<String, Object> item = Records.copy(points);
            item.put("create_time_formatted", formatted(points.get("create_time")));
            return item;
        }), request));
    }

    /**
     * The user's reward points: the sum of the points earned.
     */
    public Reply rewardPointsInfo(Request request) {
        long sum = 0;
        for (Map<String, Object> points : rewardPoints(request)) {
            sum += (long) Records.number(points, "change_value");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_points", sum);
        return Reply.ok(data);
    }

    private List<Map<String, Object>> rewardPoints(Request request) {
        return records.list("reward_points", points -> Records.is(points, "uid", request.user.uid));
    }

    private static String formatted(Object seconds) {
        return seconds instanceof Long ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) seconds * 1000)) : "";
    }
}
