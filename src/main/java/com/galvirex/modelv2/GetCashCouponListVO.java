/*
 * Carries one page of cash coupons: page counters plus a list of ListBean entries, each giving one
 * coupon's amount, validity times, usage state and target. Every field is reached through a plain
 * getter and setter with no conversion, so callers must parse amounts and times themselves. Both
 * classes implement Serializable, and ListBean is static nested, so serializing a coupon does not
 * pull in an outer page object.
 */
package com.galvirex.modelv2;

import java.io.Serializable;
import java.util.List;

public class GetCashCouponListVO implements Serializable {

    /**
     * page, pages and total are stored exactly as supplied; nothing here relates them to one
     * another or to the size of list.
     */
    private int page;
    private int pages;
    private int total;
    /**
     * Null until set; the getter and setter hand over the same list instance, so a caller's edits
     * to it change this object.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so a coupon exists on its own without an enclosing GetCashCouponListVO.
     */
    public static class ListBean implements Serializable {

        /**
         * amount is a String, so sorting or summing coupons needs parsing first; compared as text,
         * "10.50" comes before "9.00".
         */
        private String amount;
        /**
         * Each time appears twice, as a raw value and as a _formatted string; they are set
         * independently, so updating one leaves the other unchanged.
         */
        private String begin_time;
        private String begin_time_formatted;
        private String create_time;
        private String create_time_formatted;
        private String expire_time;
        private String expire_time_formatted;
        private String id;
        /**
         * is_expired and is_used are separate flags that default to false when never set.
         */
        private boolean is_expired;
        private boolean is_used;
        private String obtain_reason;
        /**
         * status_name is a stored label; nothing here derives it from the two flags above.
         */
        private String status_name;
        private String uid;
        private String use_scope;
        private String use_scope_name;
        /**
         * use_target_price is also a String, so checking it against amount likewise requires
         * parsing both values first.
         */
        private String use_target_display;
        private String use_target_id;
        private String use_target_price;
        private String use_target_type;
        private String use_time;
        private String use_time_formatted;

        public String getAmount() {
            return amount;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getBegin_time_formatted() {
            return begin_time_formatted;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_time_formatted() {
            return create_time_formatted;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExpire_time_formatted() {
            return expire_time_formatted;
        }

        public String getId() {
            return id;
        }

        public String getObtain_reason() {
            return obtain_reason;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getUid() {
            return uid;
        }

        public String getUse_scope() {
            return use_scope;
        }

        public String getUse_scope_name() {
            return use_scope_name;
        }

        public String getUse_target_display() {
            return use_target_display;
        }

        public String getUse_target_id() {
            return use_target_id;
        }

        public String getUse_target_price() {
            return use_target_price;
        }

        public String getUse_target_type() {
            return use_target_type;
        }

        public String getUse_time() {
            return use_time;
        }

        public String getUse_time_formatted() {
            return use_time_formatted;
        }

        /**
         * Bean introspection strips the is prefix and decapitalizes the rest, so isIs_expired maps
         * back to a property named is_expired, matching the field.
         */
        public boolean isIs_expired() {
            return is_expired;
        }

        public boolean isIs_used() {
            return is_used;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setBegin_time_formatted(String begin_time_formatted) {
            this.begin_time_formatted = begin_time_formatted;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_time_formatted(String create_time_formatted) {
            this.create_time_formatted = create_time_formatted;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setExpire_time_formatted(String expire_time_formatted) {
            this.expire_time_formatted = expire_time_formatted;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_expired(boolean is_expired) {
            this.is_expired = is_expired;
        }

        public void setIs_used(boolean is_used) {
            this.is_used = is_used;
        }

        public void setObtain_reason(String obtain_reason) {
            this.obtain_reason = obtain_reason;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUse_scope(String use_scope) {
            this.use_scope = use_scope;
        }

        public void setUse_scope_name(String use_scope_name) {
            this.use_scope_name = use_scope_name;
        }

        public void setUse_target_display(String use_target_display) {
            this.use_target_display = use_target_display;
        }

        public void setUse_target_id(String use_target_id) {
            this.use_target_id = use_target_id;
        }

        public void setUse_target_price(String use_target_price) {
            this.use_target_price = use_target_price;
        }

        public void setUse_target_type(String use_target_type) {
            this.use_target_type = use_target_type;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public void setUse_time_formatted(String use_time_formatted) {
            this.use_time_formatted = use_time_formatted;
        }
    }
}
