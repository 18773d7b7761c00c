package com.galvirex.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" error when the data
 * changes during a layout pass: that pass is skipped and the next one lays the rows out.
 */
public class CoolLinearLayoutManager extends LinearLayoutManager {

    public CoolLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CoolLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
