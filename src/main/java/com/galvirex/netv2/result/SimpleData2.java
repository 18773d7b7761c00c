/*
 * Builds option entries from a JSON object. For each key, a SimpleData.Data gets that key and a
 * new CheckValue whose name is the key's string value and whose check is false. setServiceTypeList
 * replaces any earlier list on each call and also returns it, while getServiceTypeList returns
 * null before the first set. A JSONException from getString propagates to the caller.
 */
package com.galvirex.netv2.result;

import com.galvirex.modelv2.CheckValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleData2 {

    List<SimpleData.Data<CheckValue>> serviceTypeList;

    public List<SimpleData.Data<CheckValue>> setServiceTypeList(JSONObject object) throws JSONException {
        this.serviceTypeList = new ArrayList<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            SimpleData.Data<CheckValue> data = new SimpleData.Data<>();
            data.setKey(key);
            CheckValue checkValue = new CheckValue();
            checkValue.name = object.getString(key);
            checkValue.check = false;
            data.setValue(checkValue);
            serviceTypeList.add(data);
        }
        return serviceTypeList;
    }

    public List<SimpleData.Data<CheckValue>> getServiceTypeList() {
        return serviceTypeList;
    }
}
