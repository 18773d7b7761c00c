/*
 * Holds a single cash coupon bean, which stores one coupon's amount, state flags, target and times
 * through plain getters and setters. Nothing is computed, checked or converted, including between
 * the raw time strings and their _formatted copies. The outer getter returns null until a coupon
 * is set.
 */
package com.galvirex.modelv2;

public class HireFinishCommitVO {

    /**
     * The wrapper's only field; it stays null when never set, so callers must check it before
     * reading coupon details.
     */
    private CashCouponDeliveredBean cash_coupon_delivered;

    public CashCouponDeliveredBean getCash_coupon_delivered() {
        return cash_coupon_delivered;
    }

    public void setCash_coupon_delivered(CashCouponDeliveredBean cash_coupon_delivered) {
        this.cash_coupon_delivered = cash_coupon_delivered;
    }

    /**
     * Declared static so it can be created on its own, without an enclosing HireFinishCommitVO
     * instance.
     */
    public static class CashCouponDeliveredBean {

        /**
         * Stored as primitives, the two flags default to false when never set, so a missing value
         * reads the same as an explicit false.
         */
        private boolean is_expired;
        /**
         * Whole-number amount; as an int it cannot hold a fractional value, and it defaults to 0.
         */
        private int amount;
        private boolean is_used;
        /**
         * The id, the uid and the obtain_ and use_target_ ids are separate strings, and this bean
         * neither links nor checks them against each other.
         */
        private String obtain_from_id;
        private String uid;
        private String use_target_id;
        private String id;
        private String obtain_reason;
        private String use_target_type;
        /**
         * Raw time string kept apart from use_time_formatted; setting one never updates the other.
         */
        private String use_time;
        private String use_scope;
        private String expire_time;
        private String use_scope_name;
        private String begin_time;
        private String status_name;
        private String create_time;
        private String use_target_display;
        /**
         * An int like amount, so it defaults to 0 when unset.
         */
        private int use_target_price;
        private String expire_time_formatted;
        private String create_time_formatted;
        private String use_time_formatted;
        private String begin_time_formatted;

        /**
         * Boolean getters put the is prefix on the field name, giving isIs_expired, so JavaBean
         * introspection sees a property named is_expired.
         */
        public boolean isIs_expired() {
            return is_expired;
        }

        public void setIs_expired(boolean is_expired) {
            this.is_expired = is_expired;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * Returns the stored flag as is, with no check against expire_time or use_time.
         */
        public boolean isIs_used() {
            return is_used;
        }

        public void setIs_used(boolean is_used) {
            this.is_used = is_used;
        }

        public String getObtain_from_id() {
            return obtain_from_id;
        }

        public void setObtain_from_id(String obtain_from_id) {
            this.obtain_from_id = obtain_from_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUse_target_id() {
            return use_target_id;
        }

        public void setUse_target_id(String use_target_id) {
            this.use_target_id = use_target_id;
        }

        /**
         * Returns null when no id was set; no default is substituted, unlike the null-safe getters
         * in OpenSourceBean.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObtain_reason() {
            return obtain_reason;
        }

        public void setObtain_reason(String obtain_reason) {
            this.obtain_reason = obtain_reason;
        }

        public String getUse_target_type() {
            return use_target_type;
        }

        public void setUse_target_type(String use_target_type) {
            this.use_target_type = use_target_type;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getUse_scope() {
            return use_scope;
        }

        public void setUse_scope(String use_scope) {
            this.use_scope = use_scope;
        }

        /**
         * Returns the raw string unparsed, so comparing expiry times is left to the caller.
         */
        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getUse_scope_name() {
            return use_scope_name;
        }

        public void setUse_scope_name(String use_scope_name) {
            this.use_scope_name = use_scope_name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUse_target_display() {
            return use_target_display;
        }

        public void setUse_target_display(String use_target_display) {
            this.use_target_display = use_target_display;
        }

        /**
         * Returns the primitive, 0 when unset.
         */
        public int getUse_target_price() {
            return use_target_price;
        }

        public void setUse_target_price(int use_target_price) {
            this.use_target_price = use_target_price;
        }

        public String getExpire_time_formatted() {
            return expire_time_formatted;
        }

        public void setExpire_time_formatted(String expire_time_formatted) {
            this.expire_time_formatted = expire_time_formatted;
        }

        public String getCreate_time_formatted() {
            return create_time_formatted;
        }

        public void setCreate_time_formatted(String create_time_formatted) {
            this.create_time_formatted = create_time_formatted;
        }

        public String getUse_time_formatted() {
            return use_time_formatted;
        }

        public void setUse_time_formatted(String use_time_formatted) {
            this.use_time_formatted = use_time_formatted;
        }

        /**
         * Like the other accessors, it returns the stored field without formatting anything
         * itself.
         */
        public String getBegin_time_formatted() {
            return begin_time_formatted;
        }

        public void setBegin_time_formatted(String begin_time_formatted) {
            this.begin_time_formatted = begin_time_formatted;
        }
    }
}
