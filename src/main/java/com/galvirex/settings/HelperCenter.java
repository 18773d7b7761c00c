/*
 * Help center screen whose setup is only inflating the layout and binding it. Each entry method,
 * called by the binder on a tap, opens one destination: a web page for the docs, the feedback
 * screen, the online service helper, or a tutorial post in SnsDetailsActivity.
 */
package com.galvirex.settings;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.constants.Uris;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;

public class HelperCenter extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }

    void gotoHelpDoc() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", "https://help-docs.example/collection/11296486d04ebf457");
        startActivity(intent);
    }

    // 意见反馈
    void gotoFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    // 在线客服
    void gotoOnlineService() {
        GalvirexUtil.feedBack(getActivity());
    }

    // 点击教程
    void gotoTutorial() {
        // The event is sent before the intent is built, so each tap on the tutorial is counted.
        Tracker.trackEvent("my-tutorial");
        // The post path has no leading slash, so the base from Uris.JI_SHU_QUAN must end with one
        // to form a valid address.
        String url = Uris.JI_SHU_QUAN.getUri(true) + "p/3522.html";
        Intent intent = new Intent(getContext(), SnsDetailsActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
