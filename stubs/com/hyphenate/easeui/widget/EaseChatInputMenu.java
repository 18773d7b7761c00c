// Stand-in for EaseUI's EaseChatInputMenu (the Hyphenate UI kit, not served): the chat input as
// plain views. A row of common phrases (a tap puts one in the text box), a text box with a "+"
// button for the extra actions and a send button. It has no expressions and no talk button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View view, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    private final HorizontalScrollView phraseScroll;
    private final LinearLayout phraseRow;
    private final EditText editText;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        phraseScroll = new HorizontalScrollView(context);
        phraseRow = new LinearLayout(context);
        phraseScroll.addView(phraseRow);
        phraseScroll.setVisibility(GONE);
        addView(phraseScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        editText = new EditText(context);
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = new Button(context);
        moreButton.setText("+");
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        inputRow.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content) || listener == null) {
                    return;
                }
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        inputRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The plain menu shows no expressions, so the expression groups are not used.
     */
    public void init(List<EaseEmojicon> emojicons) {
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setPhrases(List<String> phrases) {
        phraseRow.removeAllViews();
        if (phrases != null) {
            for (final String phrase : phrases) {
                TextView item = new TextView(getContext());
                item.setText(phrase);
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setText(phrase);
                        editText.setSelection(phrase.length());
                    }
                });
                phraseRow.addView(item);
            }
        }
        phraseScroll.setVisibility(phraseRow.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    /**
     * Closes the extra actions first; true when there was nothing left to close.
     */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            extendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }
}
