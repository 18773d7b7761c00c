/*
 * Response wrapper whose userInfo field carries one NameCardResponse.NameCard.
 */
package com.galvirex.chat.model;

public class NameCardDetailResponse {

    public NameCardResponse.NameCard userInfo;
}
