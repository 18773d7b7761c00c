/*
 * Shows three agreement links. ButterKnife.bind attaches their click handlers, and each handler
 * opens WebActivity with a fixed URL and title, passing false as the last argument.
 */
package com.galvirex.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.net.Api;

public class OrderAgreementActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_agreement);
        ButterKnife.bind(this);
    }

    void inn() {
        WebActivity.startActivity(getContext(), Api.url_readme, "用户服务协议", false);
    }

    void remoteService() {
        WebActivity.startActivity(getContext(), Api.url_project_guize, "程序员客栈远程工作服务规则", false);
    }

    void freeService() {
        // Unlike the other two, this URL is a literal, not an Api constant.
        WebActivity.startActivity(getContext(), "https://shimo.im/docs/DjhxDQCpyDHhjYWc", "自由职业服务协议", false);
    }

}
