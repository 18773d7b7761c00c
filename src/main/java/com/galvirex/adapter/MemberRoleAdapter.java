package com.galvirex.adapter;

import android.content.Context;

import com.galvirex.modelv2.CheckValue;
import com.galvirex.netv2.result.SimpleData;

import java.util.List;

/**
 * Team roles of the company verification; any number can be checked.
 */
public class MemberRoleAdapter extends TextCheckMultiAdapter {

    public MemberRoleAdapter(Context context) {
        super(context);
    }

    /**
     * @param checked keys already chosen, comma separated
     */
    public void setData(Context context, List<SimpleData.Data<CheckValue>> roles, String checked) {
        setContent(context, roles, checked);
    }

    /**
     * The checked role keys, comma separated; "" when none is checked.
     */
    public String getSelectedRoles() {
        return getRoleCode();
    }
}
