/*
 * A file attached to a project or a progress commit, holding its name, URL, size text and MIME
 * type. isImage checks the type first and the URL's extension second.
 */
package com.galvirex.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * A file attached to a project or a progress commit; file_type is its MIME type.
 */
public class ProjectFile implements Serializable {
    String file_name;
    String file_url;
    String file_size;
    String file_type;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public boolean isImage() {
        // Any MIME type containing "image" counts; otherwise the check falls back to the URL's
        // extension.
        if (file_type != null && file_type.contains("image")) {
            return true;
        }
        // String.valueOf turns a null URL into "null", which matches no extension, so the result
        // is false instead of an exception. Locale.ENGLISH keeps lowercasing independent of the
        // device language; for example, "PHOTO.JPG" matches ".jpg".
        String name = String.valueOf(file_url).toLowerCase(Locale.ENGLISH);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }
}
