/*
 * Collects request parameters into a UserRequest's map through chained put calls, then returns
 * that map after UserRequest.mapAdd_x_signature has processed it.
 */
package com.galvirex.http;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request Builder(构建请求参数)
 * 请使用.build()方法得到请求参数
 * 示例：new RequestBuilder().put("p1","v1").put("p2","v2").build()
 */
public class RequestBuilder {

    private final UserRequest mUserRequest;
    private final Map<String, String> mRawMap;

    public RequestBuilder() {
        this.mUserRequest = new UserRequest();
        // The put calls write to the map returned by getMap here, and build() reads getMap again.
        this.mRawMap = mUserRequest.getMap();
    }

    public RequestBuilder put(String key, String value) {
        this.mRawMap.put(key, value);
        return this;
    }

    public RequestBuilder put(String key, Object value) {
        // A null value is stored as null; any other value goes through toString(), so for example
        // Integer 2 becomes "2".
        String stringValue = value == null ? null : value.toString();
        this.mRawMap.put(key, stringValue);
        return this;
    }

    public Map<String, String> build() {
        // The cast needs getMap to return a TreeMap; any other Map type throws ClassCastException
        // here.
        return UserRequest.mapAdd_x_signature((TreeMap<String, String>) mUserRequest.getMap());
    }
}
