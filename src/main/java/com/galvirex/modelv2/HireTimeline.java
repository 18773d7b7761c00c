package com.galvirex.modelv2;

import com.galvirex.attachment.Attachment;

import java.util.List;

/**
 * A progress commit of a hire (/api/hire/get_commit_list); create_time is milliseconds since the
 * epoch, as text.
 */
public class HireTimeline {
    String nickname;
    String icon_url;
    String create_time;
    String content;
    public List<Attachment> fileList;

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
