// Stand-in for the in-house com.fast.library framework (not served): AdapterHolder, the view holder of
// a BaseListAdapter row, finding (and keeping) the row's child views by id.
package com.fast.library.Adapter.listview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class AdapterHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    AdapterHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public AdapterHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
