/*
 * Holds one block of an operations response: user feature switches, two money amounts, a set of
 * links and a list payload whose shape varies. The list field keeps whatever Gson builds for an
 * Object field. Each conversion getter turns it into typed beans by writing it back to JSON and
 * parsing that with a target type. Callers pick the getter that matches the block they read; a
 * mismatch gives null, an exception, or beans with empty fields. UserInfoBean turns "1" flags into
 * booleans.
 */
package com.galvirex.modelv2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OperatBaseItemBean {

    public UserInfoBean userInfo;

    public MoneyDataBean money_data;
    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings, doubles or booleans.
     * Nothing is converted until a getter below is called, and each call converts it again.
     */
    public Object list;

    public WorkUrlBean work_url;


    /**
     * 秒杀资源
     */
    public List<ListBeanResource> getListResource() {
        try {
            Gson gson = new Gson();
            if (list != null) {
                // Uses a new Gson per call. The round trip reshapes the generic value: a numeric
                // 12 held as a double is written as 12.0 and read back into a String field as
                // "12.0".
                String json = gson.toJson(list);
                List<ListBeanResource> o = gson.fromJson(json, new TypeToken<List<ListBeanResource>>() {
                }.getType());
                return o;
            }
        } catch (Exception e) {
            // Any parse error, such as list holding an object instead of an array, is logged and
            // falls through to return null, the same result as a null list.
            Log.d("OperatBaseItemBean", e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * 秒杀第三方
     */
    public List<ListBeanSkill> getListSkill() {
        try {
            Gson gson = new Gson();
            // Same conversion as getListResource, with ListBeanSkill elements; each nested user
            // object maps to ListBeanSkill.UserBean.
            if (list != null) {
                String json = gson.toJson(list);
                List<ListBeanSkill> o = gson.fromJson(json, new TypeToken<List<ListBeanSkill>>() {
                }.getType());
                return o;
            }
        } catch (Exception e) {
            Log.d("OperatBaseItemBean", e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Same conversion with OpenBeanSource elements, but there is no try block, so a mismatched
     * payload throws to the caller instead of giving null.
     */
    public List<OpenBeanSource> getListOpenSource() {
        Gson gson = new Gson();
        if (list != null) {
            String json = gson.toJson(list);
            List<OpenBeanSource> o = gson.fromJson(json, new TypeToken<List<OpenBeanSource>>() {
            }.getType());
            return o;
        }
        return null;
    }

    /**
     * Expects list to be one JSON object, not an array. An array makes fromJson throw, which is
     * logged and yields null.
     */
    public ListRebate getListRebate() {
        try {
            Gson gson = new Gson();
            if (list != null) {
                String json = gson.toJson(list);
                return gson.fromJson(json, ListRebate.class);
            }
        } catch (Exception e) {
            Log.d("OperatBaseItemBean", e.getLocalizedMessage());
        }
        return null;
    }


    public List<User> getListConsult() {
        try {
            Gson gson = new Gson();
            if (list != null) {
                String json = gson.toJson(list);
                // The payload is read as a single User and wrapped, so a non-null result holds
                // exactly one element.
                List<User> o = new ArrayList<>();
                User user = gson.fromJson(json, User.class);
                o.add(user);
                return o;
            }
        } catch (Exception e) {
            Log.d("OperatBaseItemBean", e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Gson maps by field name, so each name here, such as consule_url, must match the response key
     * exactly to be filled.
     */
    public static class WorkUrlBean {
        public String works_url;
        public String F2_url;
        public String F3_url;
        public String kill_url;
        public String mall_url;
        public String consule_url;
        public String recharge_url;

    }

    /**
     * Missing keys leave both amounts at 0.0.
     */
    public static class MoneyDataBean {
        public double amount;
        public double except_amount;
    }

    /**
     * Flags arrive as strings. Each is_open_* method counts only the exact string "1" as on, so
     * null, "0" or "1.0" read as off.
     */
    public static class UserInfoBean {
        public String is_open_kill;
        public String is_open_mall;
        public String is_open_recharge;
        public String is_open_consult;
        public String is_open_advert;
        public String mobile;
        public String freework_level;
        public String realname_re;//是否可以进行实名验证
        public String realname_verify_status;//获取实名认证状态

        /**
         * Returns true when mobile is null or empty; it does not return the number itself.
         */
        public boolean getMobile() {
            return TextUtils.isEmpty(mobile);
        }

        public boolean is_open_kill() {
            return "1".equals(is_open_kill);
        }

        public boolean is_open_mall() {
            return "1".equals(is_open_mall);
        }


        public boolean is_open_consult() {
            return "1".equals(is_open_consult);
        }

        public boolean is_open_advert() {
            return "1".equals(is_open_advert);
        }

        public boolean is_open_recharge() {
            return "1".equals(is_open_recharge);
        }

        public String getRealname_re() {
            return realname_re;
        }

        public String getRealname_verify_status() {
            return realname_verify_status;
        }
    }

    /**
     * Element type for getListResource. All fields are strings, so numbers in the payload arrive
     * in their double text form.
     */
    public static class ListBeanResource {

        public String nickname;
        public String company;
        public String icon_url;
        public String uid;
        public String wid;
        public String name;
        public String plus_co;
        public String preview_url;
        public String price;
        public String description;
        public String down_num;
        public String kill_title;
        public String image;
        public String image_list;
        public String update_time;
    }


    public static class ListBeanSkill {

        public String price;
        public String buy_num;
        public String view_num;
        public String sale_id;
        public String title;
        public String preview_url;
        public String addtime;
        public String status;
        public UserBean user;
        public String image;

        public static class UserBean {

            public String nickname;
            public String icon_url;
            public String uid;
            public String company;

        }
    }


    /**
     * Target of getListRebate, parsed from a single object.
     */
    public static class ListRebate {
        public String is_show;
        public String url;

        public boolean getIsShow() {
            // Also accepts "1.0": a numeric 1 in the untyped list is held as a double and comes
            // back as "1.0" after the round trip.
            return "1".equals(is_show) || "1.0".equals(is_show);
        }

        public List<ProfitNewData.ListBean> items;
    }

    /**
     * Element type for getListOpenSource. Getters turn null into "", while setters store whatever
     * they are given, null included.
     */
    public static class OpenBeanSource {

        public String sale_id;
        public String buy_num;
        public String content;
        public String image;
        public String preview_url;
        public String title;

        public String getBuy_num() {
            return buy_num == null ? "" : buy_num;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public String getPreview_url() {
            return preview_url == null ? "" : preview_url;
        }

        public String getSale_id() {
            return sale_id == null ? "" : sale_id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPreview_url(String preview_url) {
            this.preview_url = preview_url;
        }

        public void setSale_id(String sale_id) {
            this.sale_id = sale_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
