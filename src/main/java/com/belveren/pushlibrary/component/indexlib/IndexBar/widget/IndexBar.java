package com.belveren.pushlibrary.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belveren.pushlibrary.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.galvirex.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The vertical "#, A-Z" index beside a list. Touching or sliding over it reports the index under the
 * finger; lifting the finger ends it.
 */
public class IndexBar extends View {

    public static final String[] INDEX_STRING = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private static final int PRESS_BACKGROUND = 0x39000000;

    private static Transliterator sToPinyin;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();
    private onIndexPressedListener mOnIndexPressedListener;
    private int mPressedIndex = -1;

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The upper-case pinyin of the city's name without spaces, e.g. "BEIJING" for 北京; "" for no name.
     */
    public static String convertCity(City city) {
        if (city == null || city.getName() == null) {
            return "";
        }
        synchronized (IndexBar.class) {
            if (sToPinyin == null) {
                sToPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            return sToPinyin.transliterate(city.getName()).replaceAll("\\s+", "");
        }
    }

    /**
     * The items listed beside the bar; the bar itself always shows INDEX_STRING.
     */
    public IndexBar setSourceDatas(List<BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        return this;
    }

    public void setOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = rowHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < INDEX_STRING.length; i++) {
            canvas.drawText(INDEX_STRING[i], x, getPaddingTop() + rowHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(PRESS_BACKGROUND);
                // fall through: the first touch also reports its index
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                index = Math.max(0, Math.min(INDEX_STRING.length - 1, index));
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    if (mOnIndexPressedListener != null) {
                        mOnIndexPressedListener.onIndexPressed(index, INDEX_STRING[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mPressedIndex = -1;
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                return true;
            default:
                return true;
        }
    }

    private float rowHeight() {
        return Math.max(1f, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_STRING.length);
    }
}
