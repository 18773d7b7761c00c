/*
 * Builds its title and value TextViews in code. The title comes from the StyleEditItem_title
 * attribute and the hint from Galvirex_hint. mData keeps the raw value while the value view shows
 * mask(mData). setData and setMarkType both redraw the shown text, so the order of those two calls
 * does not matter.
 */
package com.caltabex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.utils.CommonUtil;

/**
 * One row of a profile form: a title on the left and the value on the right, with a hint shown
 * while there is no value. setMarkType masks the shown value (1 mobile, 2 email, 3 WeChat, 4 QQ,
 * 5 Alipay); getData always returns the unmasked value.
 */
public class EditItemView extends LinearLayout {

    /**
     * Values accepted by setMarkType; any other value shows the data unmasked.
     */
    private static final int MARK_NONE = 0;
    private static final int MARK_MOBILE = 1;
    private static final int MARK_EMAIL = 2;
    private static final int MARK_WECHAT = 3;
    private static final int MARK_QQ = 4;
    private static final int MARK_ALIPAY = 5;

    private final TextView mTitleView;
    private final TextView mDataView;
    /**
     * The raw value given to setData; getData returns this, never the masked text.
     */
    private String mData;
    private int mMarkType = MARK_NONE;

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 15dp padding is applied to all four sides only when XML set no left or right
        // padding, so padding from the layout wins.
        int padding = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, padding, padding, padding);
        }

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mDataView = new TextView(context);
        mDataView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDataView.setTextColor(Color.parseColor("#666666"));
        mDataView.setHintTextColor(Color.parseColor("#999999"));
        mDataView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mDataView.setSingleLine();
        mDataView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 lets the value take all space right of the title; long values are
        // cut with an ellipsis.
        LayoutParams dataParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        dataParams.leftMargin = padding;
        addView(mDataView, dataParams);

        // attrs is null when the view is created in code; title and hint then stay empty until
        // set.
        if (attrs != null) {
            TypedArray title = context.obtainStyledAttributes(attrs, R.styleable.StyleEditItem);
            mTitleView.setText(title.getString(R.styleable.StyleEditItem_title));
            title.recycle();
            TypedArray hint = context.obtainStyledAttributes(attrs, R.styleable.Galvirex);
            mDataView.setHint(hint.getString(R.styleable.Galvirex_hint));
            hint.recycle();
        }
    }

    public void setData(String data) {
        mData = data;
        mDataView.setText(mask(data));
    }

    public String getData() {
        return mData;
    }

    public void setHint(String hint) {
        mDataView.setHint(hint);
    }

    public void setMarkType(int markType) {
        mMarkType = markType;
        // Re-masks the stored value, so a type set after setData still changes what is shown.
        mDataView.setText(mask(mData));
    }

    private String mask(String data) {
        // Null or empty data is returned as it is, which leaves the hint visible.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        switch (mMarkType) {
            case MARK_MOBILE:
                return CommonUtil.maskPhone(data);
            case MARK_EMAIL:
                return CommonUtil.maskEmail(data);
            case MARK_WECHAT:
                return CommonUtil.maskWechat(data);
            case MARK_QQ:
                return CommonUtil.maskQQ(data);
            case MARK_ALIPAY:
                return data.contains("@") ? CommonUtil.maskEmail(data) : CommonUtil.maskPhone(data);
            default:
                return data;
        }
    }

    private int dp(int value) {
        // The dp result is truncated to int; 15dp at density 2.75 gives 41.25, so 41 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
