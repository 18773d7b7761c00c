/*
 * Adds paging values, each left out when it is 0, so page 0 is never sent explicitly; the map is
 * then re-signed.
 */
package com.galvirex.net.body;

import java.util.Map;

public class ProjectListBody extends UserBody {
    public int page;//(int):第几页

    public int page_size;//(int):每页记录数

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (page != 0) {
            map.put("page", "" + page);
        }
        if (page_size != 0) {
            map.put("page_size", "" + page_size);
        }
        return mapAddAuthCode(map);
    }
}
