/*
 * Call init once before showing; it inflates the panel, wires all six buttons to onClick and sets
 * the popup's size, focus and animation. showMoreWindow stores the share data and shows the panel.
 * onClick then hands that same data to the chosen share path and dismisses the panel.
 */
package com.galvirex.module.wbmore;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.utils.GalvirexUtil;

/**
 * Share panel at the bottom of the screen: WeChat, moments, Weibo, QQ, SMS and copy link. Each
 * button shares the data given to showMoreWindow and closes the panel.
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    private final FragmentActivity mActivity;
    /**
     * Replaced on each showMoreWindow call, so every button shares the latest data.
     */
    private UmengShareHelper.ShareData mShareData;

    public MoreWindow(FragmentActivity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Must run before showMoreWindow, or the popup has no content view. Inflating with no parent
     * means the root's layout params are not applied.
     */
    public void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.more_weixin).setOnClickListener(this);
        view.findViewById(R.id.more_circle).setOnClickListener(this);
        view.findViewById(R.id.more_sina).setOnClickListener(this);
        view.findViewById(R.id.more_qq).setOnClickListener(this);
        view.findViewById(R.id.more_sms).setOnClickListener(this);
        view.findViewById(R.id.more_url).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside touchable together with a non-null background let a touch outside
        // or the back key close the popup; the transparent ColorDrawable supplies that background
        // and shows nothing.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimationBottomFade);
    }

    /**
     * @param bottomMargin distance in pixels from the bottom of the screen
     */
    public void showMoreWindow(View parent, int bottomMargin, UmengShareHelper.ShareData shareData) {
        mShareData = shareData;
        // Anchored to the bottom edge with no horizontal offset; bottomMargin 120 puts the panel's
        // bottom 120 px above the screen's bottom.
        showAtLocation(parent, Gravity.BOTTOM, 0, bottomMargin);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more_weixin) {
            new UmengShareHelper(mActivity).wxShare(mShareData, true);
        } else if (id == R.id.more_circle) {
            new UmengShareHelper(mActivity).wxCircleShare(mShareData, true);
        } else if (id == R.id.more_sina) {
            new UmengShareHelper(mActivity).sinaShare(mShareData, true);
        } else if (id == R.id.more_qq) {
            new UmengShareHelper(mActivity).qqShare(mShareData, true);
        } else if (id == R.id.more_sms) {
            UmengShareHelper.sendSMS(mShareData, mActivity);
        } else if (id == R.id.more_url) {
            // Copy uses only the link of the share data.
            GalvirexUtil.copy(mShareData.getUrl(), mActivity);
        }
        // Dismiss runs after any click, even for an id that matches none of the branches.
        dismiss();
    }
}
