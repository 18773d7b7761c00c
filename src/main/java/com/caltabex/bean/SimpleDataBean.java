/*
 * Pairs a string key with a string value in public fields.
 */
package com.caltabex.bean;

public class SimpleDataBean {
    public String key;
    public String value;

    public SimpleDataBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
