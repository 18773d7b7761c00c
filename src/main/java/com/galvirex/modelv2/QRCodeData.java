/*
 * Holds the text content of a QR code as one string.
 */
package com.galvirex.modelv2;

public class QRCodeData {

    public String content;
}
