/*
 * Builds request parameters that describe a work entry, in two shapes. Callers set the public
 * fields and add images one at a time through addImage, which keeps image_list as the comma-joined
 * form of images. getMap adds non-empty fields under their own names to the inherited map and
 * passes it through mapAddAuthCode. getMap2 builds a separate map with other key names, fixed type
 * and tags values and the stored access token, and it logs every entry except the token.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.fast.library.database.CollectionUtil;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.LogUtils;
import com.galvirex.MyApp;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.net.body.UserBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnWorkBody extends UserBody {
    public String function_ops;
    public String industry_id;
    public String worksid;
    public String deleteitemid;
    public String worksname;
    public String worksurl;
    public String worksduty;
    public String worksdescription;
    public String image_list;
    public List<String> images;

    /**
     * Creates the list on first use and rebuilds image_list after each add, so the two fields stay
     * in step. Assigning images directly leaves image_list unchanged.
     */
    public void addImage(String image) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
        image_list = imageList();
    }

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(worksid)) {
            map.put("worksid", "" + worksid);
        }
        if (!TextUtils.isEmpty(deleteitemid)) {
            map.put("deleteitemid", "" + deleteitemid);
        }
        if (!TextUtils.isEmpty(worksname)) {
            map.put("worksname", "" + worksname);
        }
        if (!TextUtils.isEmpty(worksurl)) {
            map.put("worksurl", "" + worksurl);
        }
        if (!TextUtils.isEmpty(worksduty)) {
            map.put("worksduty", "" + worksduty);
        }
        if (!TextUtils.isEmpty(worksdescription)) {
            map.put("worksdescription", "" + worksdescription);
        }
        if (!TextUtils.isEmpty(function_ops)) {
            map.put("function_ops", "" + function_ops);
        }
        if (!TextUtils.isEmpty(industry_id)) {
            map.put("industry_id", "" + industry_id);
        }
        // image_list is sent only when images is non-empty, so a value assigned to image_list
        // without any addImage call is not sent.
        if (!CollectionUtil.isEmpty(images)) {
            map.put("image_list", image_list);
        }
        return mapAddAuthCode(map);


    }

    /**
     * Uses its own key names, and worksduty, deleteitemid, function_ops and industry_id are never
     * sent here.
     */
    public Map<String, String> getMap2() {
        // This local map shadows the inherited field, so none of the parent's entries are included
        // and mapAddAuthCode is not applied.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(worksid)) {
            map.put("wid", "" + worksid);
        } else {
            // A missing worksid is sent as wid 0 instead of being left out.
            map.put("wid", "" + 0);
        }
        if (!TextUtils.isEmpty(worksname)) {
            map.put("name", "" + worksname);
        }
        if (!TextUtils.isEmpty(worksurl)) {
            map.put("url", "" + worksurl);
        }
        if (!TextUtils.isEmpty(worksdescription)) {
            map.put("description", "" + worksdescription);
        }
        if (!CollectionUtil.isEmpty(images)) {
            map.put("image_list", image_list);
        }
        map.put("type", "" + 0);
        map.put("tags", "" + "作品");
        // The token is read from preferences under key_access_token on each call.
        map.put("x_access_token", PrefsHelper.getStringPref(MyApp.getApplication(), "key_access_token"));
        // 日志中不输出访问令牌
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("x_access_token");
        LogUtils.e("参数：", GsonUtils.toJson(logged));
        return map;
    }

    /**
     * Joins images with commas and no trailing separator. For [a.png, b.png], the first pass
     * appends a.png and the second appends ,b.png, giving a.png,b.png.
     */
    private String imageList() {
        StringBuilder builder = new StringBuilder();
        for (String image : images) {
            if (builder.toString().isEmpty()) {
                builder.append(image);
            } else {
                builder.append(",");
                builder.append(image);
            }
        }
        return builder.toString();
    }
}
