package com.caltabex.bean;

/**
 * An uploaded image of the user, e.g. of the id card (group developer_auth).
 */
public class ImageInfo extends FileBean {
}
