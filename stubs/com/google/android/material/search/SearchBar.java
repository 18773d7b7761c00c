// Stand-in for material's SearchBar (com.google.android.material 1.8+, which needs a newer core than the
// build can link): the app only names it as a toolbar-like view in a compat helper.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class SearchBar extends Toolbar {

    public SearchBar(Context context) {
        super(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
