/*
 * Dialog that shows a left-aligned message with an optional title, custom content view and up to
 * two buttons, using the dialog_protocol layout. Setters store each value and apply it only when
 * the views are bound. Values set before show() are replayed by onCreateView after BaseDialog
 * binds the layout. Button bar and divider visibility follow the number of buttons with text, and
 * getmBtnRight exposes the right button for changes after showing.
 */
package com.galvirex.dailog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvirex.R;

public class ProtocolDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.fl_content_container)
    FrameLayout mFlContentContainer;
    @Bind(R.id.ll_btn_container)
    LinearLayout mLlBtnContainer;
    @Bind(R.id.btn_left)
    Button mBtnLeft;
    @Bind(R.id.btn_right)
    Button mBtnRight;
    @Bind(R.id.v_btn_divider)
    View mVBtnDivider;

    /**
     * Left-aligned by default, unlike NormalDialog's centered message; onCreateView replays it.
     */
    public int mMessageGravity = Gravity.LEFT;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mBtnLeftText;
    private CharSequence mBtnRightText;
    private Callback mBtnLeftCallback;
    private Callback mBtnRightCallback;
    /**
     * Null means no color; only the three-argument setRightButton sets it.
     */
    private Integer mBtnRightColor;
    private View mCustomContentView;


    public ProtocolDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_protocol;
    }


    public TextView getMessage() {
        return mTvMessage;
    }

    /**
     * Returns null until the dialog has been shown and its views bound.
     */
    public Button getmBtnRight() {
        return mBtnRight;
    }

    @Override
    protected void onCreateView() {
        // Replays the stored values in order. The right button is set without a color, and any
        // stored color is then applied directly, which gives the same result as the three-argument
        // overload.
        setCustomTitle(mTitle);
        setMessage(mMessage);
        setMessageGravity(mMessageGravity);
        setLeftButton(mBtnLeftText, mBtnLeftCallback);
        setRightButton(mBtnRightText, mBtnRightCallback);
        if (mBtnRightColor != null) {
            mBtnRight.setTextColor(mBtnRightColor);
        }
        if (mCustomContentView != null) {
            setCustomContentView(mCustomContentView);
        }
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public ProtocolDialog setCustomTitle(int resId) {
        return setCustomTitle(getContext().getString(resId));
    }

    /**
     * @param title 如果没有标题，则隐藏标题栏
     */
    public ProtocolDialog setCustomTitle(CharSequence title) {
        mTitle = title;
        if (mTvTitle != null) {
            // Null and empty titles both hide the title view.
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(title);
            }
        }
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps Dialog.setTitle from setting a window title; the text goes to the layout's title
        // view.
        setCustomTitle(title);
    }


    public ProtocolDialog setMessage(int resId) {
        return setMessage(getContext().getResources().getString(resId));
    }

    public ProtocolDialog setMessage(CharSequence msg) {
        mMessage = msg;
        if (mTvMessage != null) {
            mTvMessage.setText(msg);
        }
        return this;
    }

    public ProtocolDialog setMessageGravity(int gravity) {
        mMessageGravity = gravity;
        if (mTvMessage != null) {
            mTvMessage.setGravity(gravity);
        }
        return this;
    }


    public ProtocolDialog setCustomContentView(View customContentView) {
        mCustomContentView = customContentView;
        if (mFlContentContainer != null) {
            // Removing old views first keeps only the latest custom view.
            mFlContentContainer.removeAllViews();
            mFlContentContainer.addView(mCustomContentView);
        }
        return this;
    }


    public ProtocolDialog setLeftButton(CharSequence btnText, final Callback callback) {
        mBtnLeftText = btnText;
        mBtnLeftCallback = callback;
        // While unbound, only the values are stored; onCreateView calls this again once the button
        // exists.
        if (mBtnLeft == null) {
            return this;
        }
        mBtnLeft.setText(btnText);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the tap just dismisses; a given callback is responsible for
                // dismissing.
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onClick(ProtocolDialog.this);
                }
            }
        });
        updateBtnStatus();
        return this;
    }

    /**
     * Visibility follows text. For example, an empty left button and a right button with text give
     * a count of 1, so the bar shows without the divider; both empty hides the bar. This relies on
     * both buttons being bound, which the null checks before each call ensure.
     */
    private void updateBtnStatus() {
        int showBtnCount = 0;
        if (TextUtils.isEmpty(mBtnLeft.getText())) {
            mBtnLeft.setVisibility(View.GONE);
        } else {
            mBtnLeft.setVisibility(View.VISIBLE);
            showBtnCount++;
        }
        if (TextUtils.isEmpty(mBtnRight.getText())) {
            mBtnRight.setVisibility(View.GONE);
        } else {
            mBtnRight.setVisibility(View.VISIBLE);
            showBtnCount++;
        }
        if (showBtnCount == 0) {
            mLlBtnContainer.setVisibility(View.GONE);
        } else if (showBtnCount == 1) {
            mLlBtnContainer.setVisibility(View.VISIBLE);
            mVBtnDivider.setVisibility(View.GONE);
        } else {
            mVBtnDivider.setVisibility(View.VISIBLE);
            mLlBtnContainer.setVisibility(View.VISIBLE);
        }
    }

    public ProtocolDialog setRightButton(CharSequence btnText, int color, final Callback callback) {
        mBtnRightText = btnText;
        // Kept so that a color passed before show() survives to onCreateView.
        mBtnRightColor = color;
        mBtnRightCallback = callback;
        if (mBtnRight == null) {
            return this;
        }
        mBtnRight.setTextColor(color);
        mBtnRight.setText(btnText);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onClick(ProtocolDialog.this);
                }
            }
        });
        updateBtnStatus();
        return this;
    }


    /**
     * Does not touch the stored color or the button's current color.
     */
    public ProtocolDialog setRightButton(CharSequence btnText, final Callback callback) {
        mBtnRightText = btnText;
        mBtnRightCallback = callback;
        if (mBtnRight == null) {
            return this;
        }
        mBtnRight.setText(btnText);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onClick(ProtocolDialog.this);
                }
            }
        });
        updateBtnStatus();
        return this;
    }

    /**
     * Separate from NormalDialog.Callback, so a callback typed for one dialog class cannot be
     * passed to the other.
     */
    public interface Callback {
        void onClick(Dialog dialog);
    }

}
