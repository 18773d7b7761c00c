/*
 * Holds a list of records, each with three id strings and a dndTime, all read through getters.
 * dndTime is a boxed Long, so it stays null when the key is absent.
 */
package com.galvirex.net.result;

import java.util.List;

public class MdrListResult {
    public List<MdrLisData> list;

    public class MdrLisData {
        String dndUid;
        String dndTencentUid;
        String uid;
        Long dndTime;

        public String getDndTencentUid() {
            return dndTencentUid;
        }

        public Long getDndTime() {
            return dndTime;
        }

        public String getDndUid() {
            return dndUid;
        }

        public String getUid() {
            return uid;
        }
    }
}
