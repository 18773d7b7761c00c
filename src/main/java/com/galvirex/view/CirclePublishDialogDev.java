/*
 * A cancelable full-screen dialog, placed at the bottom, offering two publish actions and a close
 * button over a blurred snapshot of the host activity. Each action dismisses the dialog first and
 * then starts its activity only if GalvirexUtil.hintLogin allows it. The context given to the
 * constructor must be an Activity, because the blur call casts it.
 */
package com.galvirex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvirex.R;
import com.galvirex.activity.CirclePublishActivity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.utils.GalvirexUtil;

public class CirclePublishDialogDev extends BaseDialog implements View.OnClickListener {

    private final Context mContext;

    public CirclePublishDialogDev(Context context) {
        // Uses the DialogThemeFFF style, and setCancelable(true) lets the back key close the
        // dialog.
        super(context, R.style.DialogThemeFFF);
        mContext = context;
        setCancelable(true);
    }

    @Override
    protected void onCreateView() {
        AppCompatTextView tvPublishNeed = findViewById(R.id.tv_publish_need);
        AppCompatTextView tvPublishDy = findViewById(R.id.tv_publish_dy);
        AppCompatImageView ivClose = findViewById(R.id.iv_close);
        tvPublishNeed.setOnClickListener(this);
        tvPublishDy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        Window win = getWindow();
        // The window is typed as an application panel, marked full-screen and sized to match its
        // parent in both directions, so the blurred bitmap covers the whole screen.
        win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Blurred snapshot of the host activity as the dialog background
        win.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), FastBlurUtility.getBlurBackgroundDrawer((Activity) mContext)));


    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_publish_need:
                // Dismissing first means the dialog closes even when hintLogin returns false.
                this.dismiss();
                // Opens GalvirexCloudPublishActivity only when hintLogin returns true.
                if (GalvirexUtil.hintLogin(getContext())) {
                    intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.tv_publish_dy:
                // Same order as above, but this branch starts CirclePublishActivity through the
                // stored constructor context rather than getContext().
                this.dismiss();
                if (GalvirexUtil.hintLogin(getContext())) {
                    mContext.startActivity(new Intent(mContext, CirclePublishActivity.class));
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // The layout whose views onCreateView looks up by id.
        return R.layout.circle_public_dialog;
    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }
}
