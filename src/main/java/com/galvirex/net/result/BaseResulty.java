package com.galvirex.net.result;

/**
 * Reply envelope of every backend call: {"status": int, "info": string, "data": T}.
 * status 1 is success; -99 (and -4 on the v1 api) means the login has ended.
 */
public class BaseResulty<T> {
    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
