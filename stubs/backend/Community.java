// Stand-in for the app's backend server: the tech community's topics (with likes and replies) and
// its videos (play tokens, likes, comments, following the author). Topics and videos are published
// on the community's web side; here a topic comes from /api/community/topic/create and a video from
// the admin call /__stub/video.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Serves the community's topics and videos from the store's tables, with no other source of
 * records. A topic keeps its replies as a list inside its own record. Likes and follows are keys
 * of the form "id:uid" (for follows, "follower:followed"). Toggling a key likes or follows, and
 * toggling it again takes the like or follow back; views read like counts and has-liked flags from
 * these keys. The three message feeds (mentions, replies to the user, likes and follows) gather
 * from these tables into one list of messages, sorted newest first by time and paged. A video
 * exists only after addVideo, stored under "v" plus its next id, and only then can it be played,
 * liked or commented on.
 */
public class Community {

    private final Store store;
    private final Records records;

    public Community(Store store, Records records) {
        this.store = store;
        this.records = records;
    }

    public Reply createTopic(Request request) {
        if (request.get("title").trim().isEmpty() || request.get("body").trim().isEmpty()) {
            return Reply.fail("请输入标题和内容");
        }
        Map<String, Object> topic = records.create("topic", "topic_id", request);
        return Reply.ok(topicView(topic, request.user));
    }

    public Reply topic(Request request) {
        Map<String, Object> topic = records.find("topic", request.get("topic_id"));
        return topic == null ? Reply.fail("话题不存在") : Reply.ok(topicView(topic, request.user));
    }

    public Reply replyTopic(Request request) {
        Map<String, Object> topic = records.find("topic", request.get("topic_id"));
        if (topic == null) {
            return Reply.fail("话题不存在");
        }
        if (request.get("body").trim().isEmpty()) {
            return Reply.fail("请输入内容");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("uid", request.user.uid);
        reply.put("body", request.get("body"));
        reply.put("create_time", System.currentTimeMillis() / 1000);
        replies(topic).add(reply);
        return Reply.ok(topicView(topic, request.user));
    }

    public Reply deleteTopic(Request request) {
        Map<String, Object> topic = records.find("topic", request.get("topic_id"));
        if (topic == null || !Records.is(topic, "uid", request.user.uid)) {
            return Reply.fail("话题不存在");
        }
        store.table("topic").remove(Records.text(topic, "topic_id"));
        return Reply.ok(topicView(topic, request.user));
    }

    /**
     * Likes a topic, or takes the like back when the user has liked it.
     */
    public Reply likeTopic(Request request) {
        Map<String, Object> topic = records.find("topic", request.get("topic_id"));
        if (topic == null) {
            return Reply.fail("话题不存在");
        }
        store.toggle("topic_like", topic.get("topic_id") + ":" + request.user.uid);
        return Reply.ok(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> replies(Map<String, Object> topic) {
        return (List<Map<String, Object>>) topic.computeIfAbsent("replies", key -> new ArrayList<>());
    }

    private Map<String, Object> topicView(Map<String, Object> topic, Store.User viewer) {
        Map<String, Object> view = new LinkedHashMap<>();
        String id = Records.text(topic, "topic_id");
        view.put("id", id);
        view.put("topic_id", id);
        view.put("title", topic.get("title"));
        view.put("body", topic.get("body"));
        view.put("category_id", Records.text(topic, "category_id"));
        view.put("user_id", topic.get("uid"));
        view.put("user_info", person(store.user(Records.text(topic, "uid"))));
        view.put("like_count", store.count("topic_like", id + ":"));
        view.put("has_like", viewer != null && store.table("topic_like").containsKey(id + ":" + viewer.uid));
        view.put("reply_count", replies(topic).size());
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("is_favorite", viewer != null && store.table("collection").containsKey(viewer.uid + ":topic:" + id));
        relation.put("vote", 0);
        view.put("relation", relation);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", topic.get("title"));
        share.put("description", topic.get("body"));
        share.put("url", topicUrl(topic));
        share.put("image", "");
        view.put("share_content", share);
        return view;
    }

    private Map<String, Object> person(Store.User user) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("uid", user.uid);
        person.put("nickname", user.name());
        person.put("icon_url", user.profile.getOrDefault("icon_url", ""));
        return person;
    }

    private String topicUrl(Map<String, Object> topic) {
        return store.pageUrl("/p/" + topic.get("topic_id"));
    }

    private String videoUrl(Object videoId) {
        return store.pageUrl("/v/" + videoId);
    }

    /**
     * The topics uid wrote (the person page's articles), newest first, one page.
     */
    public Reply userTopics(Request request) {
        List<Map<String, Object>> topics = records.list("topic", topic -> Records.is(topic, "uid", request.get("uid")));
        return Reply.ok(Records.page(Records.views(topics, topic -> {
            Map<String, Object> view = topicView(topic, request.user);
            view.put("created_at", topic.get("create_date"));
            view.put("url", topicUrl(topic));
            return view;
        }), request));
    }

    /**
     * The videos to_uid put up (the person page's videos), newest first, one page; they play free.
     */
    public Reply userVideos(Request request) {
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> video : store.table("video").values()) {
            if (Records.is(video, "uid", request.get("to_uid"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", video.get("video_id"));
                item.put("title", video.get("title"));
                item.put("price", "0");
                item.put("url", videoUrl(video.get("video_id")));
                item.put("user_info", person(store.user(Records.text(video, "uid"))));
                videos.add(0, item);
            }
        }
        return Reply.ok(Records.page(videos, request));
    }

    /**
     * The topics, topic replies and video comments of others that @-mention the user.
     */
    public Reply mentions(Request request) {
        Store.User me = request.user;
        String mention = "@" + me.name();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> topic : store.table("topic").values()) {
            if (!Records.is(topic, "uid", me.uid) && Records.contains(topic, mention, "title", "body")) {
                found.add(message(topic, topic.get("title"), topicUrl(topic)));
            }
            for (Map<String, Object> reply : replies(topic)) {
                if (!Records.is(reply, "uid", me.uid) && Records.contains(reply, mention, "body")) {
                    found.add(message(reply, reply.get("body"), topicUrl(topic)));
                }
            }
        }
        for (Map<String, Object> comment : store.table("video_reply").values()) {
            if (!Records.is(comment, "uid", me.uid) && Records.contains(comment, mention, "body")) {
                found.add(message(comment, comment.get("body"), videoUrl(comment.get("video_id"))));
            }
        }
        return newestFirst(found, request);
    }

    /**
     * The replies of others to the user's topics, to the user's videos and to the user's comments.
     */
    public Reply repliesToUser(Request request) {
        String uid = request.user.uid;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> topic : records.list("topic", topic -> Records.is(topic, "uid", uid))) {
            for (Map<String, Object> reply : replies(topic)) {
                if (!Records.is(reply, "uid", uid)) {
                    found.add(message(reply, reply.get("body"), topicUrl(topic)));
                }
            }
        }
        for (Map<String, Object> comment : store.table("video_reply").values()) {
            Map<String, Object> answered = records.find("video_reply", Records.text(comment, comment.containsKey("reply_id") ? "reply_id" : "parent_id"));
            Map<String, Object> on = answered != null ? answered : store.table("video").get(Records.text(comment, "video_id"));
            if (!Records.is(comment, "uid", uid) && Records.is(on, "uid", uid)) {
                found.add(message(comment, comment.get("body"), videoUrl(comment.get("video_id"))));
            }
        }
        return newestFirst(found, request);
    }

    /**
     * The likes of the user's topics, videos and comments, and the users who follow the user.
     */
    public Reply likesAndFollows(Request request) {
        String uid = request.user.uid;
        List<Map<String, Object>> found = new ArrayList<>();
        likes(found, uid, "topic_like", store.table("topic"), "话题", this::topicUrl);
        likes(found, uid, "video_like", store.table("video"), "视频", video -> videoUrl(video.get("video_id")));
        likes(found, uid, "video_reply_like", store.table("video_reply"), "评论", comment -> videoUrl(comment.get("video_id")));
        for (Map.Entry<String, Map<String, Object>> follow : store.table("follow").entrySet()) {
            String[] users = follow.getKey().split(":");
            if (users[1].equals(uid)) {
                Map<String, Object> follower = Records.copy(follow.getValue());
                follower.put("uid", users[0]);
                found.add(message(follower, "关注了你", "galvirex://person_main?uid=" + users[0]));
            }
        }
        return newestFirst(found, request);
    }

    /**
     * The likes kept in table (thing id:uid) of the things of uid.
     */
    private void likes(List<Map<String, Object>> found, String uid, String table, Map<String, Map<String, Object>> things,
                       String what, Function<Map<String, Object>, String> url) {
        for (Map.Entry<String, Map<String, Object>> like : store.table(table).entrySet()) {
            String[] key = like.getKey().split(":");
            Map<String, Object> thing = things.get(key[0]);
            if (thing != null && Records.is(thing, "uid", uid) && !key[1].equals(uid)) {
                Map<String, Object> liker = Records.copy(like.getValue());
                liker.put("uid", key[1]);
                String title = Records.text(thing, "title");
                found.add(message(liker, "赞了你的" + what + (title.isEmpty() ? "" : "「" + title + "」"), url.apply(thing)));
            }
        }
    }

    /**
     * A community message about what uid did at create_time.
     */
    private Map<String, Object> message(Map<String, Object> done, Object content, String url) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("from_user_info", person(store.user(Records.text(done, "uid"))));
        message.put("content", content);
        message.put("time", done.get("create_time"));
        message.put("url", url);
        return message;
    }

    private static Reply newestFirst(List<Map<String, Object>> messages, Request request) {
        messages.sort((one, other) -> Double.compare(Records.number(other, "time"), Records.number(one, "time")));
        return Reply.ok(Records.page(messages, request));
    }

    /**
     * A video put up on the community's web side by uid (admin call).
     */
    public static Reply addVideo(Store store, Request request) {
        Store.User author = store.user(request.get("uid"));
        if (author == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> video = new LinkedHashMap<>();
        String id = store.nextId("video");
        video.put("id", id);
        video.put("video_id", "v" + id);
        video.put("title", request.get("title"));
        video.put("uid", author.uid);
        store.table("video").put("v" + id, video);
        return Reply.ok(video);
    }

    /**
     * The video (video_id) with a play token and the videos after it.
     */
    public Reply playToken(Request request) {
        Map<String, Object> video = store.table("video").get(request.get("video_id"));
        if (video == null) {
            return Reply.fail("视频不存在");
        }
        List<Object> next = new ArrayList<>();
        for (Map<String, Object> other : store.table("video").values()) {
            if (other != video) {
                next.add(videoView(other, request.user));
            }
        }
        Map<String, Object> videos = new LinkedHashMap<>();
        videos.put("pre", new ArrayList<>());
        videos.put("next", next);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("PlayAuth", Store.md5("play:" + video.get("video_id") + ":" + Store.randomHex(4)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", videoView(video, request.user));
        data.put("auth", auth);
        data.put("videos", videos);
        return Reply.ok(data);
    }

    public Reply likeVideo(Request request) {
        Map<String, Object> video = store.table("video").get(request.get("video_id"));
        if (video == null) {
            return Reply.fail("视频不存在");
        }
        store.toggle("video_like", video.get("video_id") + ":" + request.user.uid);
        return Reply.ok("");
    }

    /**
     * Follows the author follow_id, or stops following (the circle's follows).
     */
    public Reply followAuthor(Request request) {
        Store.User author = store.user(request.get("follow_id"));
        if (author == null) {
            return Reply.fail("用户不存在");
        }
        if (author == request.user) {
            return Reply.fail("不能关注自己");
        }
        store.toggle("follow", request.user.uid + ":" + author.uid);
        return Reply.ok(null);
    }

    /**
     * The comments of a video: top-level ones, each with its replies.
     */
    public Reply videoComments(Request request) {
        List<Object> replies = new ArrayList<>();
        List<Map<String, Object>> all = records.list("video_reply", reply -> Records.is(reply, "video_id", request.get("video_id")));
        for (Map<String, Object> reply : all) {
            if (Records.text(reply, "parent_id").isEmpty() || Records.is(reply, "parent_id", 0)) {
                Map<String, Object> view = commentView(reply, request.user);
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> child : all) {
                    if (Records.is(child, "parent_id", reply.get("id"))) {
                        children.add(0, commentView(child, request.user));
                    }
                }
                view.put("child_replies", children);
                replies.add(view);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("replies", replies);
        return Reply.ok(data);
    }

    public Reply commentVideo(Request request) {
        if (!store.table("video").containsKey(request.get("video_id"))) {
            return Reply.fail("视频不存在");
        }
        if (request.get("body").trim().isEmpty()) {
            return Reply.fail("评论不能为空");
        }
        Map<String, Object> reply = records.create("video_reply", "id", request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", Long.parseLong(Records.text(reply, "id")));
        return Reply.ok(data);
    }

    public Reply likeComment(Request request) {
        if (records.find("video_reply", request.get("reply_id")) == null) {
            return Reply.fail("评论不存在");
        }
        store.toggle("video_reply_like", request.get("reply_id") + ":" + request.user.uid);
        return Reply.ok("");
    }

    private Map<String, Object> commentView(Map<String, Object> reply, Store.User viewer) {
        Store.User author = store.user(Records.text(reply, "uid"));
        Map<String, Object> video = store.table("video").get(Records.text(reply, "video_id"));
        String id = Records.text(reply, "id");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", Long.parseLong(id));
        view.put("parent_id", (long) Records.number(reply, "parent_id"));
        view.put("nickname", author.name());
        view.put("body_original", reply.get("body"));
        view.put("created_at", reply.get("create_date"));
        view.put("is_like", viewer != null && store.table("video_reply_like").containsKey(id + ":" + viewer.uid));
        view.put("like_count", store.count("video_reply_like", id + ":"));
        view.put("icon_url", author.profile.getOrDefault("icon_url", ""));
        view.put("is_author", Records.is(video, "uid", author.uid));
        return view;
    }

    private Map<String, Object> videoView(Map<String, Object> video, Store.User viewer) {
        Store.User author = store.user(Records.text(video, "uid"));
        String videoId = Records.text(video, "video_id");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", video.get("id"));
        view.put("video_id", videoId);
        view.put("title", video.get("title"));
        view.put("author_name", author.name());
        view.put("user_id", author.uid);
        view.put("cover_url", "");
        view.put("author_avatar", author.profile.getOrDefault("icon_url", ""));
        view.put("reply_count", records.list("video_reply", reply -> Records.is(reply, "video_id", videoId)).size());
        view.put("is_follow_author", viewer != null && store.table("follow").containsKey(viewer.uid + ":" + author.uid) ? 1 : 0);
        view.put("is_like", viewer != null && store.table("video_like").containsKey(videoId + ":" + viewer.uid) ? 1 : 0);
        view.put("like_count", store.count("video_like", videoId + ":"));
        return view;
    }

}
