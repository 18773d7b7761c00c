package com.galvirex.realnameauth;

import com.galvirex.constants.HostProvider;
import com.galvirex.constants.Uris;

/**
 * Account and address of the Binstd identity service that RealNameAuthRequester calls.
 */
public class RealNameAuthUtil {

    private static final String APP_ID = "YOUR_BINSTD_APP_ID";

    /**
     * The client access token our server hands out for the service; "" until it is fetched.
     */
    private static String sToken = "";

    public static String getAppId() {
        return APP_ID;
    }

    public static String getToken() {
        return sToken;
    }

    static void setToken(String token) {
        sToken = token == null ? "" : token;
    }

    /**
     * The service's site without the trailing "/", through the host setting like every backend
     * address.
     */
    public static String getHost() {
        return HostProvider.onHostSetting(Uris.BIN_STD).replaceAll("/+$", "");
    }
}
