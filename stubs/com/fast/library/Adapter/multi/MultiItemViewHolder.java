// Stand-in for the in-house com.fast.library framework (not served): MultiItemViewHolder, the
// RecyclerView holder of a MultiTypeAdapter row, finding (and keeping) its child views by id as the
// RecyclerAdapter's holder does.
package com.fast.library.Adapter.multi;

import android.view.View;
import android.widget.ImageView;

import com.fast.library.Adapter.recycler.RecyclerViewHolder;

public class MultiItemViewHolder extends RecyclerViewHolder {

    public MultiItemViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public MultiItemViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
