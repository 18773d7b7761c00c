/*
 * Shows a centred dialog with two actions for a given user. Hire opens HireInviteActivity with the
 * user's uid and the string extra "2". Chat passes the user to ChatHelper. The dialog is its own
 * click listener and dismisses itself before either action runs. Tapping outside also closes it.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvirex.R;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.helper.ChatHelper;
import com.galvirex.modelv2.User;

public class DialogNotarizeHire extends BaseDialog implements View.OnClickListener {

    /**
     * The context is kept so activities can still be started after the dialog is dismissed.
     */
    private final Context mContext;
    private final User mUser;
    private AppCompatTextView tvHire;
    private AppCompatTextView tvChat;

    public DialogNotarizeHire(Context context, User user) {
        super(context);
        mContext = context;
        mUser = user;
    }

    @Override
    protected void onCreateView() {
        tvHire = (AppCompatTextView) findViewById(R.id.tv_hire);
        tvChat = (AppCompatTextView) findViewById(R.id.tv_chat);

        tvHire.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_notarize_hire;
    }

    @Override
    public int getViewGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hire:
                dismiss();
                // With no user, hire only closes the dialog; chat passes the user on unchecked.
                if (mUser != null) {
                    Intent intent = new Intent(mContext, HireInviteActivity.class);
                    // The conversion type is put as a String, not an int.
                    intent.putExtra("extra_conversion_type", "2");
                    intent.putExtra("uid",mUser.getUid());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_chat:
                dismiss();
                new ChatHelper().chatFromHomePage(mContext,mUser);
                break;
        }
    }
}
