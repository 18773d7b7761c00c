/*
 * Draws its own cells, characters and blinking cursor over an EditText whose background and system
 * cursor are removed, and limits input to digits and to mContentNumber characters. The geometry of
 * every cell comes from getBoxWidth and cellCenterX, which onMeasure and onDraw share, so boxes,
 * text and cursor stay aligned. The selection is pinned to the end of the text, so edits happen at
 * the end. The cursor blink is a self-reposting Runnable that runs between attach and detach.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvirex.R;

/**
 * Code input drawn as contentNumber separate cells. inputBoxStyle: 1 one box split by lines,
 * 2 separate boxes (spaceSize apart), 3 underlines. contentShowMode: 1 dots, 2 the digits.
 * Every edit is reported to OnInputListener.onInputChanged; onInputFinished follows once all
 * cells are filled.
 */
public class SplitEditTextView extends AppCompatEditText {

    /**
     * Values of the inputBoxStyle attribute; any other value draws no boxes but still lays out
     * cells with spaceSize gaps.
     */
    private static final int STYLE_CONNECT = 1;
    private static final int STYLE_SINGLE = 2;
    private static final int STYLE_UNDERLINE = 3;
    /**
     * Any contentShowMode other than this one draws the characters themselves.
     */
    private static final int SHOW_PASSWORD = 1;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDivisionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mContentNumber;
    private int mInputBoxStyle;
    private int mContentShowMode;
    private boolean mInputBoxSquare;
    private float mBorderSize;
    private float mCornerSize;
    private float mSpaceSize;
    private float mCircleRadius;
    private float mCursorWidth;
    private float mCursorHeight;
    private int mCursorDuration;
    private int mUnderlineFocusColor;
    private int mUnderlineNormalColor;
    /**
     * Blink phase, flipped by mCursorBlink; onDraw draws the cursor only in the shown phase.
     */
    private boolean mCursorShown = true;
    private OnInputListener mOnInputListener;

    private final Runnable mCursorBlink = new Runnable() {
        @Override
        public void run() {
            mCursorShown = !mCursorShown;
            invalidate();
            // Reposts itself, so it keeps toggling every mCursorDuration ms, focused or not, until
            // removeCallbacks runs in onDetachedFromWindow.
            postDelayed(this, mCursorDuration);
        }
    };

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults below apply to any attribute that is not set: six cells, a connected box,
        // digits shown and square boxes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplitEditTextView);
        mContentNumber = a.getInt(R.styleable.SplitEditTextView_contentNumber, 6);
        mInputBoxStyle = a.getInt(R.styleable.SplitEditTextView_inputBoxStyle, STYLE_CONNECT);
        mContentShowMode = a.getInt(R.styleable.SplitEditTextView_contentShowMode, 2);
        mInputBoxSquare = a.getBoolean(R.styleable.SplitEditTextView_inputBoxSquare, true);
        mBorderSize = a.getDimension(R.styleable.SplitEditTextView_borderSize, dp(1));
        mCornerSize = a.getDimension(R.styleable.SplitEditTextView_corner_size, 0);
        mSpaceSize = a.getDimension(R.styleable.SplitEditTextView_spaceSize, dp(10));
        mCircleRadius = a.getDimension(R.styleable.SplitEditTextView_circleRadius, dp(5));
        mCursorWidth = a.getDimension(R.styleable.SplitEditTextView_cursorWidth, dp(2));
        mCursorHeight = a.getDimension(R.styleable.SplitEditTextView_cursorHeight, 0);
        mCursorDuration = a.getInt(R.styleable.SplitEditTextView_cursorDuration, 500);
        mUnderlineFocusColor = a.getColor(R.styleable.SplitEditTextView_underlineFocusColor, Color.BLACK);
        mUnderlineNormalColor = a.getColor(R.styleable.SplitEditTextView_underlineNormalColor, Color.GRAY);
        int borderColor = a.getColor(R.styleable.SplitEditTextView_borderColor, Color.GRAY);
        // The division line color and width, and the cursor color, fall back to the border color,
        // the border size and the text color.
        int divisionColor = a.getColor(R.styleable.SplitEditTextView_divisionLineColor, borderColor);
        float divisionSize = a.getDimension(R.styleable.SplitEditTextView_divisionLineSize, mBorderSize);
        int textColor = a.getColor(R.styleable.SplitEditTextView_android_textColor, Color.BLACK);
        float textSize = a.getDimension(R.styleable.SplitEditTextView_android_textSize, sp(18));
        int cursorColor = a.getColor(R.styleable.SplitEditTextView_cursorColor, textColor);
        a.recycle();

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderSize);
        mBorderPaint.setColor(borderColor);
        mDivisionPaint.setStrokeWidth(divisionSize);
        mDivisionPaint.setColor(divisionColor);
        mContentPaint.setColor(textColor);
        mContentPaint.setTextSize(textSize);
        mContentPaint.setTextAlign(Paint.Align.CENTER);
        mCursorPaint.setColor(cursorColor);
        mCursorPaint.setStrokeWidth(mCursorWidth);

        setBackground(null);
        // The system cursor and the background are turned off because onDraw paints its own.
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at one character per cell, so its length never exceeds mContentNumber.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mContentNumber)});
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is set to one box width, so each cell is square.
        if (mInputBoxSquare) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) getBoxWidth(width));
        }
    }

    private float getBoxWidth(int width) {
        if (mInputBoxStyle == STYLE_CONNECT) {
            // Connected style: the outer border takes mBorderSize on each side, e.g. width 602,
            // border 1 and six cells give (602 - 2) / 6 = 100.
            return (width - mBorderSize * 2) / mContentNumber;
        }
        // Separate cells: the n - 1 gaps come off first, e.g. width 650, gap 10 and six cells give
        // (650 - 50) / 6 = 100.
        return (width - mSpaceSize * (mContentNumber - 1)) / mContentNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float boxWidth = getBoxWidth(width);
        String text = getText() == null ? "" : getText().toString();

        if (mInputBoxStyle == STYLE_CONNECT) {
            float half = mBorderSize / 2;
            // Inset by half the stroke, so the whole border lies inside the view.
            mRect.set(half, half, width - half, height - half);
            canvas.drawRoundRect(mRect, mCornerSize, mCornerSize, mBorderPaint);
            for (int i = 1; i < mContentNumber; i++) {
                // Dividers go between cells only, i from 1 to n - 1, at the same cell edges that
                // cellCenterX assumes.
                float x = mBorderSize + boxWidth * i;
                canvas.drawLine(x, mBorderSize, x, height - mBorderSize, mDivisionPaint);
            }
        } else {
            for (int i = 0; i < mContentNumber; i++) {
                float left = (boxWidth + mSpaceSize) * i;
                if (mInputBoxStyle == STYLE_UNDERLINE) {
                    // The underline of the next cell to fill, whose index equals the text length,
                    // takes the focus color; once all cells are full, none does. This replaces the
                    // color set from divisionLineColor.
                    mDivisionPaint.setColor(i == text.length() ? mUnderlineFocusColor : mUnderlineNormalColor);
                    canvas.drawLine(left, height - mBorderSize / 2, left + boxWidth, height - mBorderSize / 2, mDivisionPaint);
                } else if (mInputBoxStyle == STYLE_SINGLE) {
                    float half = mBorderSize / 2;
                    mRect.set(left + half, half, left + boxWidth - half, height - half);
                    canvas.drawRoundRect(mRect, mCornerSize, mCornerSize, mBorderPaint);
                }
            }
        }

        Paint.FontMetrics metrics = mContentPaint.getFontMetrics();
        // Centers the glyphs vertically: ascent is negative, so with ascent -40 and descent 10 the
        // baseline is height / 2 + 15.
        float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < text.length(); i++) {
            float centerX = cellCenterX(i, boxWidth);
            if (mContentShowMode == SHOW_PASSWORD) {
                // A dot replaces each entered character; it is drawn with the text paint, so it
                // shares the text color.
                canvas.drawCircle(centerX, height / 2f, mCircleRadius, mContentPaint);
            } else {
                canvas.drawText(String.valueOf(text.charAt(i)), centerX, baseline, mContentPaint);
            }
        }

        // The cursor sits in the next empty cell and is hidden when all cells are full or the view
        // has no focus.
        if (isFocused() && mCursorShown && text.length() < mContentNumber) {
            float centerX = cellCenterX(text.length(), boxWidth);
            // A cursorHeight of 0, the default, means half the view height.
            float cursorHeight = mCursorHeight > 0 ? mCursorHeight : height / 2f;
            canvas.drawLine(centerX, (height - cursorHeight) / 2, centerX, (height + cursorHeight) / 2, mCursorPaint);
        }
    }

    private float cellCenterX(int index, float boxWidth) {
        if (mInputBoxStyle == STYLE_CONNECT) {
            // Example: border 1, box 100 and index 2 give 1 + 200 + 50 = 251.
            return mBorderSize + boxWidth * index + boxWidth / 2;
        }
        return (boxWidth + mSpaceSize) * index + boxWidth / 2;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Keeps the caret at the end after each change.
        setSelection(text.length());
        invalidate();
        if (mOnInputListener != null) {
            mOnInputListener.onInputChanged(text.toString());
            // Fires after onInputChanged, on every change that leaves the text at full length.
            if (text.length() == mContentNumber) {
                mOnInputListener.onInputFinished(text.toString());
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any caret move or selection is pushed back to the end; the resulting call back into this
        // method then matches and stops.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first toggle comes after one duration; the cursor is in its shown phase until then.
        postDelayed(mCursorBlink, mCursorDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCursorBlink);
        super.onDetachedFromWindow();
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
