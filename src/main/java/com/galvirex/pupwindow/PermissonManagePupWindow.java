/*
 * Shows a full-width, full-height panel that slides in with the window_left_right animation. Its
 * back area dismisses it, and the permission-settings row opens the system details-settings page
 * for this app's own package through IntentUtil. The constructor wires both clicks before initBody
 * sets size and focus.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cjoe.utils.IntentUtil;
import com.galvirex.R;

/**
 * 权限管理窗口
 */

public class PermissonManagePupWindow extends PopupWindow  {

    public final static String TAG = "PermissonManagePupWindow";

    private Context mContext;

    public PermissonManagePupWindow(Context context) {
        super (context);
        this.mContext = context;

        View view = LayoutInflater.from (context).inflate (R.layout.window_permisson_manage, null);
        setContentView (view);

        view.findViewById (R.id.fl_back).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById (R.id.ll_permisson_settings).setOnClickListener (v -> {
            IntentUtil.startActivity(mContext, IntentUtil.getAppDetailsSettingsIntent(mContext.getPackageName()));
        });

        initBody();
    }


    private void initBody () {
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Width is a pixel count taken from the display, while height uses MATCH_PARENT, so the
        // window fills the height available to it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);//设置PopupWindow可获得焦点
        setOutsideTouchable(true);//设置PopupWindow可点击窗口外边
        setAnimationStyle(R.style.window_left_right);
        setBackgroundDrawable(new BitmapDrawable());
    }



}
