/*
 * Loading dialog whose layout holds one circular progress view; once views are bound, onCreate
 * sets that view's circle colour from the app colour resource.
 */
package com.caltabex.dialog;

import android.content.Context;

import butterknife.Bind;

import com.fast.library.view.CircleProgressView;
import com.galvirex.R;

public class LoadingDialog extends CommonDialog {

    @Bind(R.id.dialog_loading_cpv)
    CircleProgressView cpv;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public int setDialogView() {
        return R.layout.dialog_loading_progress;
    }

    @Override
    public void onCreate() {
        cpv.setCircleColos(R.color.app_color);
    }
}
