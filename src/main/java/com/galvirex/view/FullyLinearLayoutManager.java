package com.galvirex.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager; it auto-measures, so a wrap_content RecyclerView inside a
 * scrolling parent is as tall as all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
