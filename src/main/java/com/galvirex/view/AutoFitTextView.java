/*
 * Shrinks its text size after each draw until the current text fits between the horizontal
 * paddings.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFitTextView extends androidx.appcompat.widget.AppCompatTextView {
    private float mTextSize;
    private Paint mTextPaint;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Re size the font so the specified text fits in the text box
     * (the view's width minus its horizontal padding).
     */
    private void refitText(String text, int textWidth) {
        if (text == null || textWidth <= 0)
            return;
        // The view's paint is copied, so trial sizes are measured without changing the drawn text.
        mTextPaint = new Paint();
        mTextPaint.set(this.getPaint());
        int targetWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        float[] chars = new float[text.length()];
        Rect r = new Rect();
        // The first check uses the tight glyph bounds; later checks use the summed advance widths
        // that getTextWidths returns.
        mTextPaint.getTextBounds(text, 0, text.length(), r);
        int textTempWidth = r.width();
        mTextSize = this.getTextSize();
        // Steps down one pixel at a time: 40 px text that is 320 wide in a 300 px box tries 39,
        // then 38, and so on until it fits. Nothing here ever makes the text larger again.
        while (textTempWidth > targetWidth) {
            mTextSize--;
            mTextPaint.setTextSize(mTextSize);
            textTempWidth = mTextPaint.getTextWidths(text, chars);
        }
        // getTextSize returns pixels, hence COMPLEX_UNIT_PX; once the text fits, later draws set
        // the same size again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String keywords = this.getText().toString();
        refitText(keywords, this.getWidth());
    }
}
