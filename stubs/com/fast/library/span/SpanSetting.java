// Stand-in for the in-house com.fast.library framework (not served): SpanSetting describes one piece
// of text for SpanTextUtils.setText: its characters, an optional colour and an optional click action.
package com.fast.library.span;

public class SpanSetting {

    public interface OnClickSpanListener {
        // position: the index of this piece among those given to SpanTextUtils.setText
        void onClick(SpanSetting setting, int position);
    }

    CharSequence charSequence = "";
    Integer color;
    OnClickSpanListener onClickSpanListener;

    public SpanSetting setCharSequence(String charSequence) {
        this.charSequence = charSequence == null ? "" : charSequence;
        return this;
    }

    public SpanSetting setColor(int color) {
        this.color = color;
        return this;
    }

    public SpanSetting setOnClickSpan(OnClickSpanListener listener) {
        this.onClickSpanListener = listener;
        return this;
    }
}
