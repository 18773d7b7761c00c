/*
 * Sends a developer_uid and a has_sent_message flag, which the two setters switch between "0" and
 * "1".
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class SaveConversionTimRequest extends BaseRequest {
    String developer_uid; //  开发者的id

    String has_sent_message = "1";//  是否初次发送消息，0=否， 1=是


    public SaveConversionTimRequest(String developer_uid) {
        this.developer_uid = developer_uid;
    }

    /**
     * Private, so callers must supply developer_uid through the public constructor.
     */
    private SaveConversionTimRequest() {
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // Always sent; a null developer_uid becomes the text "null" through string concatenation.
        map.put("developer_uid", developer_uid + "");
        map.put("has_sent_message", has_sent_message + "");
        return mapAdd_x_signature(map);
    }

    public void setHasNo_sent_message() {
        this.has_sent_message = "0";
    }

    public void setHas_sent_message() {
        this.has_sent_message = "1";
    }


}
