/*
 * Wraps a list of GroupFile entries from a response behind a getter and setter.
 */
package com.galvirex.net.result;

import com.galvirex.module.GroupFile;

import java.util.List;

public class GroupFileResult {
    List<GroupFile> list;

    public List<GroupFile> getList() {
        return list;
    }

    public void setList(List<GroupFile> list) {
        this.list = list;
    }
}
