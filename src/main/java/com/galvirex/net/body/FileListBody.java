/*
 * Lists the files of a group page by page; page_size and page are strings, so the caller converts
 * numbers, and each value is sent only when non-empty before re-signing.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class FileListBody extends UserBody {

    public String group;
    public String page_size;
    public String page;


    @Override
    public Map<String, String> getMap() {

        super.getMap();

        if (!TextUtils.isEmpty(group)) {
            map.put("group", "" + group);
        }
        if (!TextUtils.isEmpty(page_size)) {
            map.put("page_size", "" + page_size);
        }
        if (!TextUtils.isEmpty(page)) {
            map.put("page", "" + page);
        }
        return mapAddAuthCode(map);

    }
}
