/*
 * Text view that builds coloured text piece by piece. The three constructors only forward to
 * AppCompatTextView, and append(text, color) wraps a string in a colour span before adding it
 * after whatever text is already shown.
 */
package com.galvirex.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for timeline and hint texts; append(text, color) adds a part drawn in its own colour.
 */
public class FormatTextView extends AppCompatTextView {

    public FormatTextView(Context context) {
        super(context);
    }

    public FormatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void append(String text, int color) {
        SpannableString span = new SpannableString(text);
        // The span covers the whole piece, from 0 to its length, and is exclusive at both ends, so
        // text appended later does not take on this colour.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(span);
    }
}
