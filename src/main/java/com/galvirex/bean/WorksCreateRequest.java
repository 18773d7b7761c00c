/*
 * Request body whose public fields go out under their own names. The lists start empty rather than
 * null, so a request with nothing added still carries empty lists.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON body that saves a work (/uapi/app/user/user_works/save). skill holds [parent id, skill id]
 * pairs.
 */
public class WorksCreateRequest {
    public String name;
    public String ywbj;
    public String gnjs;
    public String xmsx;
    public int type;
    public String wid;
    public String x_app;
    public String x_nonce_str;
    public String x_client_id;
    public String x_access_token;
    public List<Integer> platform = new ArrayList<>();
    public List<Integer> industry = new ArrayList<>();
    public List<int[]> skill = new ArrayList<>();
    /**
     * Each image is sent as an object holding only a url.
     */
    public List<ImageItem> imglist = new ArrayList<>();

    public static class ImageItem {
        public String url;

        public ImageItem(String url) {
            this.url = url;
        }
    }
}
