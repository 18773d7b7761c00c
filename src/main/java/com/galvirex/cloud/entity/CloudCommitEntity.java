/*
 * Holds one progress commit of a cloud job as the server returns it: its text, creation time, the
 * committing user and the attached files. There are no setters, so the values are filled in when
 * the object is read.
 */
package com.galvirex.cloud.entity;

import java.util.List;

/**
 * One progress commit of a cloud job (/api/job/get_commit_list).
 */
public class CloudCommitEntity {

    private String content;
    /**
     * Milliseconds since the epoch, as text.
     */
    private String create_time;
    /**
     * Reuses the user type nested in CloudJobEntity instead of a type of its own.
     */
    private CloudJobEntity.User user;
    private List<CommitFile> files;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public CloudJobEntity.User getUser() {
        return user;
    }

    public List<CommitFile> getFiles() {
        return files;
    }

    public static class CommitFile {
        /**
         * CloudCommitFileAdapter shows only the part after the last slash, e.g. "docs/plan.pdf"
         * becomes "plan.pdf"; a path without a slash shows whole.
         */
        private String path;
        private String fileUrl;

        public String getPath() {
            return path;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
