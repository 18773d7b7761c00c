/*
 * Wraps a list of MsgSns items; getList returns the stored list itself, which is null until
 * setList runs.
 */
package com.galvirex.netv2.result;

import com.galvirex.model.MsgSns;

import java.util.List;

public class MsgSnsBody {
    private List<MsgSns> list;

    public List<MsgSns> getList() {
        return list;
    }

    public void setList(List<MsgSns> list) {
        this.list = list;
    }
}
