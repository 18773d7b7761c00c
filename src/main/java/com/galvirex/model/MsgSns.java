/*
 * Message bean with content and detail text, an int deliver value, the sending user, and sid, time
 * and url strings. The accessors read and write the fields with no checks, so an unset string
 * reads as null and an unset deliver reads as 0.
 */
package com.galvirex.model;

public class MsgSns {

    String content;
    String contentdetail;
    int deliver;
    com.galvirex.modelv2.User from_user_info;
    String sid;
    String time;
    String url;

    public String getContent() {
        return content;
    }

    public String getContentdetail() {
        return contentdetail;
    }

    public int getDeliver() {
        return deliver;
    }

    /**
     * Returns the modelv2 User, not the deprecated User in this package; the fully qualified name
     * is what chooses it.
     */
    public com.galvirex.modelv2.User getFrom_user_info() {
        return from_user_info;
    }

    public String getSid() {
        return sid;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentdetail(String contentdetail) {
        this.contentdetail = contentdetail;
    }

    public void setDeliver(int deliver) {
        this.deliver = deliver;
    }

    public void setFrom_user_info(com.galvirex.modelv2.User from_user_info) {
        this.from_user_info = from_user_info;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
