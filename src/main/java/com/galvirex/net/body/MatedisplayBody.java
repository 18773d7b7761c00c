/*
 * Builds signed parameters from integer options, using 0 to mean not set, so a real value of 0 is
 * never sent.
 */
package com.galvirex.net.body;

import java.util.Map;

public class MatedisplayBody extends BaseBody {
    public int p;
    public int occupation_op;
    public int direction_op;
    public int city_op;
    /**
     * Starts at 1, so it is included unless a caller sets it to 0.
     */
    public int resume_new = 1;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (p != 0) {
            map.put("p", "" + p);
        }
        if (occupation_op != 0) {
            map.put("occupation_op", "" + occupation_op);
        }
        if (direction_op != 0) {
            map.put("direction_op", "" + direction_op);
        }
        if (city_op != 0) {
            map.put("city_op", "" + city_op);
        }
        if (resume_new != 0) {
            map.put("resume_new", "" + resume_new);
        }

        return mapAddAuthCode(map);
    }
}
