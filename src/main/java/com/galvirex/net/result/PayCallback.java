/*
 * Holds channel and channel_response as plain strings behind getters and setters, and the response
 * text is not parsed here.
 */
package com.galvirex.net.result;

public class PayCallback {

    String channel_response;

    String channel;

    public String getChannel() {
        return channel;
    }

    public String getChannel_response() {
        return channel_response;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_response(String channel_response) {
        this.channel_response = channel_response;
    }
}
