// Stand-in for the app's backend server: users, login, SMS codes and profiles. A password is kept as
// md5(plain); each screen of the app sends its own derivation of it (see PASSWORD_SALTS).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Accounts {

    /**
     * The app's screens send x_password (v1: pass) as md5(md5(plain) + salt), each with its own salt:
     * LoginActivity, BindPhoneActivity, LoginActivity4Email / LoginOtherActivity, LoginManager.
     */
    private static final List<String> PASSWORD_SALTS = Arrays.asList("YOUR_PASSWORD_SALT", "YOUR_PASSWORD_SEED",
            "e79dbddfd35446a29d46938e4fb8ff2d", "PASSWORD_SALT_PLACEHOLDER");

    /**
     * Profile fields whose value is JSON text (User reads them as a list or an object).
     */
    private static final List<String> JSON_FIELDS = Arrays.asList("lang", "work_time_op");

    /**
     * Fields of update_info that are no profile data.
     */
    private static final List<String> NOT_PROFILE = Arrays.asList("x_uid", "x_password", "x_signature", "x_access_token",
            "uid", "pass", "authcode", "auth_code", "token", "login_mobile", "mobile");

    private final Store store;

    public Accounts(Store store) {
        this.store = store;
    }

    /**
     * The user the call's credentials name: x_uid + x_password (v2), uid + pass (v1), or x_access_token.
     */
    public static Store.User identify(Store store, Request request) {
        Store.User user = store.user(request.first("x_uid", "uid"));
        String password = request.first("x_password", "pass");
        if (user != null && matches(user, password)) {
            return user;
        }
        String token = request.get("x_access_token");
        if (!token.isEmpty()) {
            for (Store.User candidate : store.users.values()) {
                if (token.equals(candidate.token)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private static boolean matches(Store.User user, String sent) {
        for (String salt : PASSWORD_SALTS) {
            if (Store.md5(user.pwdMd5 + salt).equalsIgnoreCase(sent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A captcha is asked for once a login has failed, until a login succeeds.
     */
    public Reply prepareCaptcha(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("need_captcha", store.failedLogins > 0);
        return Reply.ok(data);
    }

    /**
     * A new captcha: its digits drawn as a PNG (the reply is the image, not the envelope).
     */
    public Reply captchaImage(Request request) {
        store.captcha = Store.randomDigits(4);
        return Reply.ok(digitsImage(store.captcha));
    }

    public Reply login(Request request) {
        if (request.has("weixin_code") || request.has("weibo_token")) {
            return Reply.fail("第三方账号登录暂不可用");
        }
        if (store.failedLogins > 0 && (store.captcha == null || !store.captcha.equals(request.get("captcha")))) {
            return Reply.fail("验证码错误");
        }
        Store.User user = store.userByLogin(request.get("login_name"));
        if (user == null) {
            store.failedLogins++;
            return Reply.fail("账号不存在");
        }
        if (!Store.md5(request.get("password")).equals(user.pwdMd5)) {
            store.failedLogins++;
            return Reply.fail(-101, "密码错误");
        }
        store.failedLogins = 0;
        store.captcha = null;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("access_token", user.token);
        return Reply.ok(data);
    }

    public Reply register(Request request) {
        String loginName = request.get("login_name");
        String password = request.get("password");
        if (loginName.isEmpty() || password.isEmpty()) {
            return Reply.fail("请填写账号和密码");
        }
        if (!password.equals(request.get("repeat_password")) && request.has("repeat_password")) {
            return Reply.fail("两次输入的密码不一致");
        }
        if (store.userByLogin(loginName) != null || request.has("email") && store.userByLogin(request.get("email")) != null) {
            return Reply.fail("该账号已注册");
        }
        Store.User user = store.newUser(null, password);
        user.profile.put("login_name", loginName);
        user.profile.put("nickname", request.has("nickname") ? request.get("nickname") : loginName);
        if (request.has("email")) {
            user.profile.put("email", request.get("email"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("password", user.pwdMd5);
        data.put("access_token", user.token);
        return Reply.ok(data);
    }

    /**
     * Registration with the phone, its SMS code and a password.
     */
    public Reply mobileRegister(Request request) {
        String mobile = request.get("login_mobile");
        if (store.userByLogin(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (request.get("password").isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (!useCode(mobile, request.get("code"))) {
            return Reply.fail("验证码错误");
        }
        Store.User user = store.newUser(mobile, request.get("password"));
        if (request.has("introduction")) {
            user.profile.put("introduction", request.get("introduction"));
        }
        return Reply.ok(null);
    }

    /**
     * SMS login; a mobile not seen before registers a user with a random password.
     */
    public Reply codeLogin(Request request) {
        String mobile = request.get("mobile");
        if (!useCode(mobile, request.get("code"))) {
            return Reply.fail("验证码错误");
        }
        Store.User user = store.userByLogin(mobile);
        if (user == null) {
            user = store.newUser(mobile, Store.randomHex(8));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("pwd", user.pwdMd5);
        data.put("access_token", user.token);
        return Reply.ok(data);
    }

    /**
     * One-key and social sign-in need the vendor's service, which is not available here.
     */
    public Reply signInServiceLogin(Request request) {
        return Reply.fail("该登录方式暂不可用");
    }

    public Reply sendCode(Request request) {
        String mobile = request.get("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号码");
        }
        if (request.get("type").equals("2") && store.userByLogin(mobile) == null) {
            return Reply.fail("该手机号未注册");
        }
        Store.Code code = new Store.Code();
        code.mobile = mobile;
        code.type = request.get("type");
        code.code = Store.randomDigits(6);
        store.codes.put(mobile, code);
        return Reply.ok(null);
    }

    /**
     * Checks a code without using it up (the next step sends it again).
     */
    public Reply checkCode(Request request) {
        String mobile = request.get("mobile");
        Store.Code code = store.codes.get(mobile);
        if (code == null || !code.code.equals(request.first("auth_code", "code"))) {
            return Reply.fail("验证码错误");
        }
        String token = Store.randomHex(16);
        store.checkedTokens.put(token, mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return Reply.ok(data);
    }

    /**
     * Identity by phone and ID card (when the old phone is gone): both must match the user's verified
     * real-name record. Hands back a token for the next step.
     */
    public Reply checkIdCard(Request request) {
        Store.User user = request.user;
        if (!Profiles.PASSED.equals(String.valueOf(user.profile.get("realname_verify_status")))) {
            return Reply.fail("请先实名认证");
        }
        if (!request.get("mobile").equals(user.profile.get("mobile"))
                || !request.get("id_card_no").equalsIgnoreCase(String.valueOf(user.profile.get("id_card_no")))) {
            return Reply.fail("手机号或身份证号与实名信息不符");
        }
        String token = Store.randomHex(16);
        store.checkedTokens.put(token, request.get("mobile"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return Reply.ok(data);
    }

    /**
     * Whether another user's real-name data holds the ID number (idCardNo): exist "true" with that
     * user and their home page, or "false".
     */
    public Reply idCardExists(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("exist", "false");
        for (Store.User other : store.users.values()) {
            if (other != request.user && request.get("idCardNo").equalsIgnoreCase(String.valueOf(other.profile.get("id_card_no")))) {
                data.put("exist", "true");
                data.put("uid", other.uid);
                data.put("url", store.personUrl(other.uid));
            }
        }
        return Reply.ok(data);
    }

    public Reply mobileExists(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("exist", store.userByLogin(request.get("mobile")) != null);
        return Reply.ok(data);
    }

    public Reply resetPassword(Request request) {
        String mobile = request.get("mobi");
        Store.User user = store.userByLogin(mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!useCode(mobile, request.get("auth"))) {
            return Reply.fail("验证码错误");
        }
        if (request.get("password").isEmpty()) {
            return Reply.fail("请输入密码");
        }
        user.pwdMd5 = Store.md5(request.get("password"));
        return Reply.ok(null);
    }

    public Reply changePassword(Request request) {
        Store.User user = request.user;
        if (!Store.md5(request.get("old_password")).equals(user.pwdMd5)) {
            return Reply.fail("原密码错误");
        }
        if (request.get("password").isEmpty() || !request.get("password").equals(request.get("repeat_password"))) {
            return Reply.fail("新密码两次输入不一致");
        }
        user.pwdMd5 = Store.md5(request.get("password"));
        return Reply.ok(null);
    }

    public Reply accessToken(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", request.user.uid);
        data.put("access_token", request.user.token);
        return Reply.ok(data);
    }

    /**
     * The user as view shows it, with the level, the names of the saved city and direction from
     * the reference lists, and the qualifications held.
     */
    public Reply getInfo(Request request) {
        Map<String, Object> data = view(request.user);
        data.putAll(new Profiles(store).level(request.user));
        String cityName = store.cityName(String.valueOf(data.get("city_op_id")));
        if (cityName != null) {
            data.put("city_op_name", cityName);
        }
        JsonObject[] direction = store.direction(String.valueOf(data.get("direction_op")));
        if (direction != null) {
            data.put("direction_name", direction[1].get("direction_name").getAsString());
        }
        data.put("certTags", Profiles.certTags(request.user));
        return Reply.ok(data);
    }

    /**
     * Saves the profile fields sent; login_mobile with auth_code binds a new login phone.
     */
    public Reply updateInfo(Request request) {
        Store.User user = request.user;
        if (request.has("login_mobile")) {
            String mobile = request.get("login_mobile");
            Store.User owner = store.userByLogin(mobile);
            if (owner != null && owner != user) {
                return Reply.fail("该手机号已被其他账号绑定");
            }
            if (!useCode(mobile, request.get("auth_code"))) {
                return Reply.fail("验证码错误");
            }
            user.profile.put("mobile", mobile);
            user.profile.put("login_mobile", mobile);
        }
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            String value = field.getValue().trim();
            if (NOT_PROFILE.contains(field.getKey()) || value.isEmpty()) {
                continue;
            }
            user.profile.put(field.getKey(), JSON_FIELDS.contains(field.getKey()) ? new JsonParser().parse(value) : value);
        }
        return Reply.ok(null);
    }

    /**
     * The user as others see it, with the ratings the user received: how many and their average.
     */
    public Reply publicInfo(Request request) {
        Store.User user = store.user(request.first("touid", "uid", "developer_uid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = publicView(user);
        List<Map<String, Object>> ratings = new Profiles(store).ratingsOf(user);
        data.put("rating_count", ratings.size());
        data.put("rating", Profiles.average(ratings));
        return Reply.ok(data);
    }

    public Reply homePage(Request request) {
        Store.User user = store.user(request.first("touid", "uid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("basic_info", publicView(user));
        data.put("skill_description", user.profile.getOrDefault("skill_description", ""));
        data.put("work_description", user.profile.getOrDefault("work_description", ""));
        data.put("is_follow", false);
        data.put("resume", Profiles.resume(user));
        return Reply.ok(data);
    }

    /**
     * How many signed-in users opened the user's home page (the visitors list is a page of the
     * site, which tells the server nothing, so none of them is marked seen).
     */
    public Reply unreadVisitorNum(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", String.valueOf(store.count("visit", request.user.uid + ":")));
        return Reply.ok(data);
    }

    /**
     * Keeps that a signed-in user opened the owner's home page.
     */
    static void visit(Store store, Store.User visitor, Store.User owner) {
        if (visitor != null && visitor != owner) {
            store.table("visit").put(owner.uid + ":" + visitor.uid, new LinkedHashMap<>());
        }
    }

    /**
     * The words searched most in a type, with how often (hot), and the signed-in user's own
     * searches of the type, latest first, each once (userHistory).
     */
    public Reply searchLog(Request request) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Set<String> mine = new LinkedHashSet<>();
        for (Map<String, Object> search : new Records(store).list("search", search -> Records.is(search, "type", request.get("type")))) {
            counts.merge(Records.text(search, "keyword"), 1, Integer::sum);
            if (request.user != null && Records.is(search, "uid", request.user.uid)) {
                mine.add(Records.text(search, "keyword"));
            }
        }
        List<Object> hot = new ArrayList<>();
        counts.entrySet().stream().sorted((one, other) -> other.getValue() - one.getValue()).limit(10).forEach(count -> {
            Map<String, Object> word = new LinkedHashMap<>(Collections.singletonMap("keyword", count.getKey()));
            word.put("num", String.valueOf(count.getValue()));
            hot.add(word);
        });
        List<Object> history = new ArrayList<>();
        for (String keyword : mine) {
            history.add(Collections.singletonMap("keyword", keyword));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hot", hot);
        data.put("userHistory", history);
        return Reply.ok(data);
    }

    public Reply userBase(Request request) {
        Store.User user = store.user(request.first("uid", "to_uid"));
        if (user == null) {
            user = request.user;
        }
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("nickname", user.name());
        data.put("icon_url", user.profile.getOrDefault("icon_url", ""));
        data.put("icon", user.profile.getOrDefault("icon_url", ""));
        data.put("occupation_op", user.profile.getOrDefault("occupation_op", ""));
        data.put("direction_op", user.profile.getOrDefault("direction_op", ""));
        return Reply.ok(data);
    }

    public Reply agree(Request request) {
        request.user.state.put("agreed_" + request.get("agreement_id"), "1");
        return Reply.ok(null);
    }

    public Reply hasAgreed(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isAgree", request.user.state.containsKey("agreed_" + request.get("agreement_id")));
        return Reply.ok(data);
    }

    /**
     * The user's settings: no_disturb "1" (push notices off) or "0".
     */
    public Reply setting(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("no_disturb", request.user.state.getOrDefault("no_disturb", "0"));
        return Reply.ok(data);
    }

    public Reply updateSetting(Request request) {
        if (request.has("no_disturb")) {
            request.user.state.put("no_disturb", request.get("no_disturb").equals("1") ? "1" : "0");
        }
        return Reply.ok(null);
    }

    /**
     * Whether the account may apply for deletion: not while an application waits.
     */
    public Reply checkCancelAccount(Request request) {
        if (request.user.state.containsKey("cancel_account")) {
            return Reply.fail("您已提交注销申请，请耐心等待");
        }
        return Reply.ok(null);
    }

    /**
     * An application to delete the account: the uid and the phone or e-mail typed must be the user's.
     */
    public Reply applyCancelAccount(Request request) {
        Store.User user = request.user;
        String contact = request.get("contact");
        if (!user.uid.equals(request.get("uid"))) {
            return Reply.fail("UID与当前账号不符");
        }
        if (!contact.equals(user.profile.get("mobile")) && !contact.equals(user.profile.get("email"))) {
            return Reply.fail("手机或邮箱与当前账号不符");
        }
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("contact", contact);
        application.put("reason", request.get("reason"));
        application.put("create_time", Store.now());
        user.state.put("cancel_account", application);
        return Reply.ok(null);
    }

    /**
     * A developer's ping (shown as available): once a day, five times with a membership.
     */
    public Reply ping(Request request) {
        Store.User user = request.user;
        String today = Store.now().substring(0, 10);
        int limit = user.vip ? 5 : 1;
        int used = store.count("ping", today + ":" + user.uid + ":");
        if (used >= limit) {
            return Reply.fail("今日ping次数已用完");
        }
        store.table("ping").put(today + ":" + user.uid + ":" + used, new LinkedHashMap<>());
        user.profile.put("ping_time", System.currentTimeMillis() / 1000);
        ProjectWork.dispatchWaiting(store);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ping_num", limit - used - 1);
        data.put("message", "ping成功，今日还可ping" + (limit - used - 1) + "次");
        data.put("vip_type", user.vip ? 2 : 0);
        return Reply.ok(data);
    }

    /**
     * The counts of the user's workbench.
     */
    public Reply workPlatformCount(Request request) {
        String uid = request.user.uid;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pendingNumber", new Workbench(store, new Records(store)).pending(uid));
        data.put("recruitPublishCount", count("recruit", "uid", uid));
        data.put("recruitDeveloperCount", count("recruit_apply", "uid", uid));
        data.put("hirerProjectNumber", count("project", "uid", uid));
        data.put("developerProjectNumber", count("project", "pro_appoint_uid", uid));
        data.put("developerWorkNumber", count("hire", "developer_uid", uid));
        return Reply.ok(data);
    }

    private int count(String kind, String key, String uid) {
        int count = 0;
        for (Map<String, Object> record : store.table(kind).values()) {
            count += Records.is(record, key, uid) ? 1 : 0;
        }
        return count;
    }

    /**
     * Saves the company info; its base part names the company the user publishes for.
     */
    public Reply saveCompany(Request request) {
        Store.User user = request.user;
        if (request.has("base")) {
            com.google.gson.JsonElement base = new JsonParser().parse(request.get("base"));
            if (base.isJsonObject() && base.getAsJsonObject().has("name")) {
                user.profile.put("company", base.getAsJsonObject().get("name").getAsString());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("company_id", user.uid);
        return Reply.ok(data);
    }

    /**
     * The user as get_info shows it to its owner.
     */
    public static Map<String, Object> view(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>(user.profile);
        data.put("uid", user.uid);
        data.put("nickname", user.name());
        data.put("is_vip", user.vip);
        data.put("isVip", user.vip);
        data.put("vip_status", user.vip ? 1 : 0);
        data.put("has_email", user.profile.containsKey("email"));
        data.putIfAbsent("direction_op", "");
        data.putIfAbsent("city_op", "");
        data.putIfAbsent("lang", new ArrayList<>());
        data.putIfAbsent("work_option", "0");
        data.putIfAbsent("freework_level", "0");
        if (user.vip) {
            data.putIfAbsent("vip_type_id", "1".equals(String.valueOf(user.profile.get("home_page_type"))) ? "3" : "2");
        }
        Profiles.addStates(user, data);
        data.putIfAbsent("user_bond", Finance.bond(user));
        return data;
    }

    /**
     * The user as others see it: no login phone or e-mail.
     */
    public static Map<String, Object> publicView(Store.User user) {
        Map<String, Object> data = view(user);
        data.remove("mobile");
        data.remove("login_mobile");
        data.remove("email");
        return data;
    }

    /**
     * A PNG of the digits in seven-segment form (no fonts needed).
     */
    private static byte[] digitsImage(String digits) {
        int[] segmentsOf = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{0, 0, 20, 4}, {16, 0, 4, 18}, {16, 18, 4, 18}, {0, 32, 20, 4}, {0, 18, 4, 18},
                {0, 0, 4, 18}, {0, 16, 20, 4}};
        BufferedImage image = new BufferedImage(28 * digits.length() + 12, 50,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int on = segmentsOf[digits.charAt(i) - '0'];
            for (int segment = 0; segment < segments.length; segment++) {
                if ((on & 1 << segment) != 0) {
                    int[] rect = segments[segment];
                    graphics.fillRect(10 + 28 * i + rect[0], 7 + rect[1], rect[2], rect[3]);
                }
            }
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Uses up the last code sent to mobile if code is it.
     */
    private boolean useCode(String mobile, String code) {
        Store.Code sent = store.codes.get(mobile);
        if (sent == null || code.isEmpty() || !sent.code.equals(code)) {
            return false;
        }
        store.codes.remove(mobile);
        return true;
    }
}
