// Stand-in for the in-house com.fast.library framework (not served): RoundButton, a button whose
// plain colour background is drawn with rounded ends.
package com.fast.library.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RoundButton extends AppCompatButton {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) background).getColor());
            round.setCornerRadius(height / 2f);
            setBackground(round);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadius(height / 2f);
        }
    }
}
