/*
 * A bottom-anchored dialog with a wheel of document-type labels. The wheel's change listener keeps
 * the selected label in value. Confirming maps that label to a numeric code string, passes it to
 * the ChooseItem callback, and dismisses the dialog. Cancelling clears value and dismisses without
 * calling back.
 */
package com.galvirex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;

public class DialogChooseState extends BaseDialog {

    /**
     * Because value starts at this label, confirming without turning the wheel reports "1".
     */
    private String value = "身份证";
    private LinearLayout llDialog;
    private WheelView wheelview;
    private final ChooseItem mChooseItem;

    /**
     * Receives the code for the confirmed label as a string from "1" to "5".
     */
    public interface ChooseItem {
        public void getItemIndex(String index);
    }

    public DialogChooseState(Context activity, ChooseItem chooseItem) {
        super(activity, R.style.DialogThemeWhite);
        setCancelable(true);
        mChooseItem = chooseItem;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_state;
    }

    @Override
    protected void onCreateView() {
        wheelview = (WheelView) findViewById(R.id.wheelview);
        llDialog = ((LinearLayout) findViewById(R.id.ll_dialog));
        // The fade-in runs on the content layout each time the view is created.
        llDialog.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
        wheelview.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                // Stores the text of the newly selected item, which the confirm branch matches
                // below.
                value = wheelView.getItem(newValue).toString();
            }
        });

    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cencer:
                // No callback is made on cancel.
                value = "";
                this.dismiss();
                break;
            case R.id.tv_ok:


                // For example, with the wheel on "港澳通行证" the callback gets "2". Text that matches
                // none of the five labels produces no callback, but the dialog is still dismissed.
                switch (value) {
                    case "身份证":
                        mChooseItem.getItemIndex("1");
                        break;
                    case "港澳通行证":
                        mChooseItem.getItemIndex("2");
                        break;
                    case "台湾通行证":
                        mChooseItem.getItemIndex("3");
                        break;
                    case "港澳居住证":
                        mChooseItem.getItemIndex("4");
                        break;
                    case "台湾居住证":
                        mChooseItem.getItemIndex("5");
                        break;

                }

                dismiss();
                break;
        }
    }

}
