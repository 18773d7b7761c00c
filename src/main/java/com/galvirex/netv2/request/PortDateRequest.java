/*
 * Sends port_id under the key wid, with no check, after super.getMap().
 */
package com.galvirex.netv2.request;

import java.util.Map;

/**
 * @开发者
 * @获取工作经验
 */
public class PortDateRequest extends UserRequest {
    public String port_id;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        map.put("wid", "" + port_id);

        return mapAdd_x_signature(map);
    }
}
