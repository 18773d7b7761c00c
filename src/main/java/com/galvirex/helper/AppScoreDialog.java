/*
 * Shows a confirm dialog that asks the user to rate the app. Only onPositiveListener is
 * overridden, so the positive button sends the user to the app's market detail page and the
 * negative button runs no code from here.
 */
package com.galvirex.helper;

import androidx.fragment.app.FragmentActivity;

import com.fast.library.utils.IntentUtils;
import com.galvirex.dialog.AlertDialogData;
import com.galvirex.dialog.AlertPositiveDialogFragment;

public class AppScoreDialog {
    public static void show(FragmentActivity fragmentActivity) {
        AlertPositiveDialogFragment alertDialogFragment = new AlertPositiveDialogFragment();
        AlertDialogData alertDialogData = new AlertDialogData();
        alertDialogData.setButtonStrPositive("给好评");
        alertDialogData.setButtonStrNegative("拒绝");
        alertDialogData.setMessage("在客栈的生活愉快吗？拉更多小伙伴一起来玩耍吧~");
        alertDialogData
                .setAlertDialogListener(new AlertPositiveDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener() {
                        IntentUtils.gotoAppMarketDetail(fragmentActivity);  //打开应用市场去评分
                    }

                });
        // The texts and listener are attached to the fragment before show() is called. The
        // fragment is shown with an empty tag.
        alertDialogFragment.setmDialogData(alertDialogData);
        alertDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "");
    }
}
