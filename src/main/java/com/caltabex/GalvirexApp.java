/*
 * Starts the FastFrame library and clears the image cache on init, while isTest reports whether
 * the configured host URL resource exactly equals one fixed test address.
 */
package com.caltabex;

import android.app.Application;

import com.galvirex.utils.GalvirexUtil;
import com.fast.library.FastFrame;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;

public class GalvirexApp {

    public void init(Application application) {
        FastFrame.init(application,false);
        //清理图片缓存
        GalvirexUtil.clearImgCache();
    }

    public static boolean isTest(){
        String api = UIUtils.getString(R.string.galvirex_host_url);
        if(StringUtils.isEquals("http://dev.test.example",api)){
            return true;
        }
        return false;
    }
}
