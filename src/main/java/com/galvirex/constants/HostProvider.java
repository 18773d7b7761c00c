package com.galvirex.constants;

import com.cjoe.utils.AppEnvironment;

public class HostProvider {


    public static final HostProvider GALVIREX = new HostProvider("https://app.devmarket.example", "https://dev.test.devmarket.example");

    private final String mProductionHost;
    private final String mQaHost;

    public HostProvider(String productionHost, String qaHost) {
        mProductionHost = productionHost;
        mQaHost = qaHost;
    }

    /**
     * Resolved on every call, so a runtime environment switch changes the host returned.
     */
    public String getHost() {
        return AppEnvironment.isProduction() ? mProductionHost : mQaHost;
    }
}
