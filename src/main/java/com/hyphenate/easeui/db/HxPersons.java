/*
 * Plain holder for one hx_persons row used by HXDBManager, which reads and writes the public
 * fields directly; the getters and setters expose the same values.
 */
package com.hyphenate.easeui.db;

/**
 * Field names match the table's column names; h_id identifies the person and need not be unique.
 */
public class HxPersons {
	public String h_id;
	public String t_icon_url;
	public String t_nick;
	public String t_uid;
	public String f_icon_url;
	public String f_nick;

	public String getH_id() {
		return h_id;
	}

	public void setH_id(String h_id) {
		this.h_id = h_id;
	}

	public String getF_icon_url() {
		return f_icon_url;
	}

	public void setF_icon_url(String f_icon_url) {
		this.f_icon_url = f_icon_url;
	}

	public String getF_nick() {
		return f_nick;
	}

	public void setF_nick(String f_nick) {
		this.f_nick = f_nick;
	}

	public String getT_icon_url() {
		return t_icon_url;
	}

	public void setT_icon_url(String t_icon_url) {
		this.t_icon_url = t_icon_url;
	}

	public String getT_nick() {
		return t_nick;
	}

	public void setT_nick(String t_nick) {
		this.t_nick = t_nick;
	}

	public String getT_uid() {
		return t_uid;
	}

	public void setT_uid(String t_uid) {
		this.t_uid = t_uid;
	}
}
