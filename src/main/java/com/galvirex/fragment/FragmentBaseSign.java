/*
 * Base for sign-up step fragments: it reads a read-only flag from the arguments and initialises
 * the shared SignInfoBean state. When read-only, it saves that state as the view is destroyed.
 * Subclasses supply submit and the next-step check.
 */
package com.galvirex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.caltabex.bean.SignInfoBean;
import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.base.FragmentCommon;
import com.galvirex.utils.GalvirexUtil;

public abstract class FragmentBaseSign extends FragmentCommon {
    /**
     * Stays false when the arguments carry no "only_read" key. It decides whether onDestroyView
     * saves.
     */
    protected boolean isRead = false ;

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if(bundle.containsKey("only_read"))
            isRead = bundle.getBoolean("only_read");
        // Runs on every argument read, whether or not the flag was present.
        SignInfoBean.init();
    }

    public abstract void submit();
    public abstract boolean isAllowNext();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips saving when SignInfoBean holds no current instance.
        if(isRead && SignInfoBean.get()!=null){
            SignInfoBean.get().save();
        }
    }
    /**
     * Shows a two-button dialog; only the positive button goes on to the feedback screen of the
     * hosting activity.
     */
    public void service(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog);
        builder.setMessage("修改请联系客服");
        builder.setTitle("提示");
        builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GalvirexUtil.feedBack(getActivity());

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Success is reported only by posting the named event "sign_work_info_next", not by a return
     * value.
     */
    public void submitSuss(){
        EventUtils.postDefult("sign_work_info_next");
    }

}
