/*
 * A CircleImageView subclass that adds no behaviour of its own. Each constructor passes straight
 * to the library class, so layouts can use it under this name with the library's attributes.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Round avatar image (civ_border_color, civ_border_width, civ_border_overlay, civ_fill_color).
 */
public class CoolCircleImageView extends CircleImageView {

    public CoolCircleImageView(Context context) {
        super(context);
    }

    public CoolCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoolCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
