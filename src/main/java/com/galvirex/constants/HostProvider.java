package com.galvirex.constants;

import android.text.TextUtils;

import com.cjoe.utils.AppEnvironment;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;

public class HostProvider {


    public static final HostProvider GALVIREX = new HostProvider("https://app.devmarket.example", "https://dev.test.devmarket.example");

    private final String mProductionHost;
    private final String mQaHost;

    public HostProvider(String productionHost, String qaHost) {
        mProductionHost = onHostSetting(productionHost);
        mQaHost = onHostSetting(qaHost);
    }

    /**
     * The host setting, string resource galvirex_host_url: when set, it takes the place of the
     * scheme and host of a backend or page URL; the path stays.
     */
    public static String onHostSetting(String url) {
        String host = UIUtils.getString(R.string.galvirex_host_url);
        return TextUtils.isEmpty(host) ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    /**
     * Resolved on every call, so a runtime environment switch changes the host returned (unless
     * the host setting has replaced both).
     */
    public String getHost() {
        return AppEnvironment.isProduction() ? mProductionHost : mQaHost;
    }
}
