/*
 * Models one hiring order between a hirer and a developer. It mixes public fields, package-private
 * fields with getters and setters, and Gson SerializedName mappings for snake_case keys.
 * hasTookOrder, waitToTook, isDeveloping and canEditMilestone all read the integer status. The
 * getTempEdited methods prefer values from editInfo and fall back to the order's own fields. Money
 * is held as doubles in total, price, service_fee and tax_fee, plus a float daily_price, and
 * nothing here computes any of these from the others.
 */
package com.galvirex.modelv2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvirex.attachment.Attachment;
import com.galvirex.net.result.ProcessRsult;

import java.io.Serializable;
import java.util.List;

public class Hire implements Serializable {
    public static final String HIRE = "hire";
    /**
     * Code 11 is at least 3, so hasTookOrder also returns true for an order in this state.
     */
    public static final int STATUS_REFUND_UN_CONFIRMED = 11;

    /**
     * Public flags with no annotation that default to false until set.
     */
    public boolean canApplyRefund;
    public boolean isRefundApplier;
    //进度str
    @SerializedName("detail_msg")
    public String detailMsg;
    @SerializedName("detail_msg_name")
    public String detailMsgName;
    @SerializedName("other_remark")
    public String otherDesc;
    @SerializedName("status_color")
    public String statusColor;
    @SerializedName("duration_display")
    public String durationDisplay;
    /**
     * Null when absent; each getTempEdited method checks it for null before reading it.
     */
    @SerializedName("edit_info")
    public HireEditInfo editInfo;
    @SerializedName("showed_info")
    public User shownInfo;
    @SerializedName("frozen_info")
    public String frozenInfo;

    public String coop_time_begin;
    public String coop_time_end;
    public long create_time;
    @SerializedName("create_date")
    public String createDate;
    @SerializedName("end_time_name")
    public String endTimeName;
    @SerializedName("start_time_name")
    public String startTimeName;

    /**
     * A totalHours of 0 counts as unset: with totalHours 0 and hours 8 the result is 8, and with
     * totalHours 6 it is 6.
     */
    public int getTempEditedHours() {
        if (editInfo != null && editInfo.totalHours != 0) {
            return editInfo.totalHours;
        }
        return hours;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as unset, so an empty edited start date falls back
     * to start_date.
     */
    public String getTempEditedStartDate() {
        if (editInfo != null && !TextUtils.isEmpty(editInfo.startDate)) {
            return editInfo.startDate;
        }
        return start_date;
    }

    public String getTempEditedEndDate() {
        if (editInfo != null && !TextUtils.isEmpty(editInfo.endDate)) {
            return editInfo.endDate;
        }
        return end_date;
    }

    /**
     * Follows the same rule as the date methods: a null or empty edited address yields the order's
     * own address, which may itself be null.
     */
    public String getTempEditedAddress() {
        if (editInfo != null && !TextUtils.isEmpty(editInfo.address)) {
            return editInfo.address;
        }
        return this.address;
    }

    public String getTempEditedDescription() {
        if (editInfo != null && !TextUtils.isEmpty(editInfo.description)) {
            return editInfo.description;
        }
        return this.description;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing Hire, and Java
     * serialization of a Company_info also writes that Hire.
     */
    public class Company_info implements Serializable {
        String name;
        String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

    }

    /**
     * These package-private fields are reached through getters and setters, but classes in the
     * same package can also read and write them directly.
     */
    int accept_timer;
    int status;
    String status_name;
    String id;
    String uid;
    String address;
    String developer_uid;
    int confirm_order;
    int need_invoice;
    int is_remote;
    String invoice_company;
    String invoice_address;
    String invoice_note;
    String description;
    String start_date;
    String end_date;
    int hours;
    float daily_price;
    String parent_id;
    Company_info company_info;

    /**
     * The two parties are held as User objects, while developer_uid is a separate String; nothing
     * here keeps it in step with developer_info.
     */
    User hirer_info;
    User developer_info;

    /**
     * is_hirer and is_developer are independent booleans, so both or neither may be true; nothing
     * here requires exactly one.
     */
    boolean is_hirer;
    boolean is_developer;
    int pay_timer;
    /**
     * total, price, service_fee and tax_fee are stored independently; getTotalPrice returns total
     * as given rather than adding price and fees.
     */
    double total;
    double price;
    double service_fee;
    double tax_fee;
    /**
     * Public, carry no annotation and start as null.
     */
    public List<Attachment> fileList;
    public ProcessRsult processRsult;

    public double getTotalPrice() {
        return total;
    }

    /**
     * 是否有合作
     */
    public boolean hasTookOrder() {
        // Any status of 3 or more counts, so 4 and 11 both return true while 1 returns false.
        return status >= 3;
    }

    /**
     * 等待接单
     */
    public boolean waitToTook() {
        return status == 1;
    }

    public boolean isDeveloping() {
        return status == 4;
    }

    public boolean canEditMilestone() {
        // For an integer status this is true only when status equals 4, the same case isDeveloping
        // tests.
        return status > 3 && status <= 4;
    }

    public String getRoleType() {
        // Only is_developer is read, so an order with neither flag set, or with only is_hirer set,
        // yields "company".
        return is_developer ? "developer" : "company";
    }

    public int getAccept_timer() {
        return accept_timer;
    }

    public String getAddress() {
        return address;
    }

    public Hire.Company_info getCompany_info() {
        return company_info;
    }

    public int getConfirm_order() {
        return confirm_order;
    }

    public float getDaily_price() {
        return daily_price;
    }

    public String getDescription() {
        return description;
    }

    public User getDeveloper_info() {
        return developer_info;
    }

    public String getDeveloper_uid() {
        return developer_uid;
    }

    public String getEnd_date() {
        return end_date;
    }

    public User getHirer_info() {
        return hirer_info;
    }

    public int getHours() {
        return hours;
    }

    public String getId() {
        return id;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public String getInvoice_company() {
        return invoice_company;
    }

    public String getInvoice_note() {
        return invoice_note;
    }

    public int getIs_remote() {
        return is_remote;
    }

    public int getNeed_invoice() {
        return need_invoice;
    }

    public String getParent_id() {
        return parent_id;
    }

    public int getPay_timer() {
        return pay_timer;
    }

    public double getPrice() {
        return price;
    }

    public double getService_fee() {
        return service_fee;
    }

    public String getStart_date() {
        return start_date;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public double getTax_fee() {
        return tax_fee;
    }

    public String getUid() {
        return uid;
    }

    public boolean is_developer() {
        return is_developer;
    }

    public boolean is_hirer() {
        return is_hirer;
    }

    public void setAccept_timer(int accept_timer) {
        this.accept_timer = accept_timer;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany_info(Hire.Company_info company_info) {
        this.company_info = company_info;
    }

    public void setConfirm_order(int confirm_order) {
        this.confirm_order = confirm_order;
    }

    public void setDaily_price(float daily_price) {
        this.daily_price = daily_price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeveloper_info(User developer_info) {
        this.developer_info = developer_info;
    }

    public void setDeveloper_uid(String developer_uid) {
        this.developer_uid = developer_uid;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setHirer_info(User hirer_info) {
        this.hirer_info = hirer_info;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public void setInvoice_company(String invoice_company) {
        this.invoice_company = invoice_company;
    }

    public void setInvoice_note(String invoice_note) {
        this.invoice_note = invoice_note;
    }

    public void setIs_developer(boolean is_developer) {
        this.is_developer = is_developer;
    }

    public void setIs_hirer(boolean is_hirer) {
        this.is_hirer = is_hirer;
    }

    public void setIs_remote(int is_remote) {
        this.is_remote = is_remote;
    }

    public void setNeed_invoice(int need_invoice) {
        this.need_invoice = need_invoice;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPay_timer(int pay_timer) {
        this.pay_timer = pay_timer;
    }

    public void setService_fee(int service_fee) {
        this.service_fee = service_fee;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setTax_fee(int tax_fee) {
        this.tax_fee = tax_fee;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
