/*
 * Tappable empty-state panel whose click action depends on the tip text shown in its tv_tip child.
 * After XML inflation, UserPref.hasSigned() picks TIP_VERIFY or TIP_SIGN for that text. On click,
 * TIP_SIGN leads to RouterHelper.startDevSign and any other text leads to RouterHelper.startAuth.
 */
package com.galvirex.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.helper.UserPref;

public class WorkDevEmptyView extends FrameLayout {

    private static final String TIP_VERIFY = "申请开发者认证";
    private static final String TIP_SIGN = "成为签约开发者";
    private TextView mTvTip;

    public WorkDevEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener reads mTvTip, which is only assigned in onFinishInflate. The hosting
        // context must be an Activity or the cast throws ClassCastException.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(mTvTip.getText(), TIP_SIGN)) {
                    RouterHelper.startDevSign((Activity) getContext());
                } else {
                    RouterHelper.startAuth((Activity) getContext());
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // hasSigned() true shows TIP_VERIFY, so a click goes to startAuth. False shows TIP_SIGN,
        // so a click goes to startDevSign.
        String tip = UserPref.hasSigned() ? TIP_VERIFY : TIP_SIGN;

        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvTip.setText(tip);
    }
}
