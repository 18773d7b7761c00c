/*
 * Shows each search result by its name alone, in the standard row built by TextRowAdapter.
 */
package com.galvirex.adapter;

import android.content.Context;

import com.galvirex.netv2.result.TextSearchBody;

/**
 * Search suggestions (skill names), one per row.
 */
public class TextSearchAdapter extends TextRowAdapter<TextSearchBody> {

    public TextSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(TextSearchBody item) {
        return item.getName();
    }
}
