/*
 * Adds resumeuid to the parent's parameters when it is non-empty, then re-signs the whole map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class RecordPriceBody extends UserBody {


    public String resumeuid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(resumeuid)) {
            map.put("resumeuid", "" + resumeuid);
        }

        return mapAddAuthCode(map);
    }
}
