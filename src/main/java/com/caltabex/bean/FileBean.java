/*
 * Carries a file's id and two URL strings as public fields.
 */
package com.caltabex.bean;

public class FileBean {

    public String file_id;
    public String file_url;
    public String file_url_abs;
}
