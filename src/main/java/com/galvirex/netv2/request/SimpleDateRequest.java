/*
 * Always sends convert_map, 2 by default, after super.getMap() has run.
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class SimpleDateRequest extends BaseRequest {

    public int convert_map = 2;  //  返回带合集map

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        map.put("convert_map", convert_map + "");

        return mapAdd_x_signature(map);
    }
}
