// Stand-in for UMeng social 4.x UMServiceFactory (not served): one service per descriptor.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
