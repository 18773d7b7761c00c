package com.caltabex.model;

import com.caltabex.bean.FileBean;

/**
 * An uploaded file of the user (/apiuserfile/upload, /apiuserfile/getFiles).
 */
public class UploadFile extends FileBean {
}
