/*
 * Response model that holds only an is_vip value, kept as a string.
 */
package com.galvirex.chat.model;

public class CheckExchangeNameCardResponse {
    public String is_vip;
}
