/*
 * Paging ListView adapter that shows a placeholder header until real content arrives. The
 * constructor inflates the placeholder, adds it as a header and records the list's divider height.
 * The first non-empty setContent removes the header and restores that height.
 */
package com.galvirex.base;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

import com.galvirex.R;

import java.util.ArrayList;
import java.util.List;

public abstract class HintAdapter<T> extends PagingAdapter<T> {

	private ListView mListView;
	private View nullView;
	private int dividerHeight;

	protected HintAdapter(Context context, ListView listView) {
		super(context);
		// Replaces the inherited list with a new empty one.
		list = new ArrayList<T>();
		mListView = listView;
		if (nullView == null) {
			nullView = mInflater.inflate(R.layout.listview_footer, mListView, false);
		}
		if (nullView.getParent() == null) {
			mListView.addHeaderView(nullView);
			dividerHeight = mListView.getDividerHeight();
		}
	}

	@Override
	public void setContent(List<T> content) {
		super.setContent(content);
		// Null or empty content leaves the placeholder in place.
		if (content != null && content.size() > 0) {
			ViewParent parent = nullView.getParent();
			// The parent check stops a later non-empty call from removing a header that is already
			// gone.
			if (parent == mListView) {
				mListView.removeHeaderView(nullView);
				mListView.setDividerHeight(dividerHeight);
			}
		}
	}

}
