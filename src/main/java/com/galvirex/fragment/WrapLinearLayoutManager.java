/*
 * Sizes its RecyclerView to its content by measuring every item on each measure pass, instead of
 * taking the size the parent offers. Vertical layouts take the full spec width and the summed item
 * heights. Horizontal layouts take the summed item widths, capped at the spec width, and the
 * tallest item's height, capped at the spec height.
 */
package com.galvirex.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        //获取 item 总数
        int count = state.getItemCount();
        // With no items there is nothing to sum, so the default measurement applies.
        if (count == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        int widthUsed = 0;
        int heightUsed = 0;

        if (LinearLayoutManager.VERTICAL == this.getOrientation()) {
            int height = 0;
            // getViewForPosition creates or binds a view for every position, so the cost of each
            // measure pass grows with the item count.
            for (int i = count - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    measureChild(view, widthUsed, heightUsed);
                    height += view.getMeasuredHeight();
                }
            }
            // The height is not limited by heightSpec, e.g. five 80px rows give 400 even inside a
            // 300px parent.
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
        } else {
            int width = 0;
            int maxHeight = 0;
            for (int i = count - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    measureChild(view, widthUsed, heightUsed);
                    width += view.getMeasuredWidth();
                    if (maxHeight < view.getMeasuredHeight()) {
                        maxHeight = view.getMeasuredHeight();
                    }
                }
            }

            if(width > View.MeasureSpec.getSize(widthSpec)){
                width =  View.MeasureSpec.getSize(widthSpec);
            }

            int height = View.MeasureSpec.getSize(heightSpec);
            // A tallest item of 0 keeps the full spec height. For example, items 40, 60 and 50
            // high with a 200 spec give 60, and widths of 100 each against a 250 spec sum to 300,
            // capped to 250.
            if(maxHeight != 0 && maxHeight < height){
                height = maxHeight;
            }


            setMeasuredDimension(width, height);
        }
    }
}
