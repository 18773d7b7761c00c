package com.galvirex.model;

import java.util.List;

/**
 * A progress commit of a project (/api/project/get_commit_list_by_project); com_time is
 * milliseconds since the epoch, as text.
 */
public class ProjectTime {
    String nickname;
    String avatar_url;
    String com_time;
    String com_content;
    boolean is_read;
    List<ProjectFile> files;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getCom_time() {
        return com_time;
    }

    public String getCom_content() {
        return com_content;
    }

    public boolean is_read() {
        return is_read;
    }

    public List<ProjectFile> getFiles() {
        return files;
    }
}
