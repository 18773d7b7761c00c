/*
 * Adds three profile account names when non-empty, tested with StringUtil.isEmpty rather than
 * TextUtils and stored as they are; the map is then signed again.
 */
package com.galvirex.net.body;

import com.galvirex.utils.StringUtil;

import java.util.Map;

public class EdityBbsBody extends UserBody {

    public String githubuser; //GitHub地址
    public String zhihuuser;//Zhihu地址
    public String stackoverflowuser;//Stack Overflow地址

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!StringUtil.isEmpty(githubuser)) {
            map.put("githubuser", githubuser);
        }
        if (!StringUtil.isEmpty(zhihuuser)) {
            map.put("zhihuuser", zhihuuser);
        }
        if (!StringUtil.isEmpty(stackoverflowuser)) {
            map.put("stackoverflowuser", stackoverflowuser);
        }



        return mapAddAuthCode(map);
    }


}
