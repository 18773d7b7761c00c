/*
 * Holds one sign-flow hook that clears the cached SignInfoBean after a user refresh.
 */
package com.galvirex.sign.flow;

import com.caltabex.bean.SignInfoBean;

/**
 * 签约流程中的公共动作。
 */
public class SignFlow {

    /**
     * 用户资料已从服务器刷新：丢弃缓存的签约资料，下次读取时按新资料重建。
     */
    public static void onUserRefreshed() {
        SignInfoBean.destory();
    }
}
