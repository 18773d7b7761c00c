// Stand-in for the app's backend server: the requirement hotline (快速发布). Anyone, logged in or
// not, leaves a name, a phone number and what they look for; the service team calls back.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Hotline {

    private final Store store;

    public Hotline(Store store) {
        this.store = store;
    }

    public Reply createNotLoginUser(Request request) {
        String phone = request.get("phone");
        if (!phone.matches("1[0-9]{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        Map<String, Object> requirement = new LinkedHashMap<>();
        String id = store.nextId("requirement");
        requirement.put("id", id);
        requirement.put("uid", request.user == null ? "" : request.user.uid);
        requirement.put("name", request.get("name"));
        requirement.put("phone", phone);
        requirement.put("service_type", request.getInt("service_type", 0));
        requirement.put("from", request.get("from"));
        requirement.put("create_time", Store.now());
        store.table("requirement").put(id, requirement);
        return Reply.ok(null);
    }
}
