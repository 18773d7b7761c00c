/*
 * Builds the app's external-storage cache paths once, when the class loads, by joining the storage
 * root with the app name, and groups fixed string keys for ID card image sides and upload file
 * groups.
 */
package com.caltabex.config;

import com.fast.library.utils.SDCardUtils;

import java.io.File;

public class GalvirexConstant {

    public static final String APP = "Galvirex";

    public static final String UPLOAD_IMAGE_CACHE = SDCardUtils.getExternalStorage()
            + File.separator + APP + File.separator + "image" + File.separator;


    public static final String UPLOAD_Log_CACHE = SDCardUtils.getExternalStorage()
            + File.separator + APP + "logs" + File.separator;


    public interface IdCard {
        String ID_BACK = "ID_BACK";
        String ID_FONT = "ID_FONT";
        String ID_WORK = "ID_WORK";
    }

    public interface FileGroup {
        String DEVELOPER_AUTH = "developer_auth";
        String WORK_IDENTIFY_AUTH = "work_identity_auth";
    }

}
