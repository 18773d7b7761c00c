/*
 * General message dialog with an optional title, message, custom content view and up to two
 * buttons. Each setter records its value in a field and also applies it to the screen once the
 * views are bound. Before show() the views are null, so onCreateView replays the recorded values
 * after BaseDialog binds the layout. Button and divider visibility are recomputed from the
 * buttons' current text after each button change. Setters return this for chaining.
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

/**
 * 通用对话框
 */
public class NormalDialog extends BaseDialog {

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
     * Centered by default. The field is public, and onCreateView replays it, so a value changed
     * before show() still applies.
     */
    public int mMessageGravity = Gravity.CENTER;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mBtnLeftText;
    private CharSequence mBtnRightText;
    private Callback mBtnLeftCallback;
    private Callback mBtnRightCallback;
    /**
     * Null means no right button color was given. onCreateView then uses the two-argument
     * setRightButton, which leaves the layout's text color.
     */
    private Integer mBtnRightColor;
    private View mCustomContentView;


    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_normal;
    }


    public TextView getMessage() {
        return mTvMessage;
    }

    public TextView getmTvTitle() {
        return mTvTitle;
    }

    @Override
    protected void onCreateView() {
        // Replays every stored value now that the fields are bound. With nothing set, the title is
        // hidden and the empty button texts hide the whole button bar.
        setCustomTitle(mTitle);
        setMessage(mMessage);
        setMessageGravity(mMessageGravity);
        setLeftButton(mBtnLeftText, mBtnLeftCallback);
        if (mBtnRightColor != null) {
            setRightButton(mBtnRightText, mBtnRightColor, mBtnRightCallback);
        } else {
            setRightButton(mBtnRightText, mBtnRightCallback);
        }
        if (mCustomContentView != null) {
            setCustomContentView(mCustomContentView);
        }
        // Lets links inside a spanned message respond to taps.
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public NormalDialog setCustomTitle(int resId) {
        return setCustomTitle(getContext().getString(resId));
    }

    /**
     * @param title 如果没有标题，则隐藏标题栏
     */
    public NormalDialog setCustomTitle(CharSequence title) {
        mTitle = title;
        if (mTvTitle != null) {
            // A null or empty title hides the title view instead of showing a blank line.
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
        // Sends Dialog.setTitle to the layout's title view instead of the window title.
        setCustomTitle(title);
    }


    public NormalDialog setMessage(int resId) {
        return setMessage(getContext().getResources().getString(resId));
    }

    public NormalDialog setMessage(CharSequence msg) {
        mMessage = msg;
        // Without bound views the message is only stored, and onCreateView shows it later.
        if (mTvMessage != null) {
            mTvMessage.setText(msg);
        }
        return this;
    }

    public NormalDialog setMessageGravity(int gravity) {
        mMessageGravity = gravity;
        if (mTvMessage != null) {
            mTvMessage.setGravity(gravity);
        }
        return this;
    }


    public NormalDialog setCustomContentView(View customContentView) {
        mCustomContentView = customContentView;
        if (mFlContentContainer != null) {
            // Clearing first means repeated calls replace the content instead of stacking views.
            mFlContentContainer.removeAllViews();
            mFlContentContainer.addView(mCustomContentView);
        }
        return this;
    }


    public NormalDialog setLeftButton(CharSequence btnText, final Callback callback) {
        mBtnLeftText = btnText;
        mBtnLeftCallback = callback;
        // Before binding, only the text and callback are kept. The click listener and visibility
        // are set when onCreateView replays this call.
        if (mBtnLeft == null) {
            return this;
        }
        mBtnLeft.setText(btnText);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes the button a plain dismiss. Otherwise the callback
                // receives this dialog and must dismiss it itself if needed.
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onClick(NormalDialog.this);
                }
            }
        });
        updateBtnStatus();
        return this;
    }

    /**
     * Counts the buttons whose text is non-empty: 0 hides the button bar, 1 shows it without the
     * divider, and 2 shows both. Example: TipDialog sets only right text, so the left button is
     * gone, the count is 1 and the divider is hidden. Call only after binding, which the null
     * checks in the callers ensure.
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

    public NormalDialog setRightButton(CharSequence btnText, int color, final Callback callback) {
        mBtnRightText = btnText;
        // Storing the color makes onCreateView pick this overload again when the dialog is first
        // shown.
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
                    callback.onClick(NormalDialog.this);
                }
            }
        });
        updateBtnStatus();
        return this;
    }


    /**
     * Leaves any stored color and the button's current text color unchanged.
     */
    public NormalDialog setRightButton(CharSequence btnText, final Callback callback) {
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
                    callback.onClick(NormalDialog.this);
                }
            }
        });
        updateBtnStatus();
        return this;
    }

    /**
     * Receives the dialog, so one callback can close or inspect whichever dialog fired it.
     */
    public interface Callback {
        void onClick(Dialog dialog);
    }

}
