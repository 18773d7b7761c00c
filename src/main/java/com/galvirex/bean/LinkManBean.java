/*
 * Wraps a list of LinkInfo entries plus two int counters, count and free_num, which read 0 until
 * set. Each LinkInfo pairs an addtime string with a TargetInfo holding a uid, nickname and icon
 * URL. String and List getters substitute "" or a new empty list for null.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class LinkManBean {

	private List<LinkInfo> list;
	private int count;
	private int free_num;

	/**
	 * A null list gives a new empty ArrayList that is not stored, so changes made to it never
	 * reach this bean.
	 */
	public List<LinkInfo> getList() {
		return null == list ? new ArrayList<>() : this.list;
	}

	public int getCount() {
		return this.count;
	}

	public int getFree_num() {
		return this.free_num;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFree_num(int free_num) {
		this.free_num = free_num;
	}

	public void setList(List<LinkInfo> list) {
		this.list = list;
	}

	public static class LinkInfo {

		private String addtime;
		private TargetInfo target_info;

		public String getAddtime() {
			return null == addtime ? "" : this.addtime;
		}

		/**
		 * Unlike the String getters, this returns the field unchanged, so callers must handle null
		 * when no TargetInfo was set.
		 */
		public TargetInfo getTarget_info() {
			return target_info;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public void setTarget_info(TargetInfo target_info) {
			this.target_info = target_info;
		}
	}

	public static class TargetInfo {

		private String uid;
		private String icon_url;
		private String nickname;

		public String getIcon_url() {
			return null == icon_url ? "" : this.icon_url;
		}

		public String getNickname() {
			return null == nickname ? "" : this.nickname;
		}

		public String getUid() {
			return null == uid ? "" : this.uid;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}
	}
}
