// Stand-in for JPush's JCommonService (cn.jiguang.sdk:jpush, not served): the service the push SDK
// keeps its connection in. The push stand-in needs no connection, so nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
