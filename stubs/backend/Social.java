// Stand-in for the app's backend server: messages between users, portfolio works, circle posts with
// likes and comments, follows, the older home page, and the developer lists and search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Social {

    /**
     * New chat contacts per day without and with a membership, and the chat time per contact without
     * one.
     */
    private static final int DAILY_CHATS = 5;
    private static final int DAILY_CHATS_VIP = 50;
    private static final int CHAT_SECONDS = 1800;

    private final Store store;
    private final Records records;

    public Social(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    public Reply sendMessage(Request request) {
        if (store.user(request.get("to_uid")) == null) {
            return Reply.fail("用户不存在");
        }
        if (request.get("content").isEmpty()) {
            return Reply.fail("请输入内容");
        }
        Map<String, Object> message = records.create("message", "id", request);
        message.put("fromuid", request.user.uid);
        message.put("read", 0);
        return Reply.ok(null);
    }

    /**
     * The conversation with fromuid, oldest first; reading it marks the partner's messages read.
     */
    public Reply conversation(Request request) {
        String me = request.user.uid;
        String other = request.get("fromuid");
        Store.User partner = store.user(other);
        if (partner == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> found = records.list("message", message -> between(message, me, other));
        Collections.reverse(found);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> message : found) {
            if (Records.is(message, "to_uid", me)) {
                message.put("read", 1);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", message.get("id"));
            item.put("uid", me);
            item.put("fromuid", message.get("fromuid"));
            item.put("msg_group", "user");
            item.put("content", message.get("content"));
            item.put("time", message.get("create_date"));
            item.put("to_obj", person(partner));
            item.put("my_obj", person(request.user));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", "user");
        data.put("top_message", "");
        data.put("footer_message", "");
        data.put("to_obj", person(partner));
        data.put("list", list);
        return Reply.ok(data);
    }

    /**
     * One entry per conversation partner: last message, time and unread count.
     */
    public Reply conversations(Request request) {
        String me = request.user.uid;
        Map<String, Map<String, Object>> byPartner = new LinkedHashMap<>();
        for (Map<String, Object> message : records.list("message", message -> Records.is(message, "fromuid", me) || Records.is(message, "to_uid", me))) {
            String other = Records.is(message, "fromuid", me) ? Records.text(message, "to_uid") : Records.text(message, "fromuid");
            Map<String, Object> entry = byPartner.get(other);
            if (entry == null) {
                Store.User partner = store.user(other);
                entry = new LinkedHashMap<>();
                entry.put("name", partner.name());
                entry.put("icon", partner.profile.getOrDefault("icon_url", ""));
                entry.put("num", 0);
                entry.put("desc", message.get("content"));
                entry.put("time", message.get("create_date"));
                entry.put("fromuid", other);
                entry.put("msg_group", "user");
                entry.put("type", "user");
                byPartner.put(other, entry);
            }
            if (Records.is(message, "to_uid", me) && Records.is(message, "read", 0)) {
                entry.put("num", (int) entry.get("num") + 1);
            }
        }
        return Reply.ok(new ArrayList<>(byPartner.values()));
    }

    public Reply unreadCount(Request request) {
        int unread = records.list("message", message -> Records.is(message, "to_uid", request.user.uid) && Records.is(message, "read", 0)).size();
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"commit_hirer", "commit_developer", "community_other", "system", "work", "balance", "reply", "at"}) {
            data.put(key, 0);
        }
        data.put("total", unread);
        return Reply.ok(data);
    }

    /**
     * Starts a chat with toUID. New contacts per day are limited, more with a membership (-12 for a
     * user without one, -13 beyond the members' limit).
     */
    public Reply startChat(Request request) {
        Store.User me = request.user;
        Store.User other = store.user(request.get("toUID"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        String today = Store.now().substring(0, 10);
        String key = today + ":" + me.uid + ":" + other.uid;
        Map<String, Map<String, Object>> chats = store.table("chat");
        if (!chats.containsKey(key) && other != me) {
            int started = store.count("chat", today + ":" + me.uid + ":");
            if (!me.vip && started >= DAILY_CHATS) {
                return Reply.fail(-12, "今日可发起的沟通已达" + DAILY_CHATS + "人，开通会员可沟通更多开发者");
            }
            if (me.vip && started >= DAILY_CHATS_VIP) {
                return Reply.fail(-13, "今日可发起的沟通已达上限，请联系客服");
            }
            chats.put(key, new LinkedHashMap<>());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chat_type", "");
        Map<String, Object> exchange = Chats.accepted(store, me.uid, other.uid);
        data.put("nameCardId", exchange == null ? "" : exchange.get("nameCardId"));
        data.put("selfInfo", chatUser(me));
        data.put("toUser", chatUser(other));
        return Reply.ok(data);
    }

    /**
     * The user's IM account (the IM service's user id and signature).
     */
    public Reply imAccount(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tencent", chatUser(request.user).get("tencent"));
        return Reply.ok(data);
    }

    private static Map<String, Object> chatUser(Store.User user) {
        Map<String, Object> chatUser = new LinkedHashMap<>();
        chatUser.put("uid", user.uid);
        chatUser.put("nickname", user.name());
        chatUser.put("iconUrl", user.profile.getOrDefault("icon_url", ""));
        chatUser.put("homePageType", Money.intValue(user.profile.get("home_page_type")));
        Map<String, Object> tencent = new LinkedHashMap<>();
        tencent.put("uid", user.uid);
        tencent.put("sig", Store.md5("im:" + user.uid + ":" + user.token));
        chatUser.put("tencent", tencent);
        return chatUser;
    }

    /**
     * The two sides of a chat with developer_uid and the chat time left: unlimited with a membership.
     */
    public Reply chatData(Request request) {
        Store.User developer = store.user(request.get("developer_uid"));
        if (developer == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_developer", chatSide(developer));
        data.put("user_demander", chatSide(request.user));
        data.put("unlimited_chat_time", request.user.vip);
        data.put("chat_remain_seconds", request.user.vip ? 0 : CHAT_SECONDS);
        return Reply.ok(data);
    }

    private static Map<String, Object> chatSide(Store.User user) {
        Map<String, Object> side = new LinkedHashMap<>();
        side.put("uid", user.uid);
        side.put("nick", user.name());
        side.put("iconUrl", user.profile.getOrDefault("icon_url", ""));
        return side;
    }

    private static boolean between(Map<String, Object> message, String one, String other) {
        return Records.is(message, "fromuid", one) && Records.is(message, "to_uid", other)
                || Records.is(message, "fromuid", other) && Records.is(message, "to_uid", one);
    }

    private static Map<String, Object> person(Store.User user) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("uid", user.uid);
        person.put("nickname", user.name());
        person.put("icon_url", user.profile.getOrDefault("icon_url", ""));
        person.put("icon", user.profile.getOrDefault("icon_url", ""));
        return person;
    }

    /**
     * Saves a work from the JSON body; with wid it updates that work.
     */
    public Reply saveWork(Request request) {
        Map<String, Object> work = records.find("work", request.get("wid"));
        if (work != null && !Records.is(work, "uid", request.user.uid)) {
            return Reply.fail("作品不存在");
        }
        if (work == null) {
            work = records.create("work", "wid", request);
        } else {
            records.merge(work, request);
        }
        return Reply.ok(null);
    }

    public Reply deleteWork(Request request) {
        Map<String, Object> work = records.find("work", request.first("id", "wid"));
        if (work == null || !Records.is(work, "uid", request.user.uid)) {
            return Reply.fail("作品不存在");
        }
        store.table("work").remove(Records.text(work, "wid"));
        return Reply.ok(null);
    }

    /**
     * The works of touid (or of uid, which is the caller itself when it names no one), as the
     * portfolio lists them.
     */
    public Reply userWorks(Request request) {
        String owner = request.first("touid", "uid");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> work : records.list("work", work -> Records.is(work, "uid", owner))) {
            list.add(workItem(work, request.user));
        }
        return Reply.ok(list);
    }

    public Reply searchWorks(Request request) {
        String keyword = request.get("keyword");
        Set<String> tags = new HashSet<>();
        if (request.json != null && request.json.has("tags") && request.json.get("tags").isJsonArray()) {
            for (JsonElement tag : request.json.getAsJsonArray("tags")) {
                tags.add(tag.getAsString());
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> work : records.list("work", work -> Records.contains(work, keyword, "name", "ywbj", "gnjs", "xmsx")
                && workTags(work).containsAll(tags))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", work.get("wid"));
            item.put("name", work.get("name"));
            item.put("description", work.get("ywbj"));
            item.put("duty", work.get("gnjs"));
            item.put("icon", firstImage(work));
            item.put("create_time", work.get("create_time"));
            item.put("type", work.getOrDefault("type", 0));
            list.add(item);
        }
        return Reply.ok(Records.page(list, request));
    }

    /**
     * The labels {id, name, sub_title} of the platforms, industries or skills (key) the work was saved
     * with; sub_title is the filter label (works_filter) that finds works carrying it.
     */
    private List<Object> labels(Map<String, Object> work, String key) {
        Set<String> ids = new HashSet<>();
        if (work.get(key) instanceof JsonArray) {
            for (JsonElement item : (JsonArray) work.get(key)) {
                ids.add(item.isJsonArray() ? item.getAsJsonArray().get(item.getAsJsonArray().size() - 1).getAsString() : item.getAsString());
            }
        }
        List<Object> labels = new ArrayList<>();
        for (JsonElement group : store.data("works_filter").getAsJsonObject().getAsJsonArray(key)) {
            List<JsonElement> candidates = new ArrayList<>();
            candidates.add(group);
            if (group.getAsJsonObject().has("children")) {
                group.getAsJsonObject().getAsJsonArray("children").forEach(candidates::add);
            }
            for (JsonElement candidate : candidates) {
                JsonObject label = candidate.getAsJsonObject();
                if (ids.contains(label.get("id").getAsString()) && (key.equals("platform") || candidate != group)) {
                    Map<String, Object> shown = new LinkedHashMap<>();
                    shown.put("id", label.get("id").getAsString());
                    shown.put("name", label.get("name").getAsString());
                    shown.put("sub_title", group.getAsJsonObject().get("sub_title").getAsString());
                    labels.add(shown);
                }
            }
        }
        return labels;
    }

    /**
     * The filter labels (works_filter sub_title) a work carries: its platforms, and the groups of
     * its industries and skills.
     */
    private Set<String> workTags(Map<String, Object> work) {
        Set<String> ids = new HashSet<>();
        for (String key : new String[]{"platform", "industry", "skill"}) {
            Object value = work.get(key);
            if (value instanceof JsonArray) {
                for (JsonElement item : (JsonArray) value) {
                    String id = item.isJsonArray() ? item.getAsJsonArray().get(0).getAsString() : item.getAsString();
                    ids.add(key + ":" + id);
                }
            }
        }
        Set<String> tags = new HashSet<>();
        JsonObject filters = store.data("works_filter").getAsJsonObject();
        for (String key : new String[]{"platform", "industry", "skill"}) {
            for (JsonElement group : filters.getAsJsonArray(key)) {
                JsonObject label = group.getAsJsonObject();
                boolean carried = ids.contains(key + ":" + label.get("id").getAsString());
                if (label.has("children")) {
                    for (JsonElement child : label.getAsJsonArray("children")) {
                        carried |= ids.contains(key + ":" + child.getAsJsonObject().get("id").getAsString());
                    }
                }
                if (carried && label.has("sub_title")) {
                    tags.add(label.get("sub_title").getAsString());
                }
            }
        }
        return tags;
    }

    public Reply workDetail(Request request) {
        Map<String, Object> work = records.find("work", request.get("wid"));
        if (work == null) {
            return Reply.fail("作品不存在");
        }
        if (request.path.endsWith("get_detail")) {
            Map<String, Object> item = workItem(work, request.user);
            item.put("isGood", liked(work, request.user) ? "1" : "0");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", work.get("uid"));
            user.put("nickname", item.get("nickname"));
            user.put("icon_url", store.user(Records.text(work, "uid")).profile.getOrDefault("icon_url", ""));
            item.put("user", user);
            return Reply.ok(item);
        }
        work.put("browse", (int) Records.number(work, "browse") + 1);
        Map<String, Object> data = Records.copy(work);
        data.put("title", work.get("name"));
        data.put("content", work.get("gnjs"));
        Store.User owner = store.user(Records.text(work, "uid"));
        data.put("user_info", person(owner));
        data.put("similar", new ArrayList<>());
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"xmsx", "ywbj", "gnjs", "type", "browse"}) {
            info.put(key, String.valueOf(work.getOrDefault(key, "")));
        }
        for (String key : new String[]{"platform", "industry", "skill"}) {
            data.put(key + "_data", labels(work, key));
            info.put(key + "_data", labels(work, key));
        }
        info.put("imglist", work.getOrDefault("imglist", new ArrayList<>()));
        info.put("title", work.get("name"));
        info.put("content", work.get("gnjs"));
        data.put("info", info);
        return Reply.ok(data);
    }

    /**
     * Likes a work (port_id or wid), or takes the like back when the user has liked it: the work's
     * likes now (count) and whether the like was taken back (is_cancel).
     */
    public Reply workGood(Request request) {
        Map<String, Object> work = records.find("work", request.first("port_id", "wid"));
        if (work == null) {
            return Reply.fail("作品不存在");
        }
        boolean cancel = !store.toggle("work_like", work.get("wid") + ":" + request.user.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", workLikes(work));
        data.put("is_cancel", cancel);
        return Reply.ok(data);
    }

    private int workLikes(Map<String, Object> work) {
        return store.count("work_like", work.get("wid") + ":");
    }

    private boolean liked(Map<String, Object> work, Store.User viewer) {
        return viewer != null && store.table("work_like").containsKey(work.get("wid") + ":" + viewer.uid);
    }

    /**
     * A comment (body) on a work (wid).
     */
    public Reply workReply(Request request) {
        if (records.find("work", request.get("wid")) == null) {
            return Reply.fail("作品不存在");
        }
        if (request.get("body").trim().isEmpty()) {
            return Reply.fail("请输入内容");
        }
        records.create("work_reply", "id", request);
        return Reply.ok(null);
    }

    /**
     * A work as the lists show it to the viewer: with its likes (plus_co) and, when the viewer
     * liked it, worksplus_id "1".
     */
    private Map<String, Object> workItem(Map<String, Object> work, Store.User viewer) {
        Store.User owner = store.user(Records.text(work, "uid"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("wid", work.get("wid"));
        item.put("uid", work.get("uid"));
        item.put("name", work.get("name"));
        item.put("nickname", owner.name());
        item.put("description", work.get("ywbj"));
        item.put("content", work.get("gnjs"));
        item.put("icon_url", firstImage(work));
        item.put("icon_small", firstImage(work));
        item.put("icon_large", firstImage(work));
        item.put("browse", (int) Records.number(work, "browse"));
        item.put("rank", (int) Records.number(work, "rank"));
        item.put("url", work.getOrDefault("url", ""));
        item.put("image_list", imageList(work));
        item.put("edit_ti", String.valueOf(work.get("update_time")));
        item.put("update_time_name", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) Records.number(work, "update_time") * 1000)));
        item.put("work_url", store.pageUrl("/w/" + work.get("wid")));
        item.put("plus_co", workLikes(work));
        item.put("worksplus_id", liked(work, viewer) ? "1" : "");
        return item;
    }

    /**
     * The work's screenshot URLs, comma separated.
     */
    private static String imageList(Map<String, Object> work) {
        StringBuilder list = new StringBuilder();
        Object images = work.get("imglist");
        if (images instanceof JsonArray) {
            for (JsonElement image : (JsonArray) images) {
                if (image.isJsonObject() && image.getAsJsonObject().has("url")) {
                    list.append(list.length() == 0 ? "" : ",").append(image.getAsJsonObject().get("url").getAsString());
                }
            }
        }
        return list.toString();
    }

    private static String firstImage(Map<String, Object> work) {
        Object images = work.get("imglist");
        if (images instanceof JsonArray && ((JsonArray) images).size() > 0) {
            JsonElement first = ((JsonArray) images).get(0);
            return first.isJsonObject() && first.getAsJsonObject().has("url") ? first.getAsJsonObject().get("url").getAsString() : "";
        }
        return "";
    }

    /**
     * A circle post: title, images (comma separated URLs), type.
     */
    public Reply addDynamic(Request request) {
        if (request.get("title").isEmpty()) {
            return Reply.fail("请输入内容");
        }
        Map<String, Object> post = records.create("dynamic", "dynamicId", request);
        JsonArray images = new JsonArray();
        for (String url : request.get("img").split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("img", url.trim());
                images.add(image);
            }
        }
        post.put("img", images);
        post.put("type", request.getInt("typeId", 0));
        return Reply.ok(null);
    }

    /**
     * Circle posts: one (dynamic_id), of a type (type_id), or of followed users (where_type 1).
     */
    public Reply dynamics(Request request) {
        Set<String> followed = follows(request.user);
        String dynamicId = request.get("dynamic_id");
        String type = request.get("type_id");
        boolean following = request.get("where_type").equals("1");
        List<Map<String, Object>> found = records.list("dynamic", post -> (dynamicId.isEmpty() || Records.is(post, "dynamicId", dynamicId))
                && (type.isEmpty() || type.equals("0") || Records.is(post, "typeId", type))
                && (!following || followed.contains(Records.text(post, "uid"))));
        if (request.get("order_type").equals("1")) {
            found.sort((one, other) -> likes(other) - likes(one));
        }
        Map<String, Object> data = Records.page(dynamicViews(found, request.user), request);
        data.put("lastId", found.isEmpty() ? 0 : Integer.parseInt(Records.text(found.get(found.size() - 1), "dynamicId")));
        if (!type.isEmpty() && !type.equals("0")) {
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("name", circleName(type));
            header.put("desc", "");
            header.put("icon", "");
            header.put("total", found.size());
            header.put("view_num", 0);
            header.put("share_title", circleName(type));
            header.put("share_desc", "");
            header.put("share_icon", "");
            header.put("share_url", store.pageUrl("/circle/" + type));
            data.put("header", header);
        }
        return Reply.ok(data);
    }

    public Reply userDynamics(Request request) {
        Store.User owner = request.has("to_uid") ? store.user(request.get("to_uid")) : request.user;
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> found = records.list("dynamic", post -> Records.is(post, "uid", owner.uid));
        Map<String, Object> data = Records.page(dynamicViews(found, request.user), request);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", owner.uid);
        user.put("nickname", owner.name());
        user.put("user_logo", owner.profile.getOrDefault("icon_url", ""));
        user.put("logintime", System.currentTimeMillis() / 1000);
        user.put("dynamic_num", found.size());
        int received = 0;
        for (Map<String, Object> post : found) {
            received += likes(post);
        }
        user.put("dynamic_zan_num", received);
        user.put("dynamic_view_num", 0);
        user.put("followers_my", followers(owner.uid).size());
        user.put("my_followers", follows(owner).size());
        user.put("check_followers", request.user != null && follows(request.user).contains(owner.uid) ? 1 : -1);
        user.putAll(new Profiles(store).level(owner));
        user.put("activity_text", "");
        data.put("user", user);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("share_title", owner.name());
        share.put("share_desc", "");
        share.put("share_icon", owner.profile.getOrDefault("icon_url", ""));
        share.put("share_url", store.personUrl(owner.uid));
        data.put("share", share);
        return Reply.ok(data);
    }

    public Reply deleteDynamic(Request request) {
        Map<String, Object> post = records.find("dynamic", request.get("dynamic_id"));
        if (post == null || !Records.is(post, "uid", request.user.uid)) {
            return Reply.fail("动态不存在");
        }
        store.table("dynamic").remove(Records.text(post, "dynamicId"));
        return Reply.ok(null);
    }

    /**
     * Likes (add) or unlikes a post.
     */
    public Reply.Handler like(boolean add) {
        return request -> {
            Map<String, Object> post = records.find("dynamic", request.get("dynamic_id"));
            if (post == null) {
                return Reply.fail("动态不存在");
            }
            String key = "like:" + post.get("dynamicId") + ":" + request.user.uid;
            Map<String, Map<String, Object>> likes = store.table("like");
            if (add && !likes.containsKey(key)) {
                likes.put(key, new LinkedHashMap<>());
                Finance.notice(store, Records.text(post, "uid"), Finance.PLUS, request.user, "赞了你的动态", "galvirex://dynamic_info?dynamic_id=" + post.get("dynamicId"));
            } else if (!add) {
                likes.remove(key);
            }
            return Reply.ok(null);
        };
    }

    public Reply addComment(Request request) {
        if (records.find("dynamic", request.get("dynamic_id")) == null) {
            return Reply.fail("动态不存在");
        }
        if (request.get("content").isEmpty()) {
            return Reply.fail("请输入评论内容");
        }
        records.create("comment", "comId", request);
        return Reply.ok(null);
    }

    public Reply comments(Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> comment : records.list("comment", comment -> Records.is(comment, "dynamic_id", request.get("dynamic_id")))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("comId", comment.get("comId"));
            item.put("content", comment.get("content"));
            item.put("addtime", comment.get("create_time"));
            item.put("com_user_info", person(store.user(Records.text(comment, "uid"))));
            Store.User answered = store.user(Records.text(comment, "a_uid"));
            item.put("a_user_info", answered != null ? person(answered) : new LinkedHashMap<>());
            list.add(item);
        }
        return Reply.ok(Records.page(list, request).get("list"));
    }

    public Reply deleteComment(Request request) {
        Map<String, Object> comment = records.find("comment", request.get("comId"));
        if (comment == null || !Records.is(comment, "uid", request.user.uid)) {
            return Reply.fail("评论不存在");
        }
        store.table("comment").remove(Records.text(comment, "comId"));
        return Reply.ok(null);
    }

    /**
     * Puts the item (type: recruit, provider, topic; id) in the user's favourites, or takes it out
     * when it is in them.
     */
    public Reply collect(Request request) {
        store.toggle("collection", collection(request));
        return Reply.ok(null);
    }

    public Reply isCollected(Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasCollectted", store.table("collection").containsKey(collection(request)));
        return Reply.ok(data);
    }

    private static String collection(Request request) {
        return request.user.uid + ":" + request.get("type") + ":" + request.get("id");
    }

    /**
     * Follows (add) or unfollows to_uid.
     */
    public Reply.Handler follow(boolean add) {
        return request -> {
            if (store.user(request.get("to_uid")) == null) {
                return Reply.fail("用户不存在");
            }
            if (add && request.user.uid.equals(request.get("to_uid"))) {
                return Reply.fail("不能关注自己");
            }
            String key = request.user.uid + ":" + request.get("to_uid");
            if (add) {
                store.table("follow").put(key, Store.made());
            } else {
                store.table("follow").remove(key);
            }
            return Reply.ok(null);
        };
    }

    /**
     * The fans (type 1) or the followed users (type 2) of to_uid, each with the viewer's follow
     * state toward them: 0 none, 1 following, 2 following each other.
     */
    public Reply followerList(Request request) {
        Store.User owner = store.user(request.get("to_uid"));
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        List<String> uids = new ArrayList<>(request.get("type").equals("1") ? followers(owner.uid) : follows(owner));
        Collections.reverse(uids);
        Set<String> mine = follows(request.user);
        Set<String> fans = request.user == null ? new HashSet<>() : followers(request.user.uid);
        List<Object> list = new ArrayList<>();
        for (String uid : uids) {
            Store.User user = store.user(uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", uid);
            item.put("nickname", user.name());
            item.put("icon_url", user.profile.getOrDefault("icon_url", ""));
            item.put("followers_num", String.valueOf(followers(uid).size()));
            item.put("type", !mine.contains(uid) ? 0 : fans.contains(uid) ? 2 : 1);
            list.add(item);
        }
        return Reply.ok(Records.page(list, request).get("list"));
    }

    /**
     * The older home page of touid (or of the caller): the user's login and profile parts, the
     * resume text, the works, whether the viewer follows the user (priorityExist) and the page's share.
     */
    public Reply homeIndex(Request request) {
        Store.User owner = store.user(request.first("touid", "uid"));
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        Accounts.visit(store, request.user, owner);
        Map<String, Object> info = person(owner);
        info.put("realname", owner.profile.getOrDefault("realname", ""));
        info.put("introduction", owner.profile.getOrDefault("introduction", ""));
        info.put("fans", followers(owner.uid).size());
        info.put("follow", follows(owner).size());
        Map<String, Object> resume = new LinkedHashMap<>();
        resume.put("personaldetails", owner.state.getOrDefault("resume", ""));
        List<Object> works = new ArrayList<>();
        for (Map<String, Object> work : records.list("work", work -> Records.is(work, "uid", owner.uid))) {
            works.add(workItem(work, request.user));
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", owner.name());
        share.put("description", "");
        share.put("url", store.personUrl(owner.uid));
        share.put("image", owner.profile.getOrDefault("icon_url", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("toUserLogin", person(owner));
        data.put("toUserInfo", info);
        data.put("recordUserResume", resume);
        data.put("recordsUserWorks", works);
        data.put("priorityExist", follows(request.user).contains(owner.uid) ? 1 : 0);
        data.put("shareContent", share);
        return Reply.ok(data);
    }

    /**
     * The older user lists (/apiwo/quan: whom touid follows; /apiwo/quaned: who follows touid).
     */
    public Reply userGrid(Request request) {
        Store.User owner = store.user(request.get("touid"));
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        boolean followed = request.path.endsWith("/quan");
        List<String> uids = new ArrayList<>(followed ? follows(owner) : followers(owner.uid));
        Collections.reverse(uids);
        List<Object> users = new ArrayList<>();
        for (String uid : uids) {
            Store.User user = store.user(uid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", uid);
            item.put("nickname", user.name());
            item.put("icon_small", user.profile.getOrDefault("icon_url", ""));
            item.put("icon_large", user.profile.getOrDefault("icon_url", ""));
            for (String key : new String[]{"occupation_op", "direction_op", "province_op", "city_op"}) {
                item.put(key, String.valueOf(user.profile.getOrDefault(key, "")));
            }
            item.put("home_page_type", Money.intValue(user.profile.get("home_page_type")));
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("name", user.profile.getOrDefault("company", ""));
            company.put("shortName", "");
            company.put("description", "");
            company.put("logo", user.profile.getOrDefault("icon_url", ""));
            item.put("companyInfo", company);
            users.add(item);
        }
        Map<String, Object> page = Records.page(users, request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", Integer.parseInt(owner.uid));
        data.put(followed ? "userPrioritys" : "userPriorityeds", page.get("list"));
        data.put("totalPages", page.get("pages"));
        return Reply.ok(data);
    }

    /**
     * The older follow calls (touid): the same follows as the circle's.
     */
    public Reply.Handler quan(boolean add) {
        Reply.Handler follow = follow(add);
        return request -> {
            request.fields.put("to_uid", request.get("touid"));
            return follow.handle(request);
        };
    }

    private Set<String> followers(String uid) {
        Set<String> fans = new java.util.LinkedHashSet<>();
        for (String key : store.table("follow").keySet()) {
            if (key.endsWith(":" + uid)) {
                fans.add(key.substring(0, key.indexOf(':')));
            }
        }
        return fans;
    }

    private int likes(Map<String, Object> post) {
        return store.count("like", "like:" + post.get("dynamicId") + ":");
    }

    private String circleName(Object typeId) {
        for (JsonElement circle : store.data("circle_types").getAsJsonArray()) {
            if (circle.getAsJsonObject().get("typeId").getAsString().equals(String.valueOf(typeId))) {
                return circle.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /**
     * What a post can link to: the user's works, as one group in the work circle (typeId 2).
     */
    public Reply dynamicLinks(Request request) {
        List<Object> children = new ArrayList<>();
        for (Map<String, Object> work : records.list("work", work -> Records.is(work, "uid", request.user.uid))) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("id", Records.text(work, "wid"));
            child.put("name", work.get("name"));
            child.put("icon", firstImage(work));
            children.add(child);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", "我的作品");
        group.put("sub_title", "请前往Web端添加作品");
        group.put("link", store.pageUrl("/works/add"));
        group.put("typeId", "2");
        group.put("child", children);
        List<Object> result = new ArrayList<>();
        result.add(group);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return Reply.ok(data);
    }

    private Set<String> follows(Store.User user) {
        Set<String> followed = new HashSet<>();
        for (String key : store.table("follow").keySet()) {
            if (user != null && key.startsWith(user.uid + ":")) {
                followed.add(key.substring(key.indexOf(':') + 1));
            }
        }
        return followed;
    }

    private List<Object> dynamicViews(List<Map<String, Object>> posts, Store.User viewer) {
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            Map<String, Object> item = Records.copy(post);
            Store.User owner = store.user(Records.text(post, "uid"));
            Map<String, Object> author = person(owner);
            author.put("is_vip", owner.vip ? 1 : 0);
            author.put("tag", new ArrayList<>());
            item.put("user_info", author);
            item.put("type_text", circleName(post.get("type")));
            Map<String, Object> resources = new LinkedHashMap<>();
            Map<String, Object> work = records.find("work", Records.text(post, "proId"));
            resources.put("resources_exist", work == null ? 0 : 1);
            if (work != null) {
                resources.put("resources_id", work.get("wid"));
                resources.put("resources_title", work.get("name"));
                resources.put("resources_img", firstImage(work));
                resources.put("resources_url", store.pageUrl("/works/" + work.get("wid")));
                resources.put("resources_status", 1);
                resources.put("resources_tag", new ArrayList<>());
            }
            item.put("resources", resources);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("share_title", post.get("title"));
            share.put("share_desc", "");
            share.put("share_icon", "");
            share.put("share_url", store.pageUrl("/dynamic/" + post.get("dynamicId")));
            item.put("share", share);
            item.put("z_num", likes(post));
            item.put("is_zan", viewer != null && store.table("like").containsKey("like:" + post.get("dynamicId") + ":" + viewer.uid) ? 1 : 0);
            item.put("c_num", records.list("comment", comment -> Records.is(comment, "dynamic_id", post.get("dynamicId"))).size());
            shown.add(item);
        }
        return shown;
    }

    /**
     * Developers (users whose home page is not a company's) matching keyword (nickname, title,
     * introduction), as a UserList, and the list's filters: members only (person_vip_status 1),
     * city, province, occupation, direction and industry as the profile holds them (0 = any). Each
     * row is a developer (display_type 1); a company viewer's lists (not its searches) start with
     * the hire-through card (display_type 2).
     */
    @SuppressWarnings("unchecked")
    public Reply users(Request request) {
        store.searched(request, 1);
        String keyword = request.get("keyword");
        List<Object> found = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            Map<String, Object> shown = Accounts.publicView(user);
            boolean filtered = request.get("person_vip_status").equals("1") && !user.vip || company(user);
            for (String key : new String[]{"city_op", "province_op", "occupation_op", "direction_op", "industry_id"}) {
                filtered |= request.has(key) && !request.get(key).equals("0") && !Records.is(shown, key, request.get(key));
            }
            if (!filtered && Records.contains(shown, keyword, "nickname", "title", "introduction", "skill_description")) {
                shown.put("display_type", 1);
                found.add(shown);
            }
        }
        Collections.reverse(found);
        Map<String, Object> data = Records.page(found, request);
        if (request.user != null && company(request.user) && request.page() == 1 && !request.path.endsWith("/search")) {
            ((List<Object>) data.get("list")).add(0, hireThroughCard());
        }
        data.put("type", request.getInt("type", 0));
        return Reply.ok(data);
    }

    private static boolean company(Store.User user) {
        return Money.intValue(user.profile.get("home_page_type")) == 1;
    }

    /**
     * The hire-through offer as a row of the developer lists: its title, what it does and the price
     * of the smallest booking.
     */
    private Map<String, Object> hireThroughCard() {
        JsonObject offer = store.data("fast_hire").getAsJsonObject();
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("display_type", 2);
        card.put("title", offer.getAsJsonObject("display_texts").get("title").getAsString());
        card.put("skill_description", offer.getAsJsonObject("display_texts").get("information").getAsString());
        card.put("work_price", offer.getAsJsonArray("tiers").get(0).getAsJsonObject().get("price").getAsInt());
        card.put("price_unit", "元起");
        return card;
    }

    public Reply searchAll(Request request) {
        String keyword = request.get("keyword");
        List<Object> developers = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user.name().contains(keyword) || String.valueOf(user.profile.getOrDefault("title", "")).contains(keyword)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", user.uid);
                item.put("nickname", user.name());
                for (String key : new String[]{"icon_url", "title", "company", "introduction", "occupation_op", "direction_op"}) {
                    item.put(key, String.valueOf(user.profile.getOrDefault(key, "")));
                }
                developers.add(item);
            }
        }
        List<Map<String, Object>> recruits = records.list("recruit", recruit -> Records.is(recruit, "status", Recruits.PUBLISHED)
                && Records.contains(recruit, keyword, "title", "description"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("developers", Records.page(developers, request));
        data.put("recruits", Records.page(recruits, request));
        return Reply.ok(data);
    }
}
