/*
 * Full-width, content-height guide popup built from a fixed layout. A tap on its container
 * dismisses it.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galvirex.R;

public class HirePhoneGuidePupWindow extends PopupWindow {
    public static final String TAG = HirePhoneGuidePupWindow.class.getSimpleName();

    private Context mContext;

    public HirePhoneGuidePupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.window_hire_phone_guide, null);
        view.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        initBody();
    }

    /**
     * Focusable and touchable outside, so a tap outside the popup also closes it.
     */
    private void initBody() {
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

}
