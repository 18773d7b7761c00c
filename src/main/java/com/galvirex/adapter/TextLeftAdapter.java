package com.galvirex.adapter;

import android.content.Context;

/**
 * Plain left-aligned text rows for the filter pop-up lists.
 */
public class TextLeftAdapter extends TextRowAdapter<String> {

    public TextLeftAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(String item) {
        return item;
    }
}
