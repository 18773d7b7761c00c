package com.galvirex.net.result;

/**
 * Reply envelope as the older services (ApiService, ApiClient, ApiUrls, NetClient) read it: the
 * same {status, info, data} as BaseResulty, where the status is also read as the code.
 */
public class ApiResult<T> extends BaseResulty<T> {

    public int getCode() {
        return getStatus();
    }
}
