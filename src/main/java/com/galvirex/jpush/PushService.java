/*
 * Subclasses JCommonService unchanged, giving the push service a class in this app.
 */
package com.galvirex.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
