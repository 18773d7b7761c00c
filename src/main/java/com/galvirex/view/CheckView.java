/*
 * A tappable checkbox that draws one of two drawables centred in a FrameLayout. setDrawableCheck
 * must run first: it creates the ImageView, shows the unchecked image and registers the click
 * handler, and setChecked uses that ImageView. A tap flips the state, redraws and notifies the
 * OnCheckedChangeListener, while setChecked called from code only redraws.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CheckView extends FrameLayout implements View.OnClickListener {
    private boolean isChecked = false;
    private ImageView imageViewDrawable;
    private Drawable drawableCheckTrue;
    private Drawable drawableCheckFalse;
    private OnCheckedChangeListener onCheckedChangeListener;

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each call creates a new ImageView and adds it centred, and it starts with the unchecked
     * image whatever isChecked holds.
     */
    public void setDrawableCheck(Drawable drawableCheckTrue,
                                 Drawable drawableCheckFalse) {
        imageViewDrawable = new ImageView(getContext());
        this.drawableCheckTrue = drawableCheckTrue;
        this.drawableCheckFalse = drawableCheckFalse;
        imageViewDrawable.setImageDrawable(drawableCheckFalse);
        setOnClickListener(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(imageViewDrawable, params);
    }

    /**
     * Swaps the image to match b and does not call the listener.
     */
    public void setChecked(boolean b) {
        isChecked = b;
        if (isChecked) {
            imageViewDrawable.setImageDrawable(drawableCheckTrue);
        } else {
            imageViewDrawable.setImageDrawable(drawableCheckFalse);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before setChecked, so the image and the listener both see the new
        // state.
        isChecked = !isChecked;
        // Toggle, then redraw the image, then tell the OnCheckedChangeListener if one is set.
        setChecked(isChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(isChecked);
        }
    }


    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only stores the drawable; the shown image changes at the next setChecked or tap. The same
     * holds for the checked drawable below.
     */
    public void setDrawableCheckFalse(Drawable drawableCheckFalse) {
        this.drawableCheckFalse = drawableCheckFalse;
    }

    public void setDrawableCheckTrue(Drawable drawableCheckTrue) {
        this.drawableCheckTrue = drawableCheckTrue;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean b);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
