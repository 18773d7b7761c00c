/*
 * Builds a paged keyword search map on top of BaseBody's entries, and each number is sent only
 * when non-zero.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 搜索接口
 */

public class SearchBody extends BaseBody {
    public int page;
    /**
     * page_size defaults to 20, so it is sent unless set to 0, while page stays out until set; for
     * example, page = 2 sends "2".
     */
    public int page_size = 20;
    public String keyword;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (page != 0) {
            map.put("page", "" + page);
        }
        if (page_size != 0) {
            map.put("page_size", "" + page_size);
        }

        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", "" + keyword);
        }

        return mapAddAuthCode(map);
    }
}
