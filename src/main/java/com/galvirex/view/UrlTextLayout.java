/*
 * Appends one clickable TextView per URL to this LinearLayout. Each link shows the same fixed
 * label in R.color.app_color. Tapping a link starts WebViewActivity with that link's URL in the
 * "url" extra.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.WebViewActivity;

import java.util.List;

public class UrlTextLayout extends LinearLayout {

    public UrlTextLayout(Context context) {
        super(context);
    }

    public UrlTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * New links are added after any existing children, so calling this twice shows both sets. The
     * list must be non-null because list.size() is read before the loop.
     */
    public void setTextList(List<String> list) {
        // One LayoutParams instance is shared by every TextView created in the loop.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // The cast truncates: if MyApp.sScale were 2.75, the padding would be (int) 13.75 = 13 px.
        int padding = (int) (MyApp.sScale * 5);
        for (int i = 0; i < list.size(); i++) {
            // The variable is final so that each click listener captures the URL of its own
            // iteration.
            final String url = list.get(i);
            TextView textView = new TextView(getContext());
            textView.setTextColor(getContext().getResources().getColor(R.color.app_color));
            textView.setLayoutParams(params);
            // Left padding is zero, so each link's text starts at the left edge of its cell.
            textView.setPadding(0, padding, padding, padding);
            textView.setText("链接");
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                }
            });
            addView(textView);
        }
    }
}
