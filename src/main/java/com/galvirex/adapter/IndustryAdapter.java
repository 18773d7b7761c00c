package com.galvirex.adapter;

import android.content.Context;

import com.galvirex.modelv2.Industry;

/**
 * Industry names, one per row, for the two-level industry pickers.
 */
public class IndustryAdapter extends TextRowAdapter<Industry> {

    public IndustryAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(Industry item) {
        return item.getName();
    }
}
