/*
 * Callback for an asynchronous result: onResponse receives the value, and onError receives a flag,
 * a message and the cause.
 */
package com.galvirex.listener;

public interface ResponseListener<T> {

    void onResponse(T t);

    void onError(String flag, String message, Throwable e);

}
