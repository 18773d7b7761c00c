/*
 * Base adapter that keeps the context and a LayoutInflater built from it, for subclasses that
 * create item views.
 */
package com.galvirex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class InflaterBaseAdapter extends BaseAdapter {

	public Context mContext;

	public LayoutInflater mInflater;

	protected InflaterBaseAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

}
