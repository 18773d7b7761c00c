/*
 * Adds four works fields (name, url, duty, description) to a map that UserBody has already filled
 * with uid and pass, then runs it through mapAddAuthCode.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class ReturnWorkBody extends UserBody {
    public String worksname;
    public String worksurl;
    public String worksduty;
    public String worksdescription;

    @Override
    public Map<String, String> getMap() {
        // UserBody.getMap runs first so the credentials are in the shared map, and its return
        // value is not used.
        super.getMap();
        if (!TextUtils.isEmpty(worksname)) {
            map.put("worksname", "" + worksname);
        }
        if (!TextUtils.isEmpty(worksurl)) {
            map.put("worksurl", "" + worksurl);
        }
        if (!TextUtils.isEmpty(worksduty)) {
            map.put("worksduty", "" + worksduty);
        }
        if (!TextUtils.isEmpty(worksdescription)) {
            map.put("worksdescription", "" + worksdescription);
        }
        return mapAddAuthCode(map);
    }

}
