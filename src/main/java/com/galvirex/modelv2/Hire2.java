/*
 * Holds one hire order as a serializable bag of values, read and written only through plain
 * getters and setters with no checks, parsing or derived values. Nearly every field is a String,
 * including money amounts, ratings, flags and times, so callers must parse them before doing
 * arithmetic or comparisons. fast_hire_order_receiving is the single int and developer_list the
 * single collection. Unset String fields read back as null, while the int reads back as 0.
 */
package com.galvirex.modelv2;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom hooks, so default Java serialization writes every
 * non-transient field and skips the static HIRE constant.
 */
public class Hire2 implements Serializable {

	/**
	 * Public constant holding the fixed text "hire"; no member of this class reads it.
	 */
	public static final String HIRE = "hire";
	/***
	 * 工单id
	 */
	private String id;
	/***
	 * 工单编号
	 */
	private String uid;
	/**
	 * Times and dates here are raw strings with no format enforced, so whatever the setter
	 * receives is returned unchanged.
	 */
	private String notify_time;
	private String industry_id;
	private String occupation_id;
	private String occupation_name;
	private String start_date;
	private String duration_display;
	private String hours;
	private String contact_name;
	private String contact_phone;
	private String description;
	/**
	 * A flag kept as text rather than a boolean, so callers must compare the string themselves;
	 * null means it was never set.
	 */
	private String is_remote;
	private String address;
	/**
	 * status and status_name are set independently, and nothing in this class keeps the name in
	 * step with the code.
	 */
	private String status;
	private String status_name;
	private String confirm_order;
	private String comment;
	/**
	 * The overall rating and the three numbered ratings are four separate strings, with no link or
	 * average computed between them.
	 */
	private String rating;
	private String rating1;
	private String rating2;
	private String rating3;
	private String create_time;
	private String update_time;
	private String parent_id;
	private String fast_hire_quantity;
	/**
	 * The only int field, so when never set it is 0 rather than null, and 0 cannot be told apart
	 * from a missing value.
	 */
	private int fast_hire_order_receiving;
	/**
	 * need_invoice is stored apart from the three invoice_ detail fields; setting it neither
	 * clears nor requires them.
	 */
	private String need_invoice;
	private String invoice_company;
	private String invoice_address;
	private String invoice_note;
	/**
	 * Money values such as this one, tax_fee, price and the developer fee range are text, and
	 * nothing here checks that min is at most max or that they parse as numbers.
	 */
	private String daily_price;
	/***
	 * 小时或月度开发服务费用
	 */
	private String service_fee;
	private String tax_fee;
	private String price;
	/***
	 * 最小累计费用
	 * */
	private String developer_fee_min;
	/***
	 *最大累计费用
	 * */
	private String developer_fee_max;
	private String fast_hire_fee;
	private String fast_hire_discount_used;

	/**
	 * Java serialization of a Hire2 also writes this list and its User elements, so those elements
	 * must be serializable for writeObject to succeed.
	 */
	private List<User> developer_list;
	/**
	 * developer_uid is a separate field and is neither derived from nor checked against
	 * developer_list.
	 */
	private String developer_uid;
	private String hire_skills;
	private String hire_function_ops;
	private String hire_type;


	public String getAddress() {
		return address;
	}

	public String getComment() {
		return comment;
	}

	public String getConfirm_order() {
		return confirm_order;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDaily_price() {
		return daily_price;
	}

	public String getDescription() {
		return description;
	}

	public String getDeveloper_fee_max() {
		return developer_fee_max;
	}

	public String getDeveloper_fee_min() {
		return developer_fee_min;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
	 * it may be null.
	 */
	public List<User> getDeveloper_list() {
		return developer_list;
	}

	public String getDeveloper_uid() {
		return developer_uid;
	}

	public String getDuration_display() {
		return duration_display;
	}

	public String getFast_hire_discount_used() {
		return fast_hire_discount_used;
	}

	public String getFast_hire_fee() {
		return fast_hire_fee;
	}

	/**
	 * Returns the primitive value directly, 0 by default, unlike the String getters, which return
	 * null when unset.
	 */
	public int getFast_hire_order_receiving() {
		return fast_hire_order_receiving;
	}

	public String getFast_hire_quantity() {
		return fast_hire_quantity;
	}

	public String getHire_function_ops() {
		return hire_function_ops;
	}

	public String getHire_skills() {
		return hire_skills;
	}

	public String getHire_type() {
		return hire_type;
	}

	public String getHours() {
		return hours;
	}

	public String getId() {
		return id;
	}

	public String getIndustry_id() {
		return industry_id;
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

	public String getIs_remote() {
		return is_remote;
	}

	public String getNeed_invoice() {
		return need_invoice;
	}

	public String getNotify_time() {
		return notify_time;
	}

	public String getOccupation_id() {
		return occupation_id;
	}

	public String getOccupation_name() {
		return occupation_name;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getPrice() {
		return price;
	}

	public String getRating() {
		return rating;
	}

	public String getRating1() {
		return rating1;
	}

	public String getRating2() {
		return rating2;
	}

	public String getRating3() {
		return rating3;
	}

	public String getService_fee() {
		return service_fee;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public String getTax_fee() {
		return tax_fee;
	}

	public String getUid() {
		return uid;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setConfirm_order(String confirm_order) {
		this.confirm_order = confirm_order;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDaily_price(String daily_price) {
		this.daily_price = daily_price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDeveloper_fee_max(String developer_fee_max) {
		this.developer_fee_max = developer_fee_max;
	}

	public void setDeveloper_fee_min(String developer_fee_min) {
		this.developer_fee_min = developer_fee_min;
	}

	/**
	 * Keeps the caller's list reference as is, so later changes to that list show through
	 * getDeveloper_list.
	 */
	public void setDeveloper_list(List<User> developer_list) {
		this.developer_list = developer_list;
	}

	public void setDeveloper_uid(String developer_uid) {
		this.developer_uid = developer_uid;
	}

	public void setDuration_display(String duration_display) {
		this.duration_display = duration_display;
	}

	public void setFast_hire_discount_used(String fast_hire_discount_used) {
		this.fast_hire_discount_used = fast_hire_discount_used;
	}

	public void setFast_hire_fee(String fast_hire_fee) {
		this.fast_hire_fee = fast_hire_fee;
	}

	/**
	 * Accepts any int, including negatives, with no range check.
	 */
	public void setFast_hire_order_receiving(int fast_hire_order_receiving) {
		this.fast_hire_order_receiving = fast_hire_order_receiving;
	}

	public void setFast_hire_quantity(String fast_hire_quantity) {
		this.fast_hire_quantity = fast_hire_quantity;
	}

	public void setHire_function_ops(String hire_function_ops) {
		this.hire_function_ops = hire_function_ops;
	}

	public void setHire_skills(String hire_skills) {
		this.hire_skills = hire_skills;
	}

	public void setHire_type(String hire_type) {
		this.hire_type = hire_type;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndustry_id(String industry_id) {
		this.industry_id = industry_id;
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

	public void setIs_remote(String is_remote) {
		this.is_remote = is_remote;
	}

	public void setNeed_invoice(String need_invoice) {
		this.need_invoice = need_invoice;
	}

	public void setNotify_time(String notify_time) {
		this.notify_time = notify_time;
	}

	public void setOccupation_id(String occupation_id) {
		this.occupation_id = occupation_id;
	}

	public void setOccupation_name(String occupation_name) {
		this.occupation_name = occupation_name;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}

	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}

	public void setRating3(String rating3) {
		this.rating3 = rating3;
	}

	public void setService_fee(String service_fee) {
		this.service_fee = service_fee;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setTax_fee(String tax_fee) {
		this.tax_fee = tax_fee;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
