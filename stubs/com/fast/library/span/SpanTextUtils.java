// Stand-in for the in-house com.fast.library framework (not served): SpanTextUtils builds coloured,
// bold and clickable spans.
package com.fast.library.span;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public class SpanTextUtils {

    public static SpannableString setTextColor(String text, int start, int end, int color) {
        return setTextColor(text, start, end, color, false);
    }

    /**
     * Colours text from start to end (bold too when bold is true). A range that lies outside the
     * text, e.g. from indexOf of a keyword that does not occur, leaves the text plain.
     */
    public static SpannableString setTextColor(String text, int start, int end, int color, boolean bold) {
        SpannableString spannable = new SpannableString(text);
        if (start < 0 || end > text.length() || start >= end) {
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Joins the pieces in order into textView. A piece with a click action becomes a link, without
     * underline, in its own colour.
     */
    public static void setText(TextView textView, SpanSetting... settings) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean clickable = false;
        for (int i = 0; i < settings.length; i++) {
            final SpanSetting setting = settings[i];
            final int position = i;
            int start = builder.length();
            builder.append(setting.charSequence);
            int end = builder.length();
            if (start == end) {
                continue;
            }
            if (setting.onClickSpanListener != null) {
                clickable = true;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        setting.onClickSpanListener.onClick(setting, position);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        if (setting.color != null) {
                            paint.setColor(setting.color);
                        }
                        paint.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (setting.color != null) {
                builder.setSpan(new ForegroundColorSpan(setting.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
