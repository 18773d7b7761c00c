/*
 * Renders the text body of a chat message inside a chat list item. initVariableViews must run
 * first to bind msgBodyText. layoutVariableViews then sizes and colours that view from the shared
 * properties, fills it through FaceManager with the message's extra converted to a string, and
 * turns every URL span into a click routed to UrlClickHandler. getMsgBodyText exposes the bound
 * view to other code.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.belveren.pushlibrary.R;
import com.belveren.pushlibrary.component.face.FaceManager;
import com.belveren.pushlibrary.modules.chat.layout.message.TextViewFixTouchConsume;
import com.belveren.pushlibrary.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.UrlClickHandler;

public class MessageTextHolder extends MessageContentHolder {
    private TextViewFixTouchConsume msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews()  {
        msgBodyText = (TextViewFixTouchConsume) rootView.findViewById(R.id.msg_body_tv);
        // The span-aware movement method is set here so taps can reach the ClickableSpans added in
        // layoutVariableViews, while the view itself is made non-focusable, non-clickable and
        // non-long-clickable.
        msgBodyText.setMovementMethod(TextViewFixTouchConsume.ClickableMovementMethod.getInstance());
        msgBodyText.setFocusable(false);
        msgBodyText.setClickable(false);
        msgBodyText.setLongClickable(false);

    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // A value of 0 counts as unset, so the view keeps the size it already had; the two colour
        // settings below follow the same rule.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        msgBodyText.setVisibility(View.VISIBLE);
        if (msg.isSelf()){
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
            }
            // A null extra is shown as empty text rather than the string "null"; this branch and
            // the other-side branch differ only in which colour they apply.
            if (msg.getExtra() == null) {
                FaceManager.handlerEmojiText(msgBodyText, "", false);

            } else {
                FaceManager.handlerEmojiText(msgBodyText, msg.getExtra().toString(), false);


            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
            }

            if (msg.getExtra() == null) {
                FaceManager.handlerEmojiText(msgBodyText, "", false);

            } else {
                FaceManager.handlerEmojiText(msgBodyText, msg.getExtra().toString(), false);


            }
        }
        try {
            // If FaceManager left text that is not Spannable, this cast throws, and the catch
            // below only prints the trace, leaving the text as it is.
            Spannable spans = (Spannable) msgBodyText.getText();
            URLSpan[] urlSpans = spans.getSpans(0, msgBodyText.getText().length(), URLSpan.class);
            // With no URL spans, the text set by FaceManager is kept unchanged.
            if (urlSpans == null || urlSpans.length <= 0) {

                return;
            }
            // Replace each URL span with a clickable span that routes through UrlClickHandler and draws no underline
            SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder(spans);
            for (URLSpan span : urlSpans) {
                // The URL is copied into a final local so that the anonymous span's onClick can
                // still use it after the loop moves on.
                final String url = span.getURL();
                ClickableSpan clickableSpan =new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        UrlClickHandler.getHandler().onClick(url);


                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // super applies the link colour; only the underline is switched off.
                        ds.setUnderlineText(false);
                    }
                };

                // The start and end come from the original spans, which match the builder because
                // the builder was copied from them; INCLUSIVE_EXCLUSIVE lets the span grow over
                // text inserted at its start.
                spannableStringBuilder.setSpan(clickableSpan,
                        spans.getSpanStart(span),
                        spans.getSpanEnd(span),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Removing the URLSpan leaves only the new span over that range, so a tap goes
                // only to UrlClickHandler.
                spannableStringBuilder.removeSpan(span);


            }
            // The view shows the rebuilt spans only once this call puts the builder back into it.
            msgBodyText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public TextViewFixTouchConsume getMsgBodyText() {
        return msgBodyText;
    }

}
