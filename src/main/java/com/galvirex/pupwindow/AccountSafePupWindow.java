/*
 * A full-width popup for account security with a back control and two actions, changing the
 * password and deleting the account. The constructor inflates the layout and binds the clicks, and
 * initBody then sets size, focus, dismissal and animation. The back control closes the popup
 * itself, while the two action rows only call the listener and leave any closing to it.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvirex.R;

public class AccountSafePupWindow extends PopupWindow {

    public static final String TAG = "AccountSafePupWindow";
    private Context mContext;
    /**
     * Must be non-null: the row click handlers call it without a check.
     */
    AccountSafeListener mAccountSafeListener;

    public AccountSafePupWindow(Context context, AccountSafeListener listener) {
        super(context);
        mContext = context;
        mAccountSafeListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.window_safe_account, null);
        setContentView(view);

        view.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.ll_modify_password).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The popup stays open after this call unless the listener dismisses it.
                mAccountSafeListener.ll_modify_password();
            }
        });
        view.findViewById(R.id.ll_delete_account).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mAccountSafeListener.ll_delete_account();
            }
        });
        initBody();
    }

    private void initBody() {
        // Width is the display width in pixels at construction time, so the popup spans the whole
        // screen.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable together let the popup take key input and be closed by a
        // tap outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        //动画效果 从左到右
        setAnimationStyle(R.style.window_left_right);

        // An empty drawable gives the popup a background, which PopupWindow relies on on some
        // platform levels for outside-touch dismissal to work.
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Implemented by the caller to handle the two action rows.
     */
    public interface AccountSafeListener {
        void ll_modify_password();

        void ll_delete_account();
    }

}
