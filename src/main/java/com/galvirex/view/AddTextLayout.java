/*
 * Shows a list of strings as a row of clickable TextViews and reports each click to an
 * OnItemClickListener. In delete mode, which setDelete must turn on before setTextList runs, each
 * label gets a " x " suffix and a white-on-status background. A click in that mode also removes
 * the item from the list and rebuilds every label.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.MyApp;
import com.galvirex.R;

import java.util.ArrayList;
import java.util.List;

public class AddTextLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the very list passed to setTextList, so removals in delete mode change the caller's
     * list too.
     */
    private List<String> mList = new ArrayList<>();
    private static final String x = " x ";
    private boolean isDelete;
    private OnItemClickListener onItemClickListener;
    public AddTextLayout(Context context) {
        super(context);
    }

    public AddTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextList(List<String> strings) {
        mList = strings;
        removeAllViews();
        // One LayoutParams object with scaled side margins is shared by every label.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both sizes are scaled by MyApp.sScale and truncated to int; for example, a scale of 2.5
        // gives 12 px and 5 px.
        int padding = (int) (5 * MyApp.sScale);
        int p = (int) (2 * MyApp.sScale);
        params.leftMargin = padding;
        params.rightMargin = padding;
        for (String s : strings) {
            TextView textView = new TextView(getContext());
            textView.setOnClickListener(this);
            if (isDelete) {
                textView.setBackgroundResource(R.drawable.bg_text_status_sl);
                textView.setTextColor(Color.WHITE);
            }
            textView.setLayoutParams(params);
            textView.setPadding(padding, p, padding, p);
            if (isDelete)
                s = s + x;
            textView.setText(s);
            addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        // In delete mode the text still carries the suffix, so the listener gets "tag x " for the
        // item "tag".
        String s = textView.getText().toString();
        onItemClickListener.onItemClick(s);
        if (isDelete) {
            if (mList == null)
                return;
            // Stripping the suffix recovers the item, so "tag x " becomes "tag". List.remove drops
            // only the first equal entry, and the row is then rebuilt from the shortened list.
            mList.remove(s.replace(x, ""));
            setTextList(mList);
        }
    }

    public List<String> getmList() {
        return mList;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }
}
