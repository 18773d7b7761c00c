// Stand-in for the in-house com.fast.library framework (not served): RecyclerViewHolder, the holder
// of a RecyclerAdapter row, finding (and keeping) its child views by id.
package com.fast.library.Adapter.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource(int id, int drawableRes) {
        ImageView imageView = getView(id);
        imageView.setImageResource(drawableRes);
        return this;
    }
}
