/*
 * Response model for a name card exchange: its state, message, card id and is_vip.
 */
package com.galvirex.chat.model;

public class ExchangeNameCardResponse {
    public String state;
    public String message;

    public String nameCardId;
    public String is_vip;
}
