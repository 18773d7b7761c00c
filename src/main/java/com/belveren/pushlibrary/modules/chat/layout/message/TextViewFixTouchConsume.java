/*
 * Lets a TextView with clickable spans consume a touch only when it lands on a link. The view
 * resets mLinkHit before each event and returns it. The nested movement method runs inside
 * TextView's own touch handling and sets the flag when the touch hits a span. A down on plain text
 * returns false, so the rest of the gesture goes to the parent.
 */
package com.belveren.pushlibrary.modules.chat.layout.message;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A message text view that keeps a touch only when it lands on a link, so taps and long presses elsewhere
 * reach the message bubble behind it. Use it with ClickableMovementMethod.
 */
public class TextViewFixTouchConsume extends TextView {

    /**
     * Set only by ClickableMovementMethod during super.onTouchEvent, and read right after it.
     */
    private boolean mLinkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset first so a result left from the previous event can't leak into this one.
        mLinkHit = false;
        super.onTouchEvent(event);
        return mLinkHit;
    }

    /**
     * Opens the clickable span under a tap; anything else is left to the views behind the text.
     */
    public static class ClickableMovementMethod extends LinkMovementMethod {

        private static ClickableMovementMethod sInstance;

        public static ClickableMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new ClickableMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Moves and cancels are not consumed, and LinkMovementMethod's own handling of them is
            // skipped.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // Turns view coordinates into layout coordinates: a tap at x=120 with 20 px total left
            // padding and scrollX 0 gives x=100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                // Drops any highlight left from an earlier down on a link.
                Selection.removeSelection(buffer);
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else {
                // On down the link's text is selected as a highlight; the click itself waits for
                // the up.
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).mLinkHit = true;
            }
            return true;
        }
    }
}
