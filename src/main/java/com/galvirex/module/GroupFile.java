package com.galvirex.module;

import com.caltabex.bean.FileBean;

/**
 * A file of an upload group (/apiuserfile/getFiles).
 */
public class GroupFile extends FileBean {
}
