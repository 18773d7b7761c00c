/*
 * Holds a list of LinkInfo entries, each with a title, subtitle, link, type id and its own list of
 * ChildInfo entries (name, icon, id). Every String getter returns "" and every List getter returns
 * a new empty ArrayList when the field is null, so readers never see null, while setters store
 * whatever they are given, null included.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class LinkBean {

	private List<LinkInfo> result;

	/**
	 * When result is null, a fresh list is built on each call and never stored, so items added to
	 * it are lost; call setResult first to attach a list that keeps changes.
	 */
	public List<LinkInfo> getResult() {
		return null == result ? new ArrayList<>() : this.result;
	}

	public void setResult(List<LinkInfo> result) {
		this.result = result;
	}

	public static class LinkInfo {

		private String sub_title;
		private String title;
		private String link;
		private String typeId;
		private List<ChildInfo> child;

		/**
		 * Works like getResult: a null child field yields a new throwaway empty list on each call.
		 */
		public List<ChildInfo> getChild() {
			return null == child ? new ArrayList<>() : this.child;
		}

		public String getLink() {
			return null == link ? "" : this.link;
		}

		public String getSub_title() {
			return null == sub_title ? "" : this.sub_title;
		}

		public String getTitle() {
			return null == title ? "" : this.title;
		}

		public String getTypeId() {
			return null == typeId ? "" : this.typeId;
		}

		public void setChild(List<ChildInfo> child) {
			this.child = child;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setSub_title(String sub_title) {
			this.sub_title = sub_title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}
	}

	public static class ChildInfo {

		private String name;
		private String icon;
		private String id;

		public String getIcon() {
			return null == icon ? "" : this.icon;
		}

		public String getId() {
			return null == id ? "" : this.id;
		}

		public String getName() {
			return null == name ? "" : this.name;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
