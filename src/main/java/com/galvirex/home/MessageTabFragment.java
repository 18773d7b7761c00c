/*
 * Builds the message tab header, whose buttons open the business card holder, global search,
 * WeChat settings, developers screen and tech circle. The alert icon opens a popup menu for
 * balance, project, system and trade messages; the system and project titles include
 * mSystemMessageCount and mProjectMessageCount when those are positive. The fragment is registered
 * on the event bus from onCreate until onDestroy and handles IM_LOGGED_IN events through
 * handleEvent. Becoming visible while logged in calls setShow(false) on the application and then
 * initConversationFragment.
 */
package com.galvirex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.activity.MoneyMessageActivity;
import com.galvirex.activity.ProjectMessageActivity;
import com.galvirex.activity.SystemMessageActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.chat.BusinessCardHolderActivity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.UserPref;
import com.galvirex.jsq.SnsActivity;
import com.galvirex.settings.WeChatSettingsActivity;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageTabFragment extends TabFragment {

    private LinearLayout mLlWechatNotifyTip;
    private int mMessageCount;
    private int mSystemMessageCount;
    private int mProjectMessageCount;

    private TextView mTvMenuMessageCount;

    public MessageTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregistering in onDestroy, so no events reach the
        // fragment after it is destroyed.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        EventUtils.unRegisterEventBus(this);
        super.onDestroy();
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {

        final View view = inflater.inflate(R.layout.home_tab_message, container, false);

        // These views and the WeChat tip are routed through the fragment's own onClick; the alert
        // icon and the circle entry have separate listeners.
        view.findViewById(R.id.iv_card).setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.ll_business_card).setOnClickListener(this);
        view.findViewById(R.id.tv_dev).setOnClickListener(this);
        mLlWechatNotifyTip = view.findViewById(R.id.ll_wechat_notify_tip);
        mLlWechatNotifyTip.setOnClickListener(this);

        view.findViewById(R.id.iv_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(view);
            }
        });

        view.findViewById(R.id.ll_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.trackEvent("my-Technologycircle");
                startActivity(new Intent(getActivity(), SnsActivity.class));
            }
        });
        return view;
    }

    /**
     * A new popup is built on each tap, so the titles use the counts current at that moment.
     */
    private void showMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_message_tab, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onClickMenuItem(item);
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        // The count is appended only when positive; e.g. 3 gives "系统消息(3)" and 0 gives plain
        // "系统消息". Locale.ENGLISH keeps the digits ASCII.
        popupMenu.getMenu().findItem(R.id.a_system).setTitle(mSystemMessageCount > 0 ? String.format(Locale.ENGLISH, "系统消息(%d)", mSystemMessageCount) : "系统消息");
        popupMenu.getMenu().findItem(R.id.a_project).setTitle(mProjectMessageCount > 0 ? String.format(Locale.ENGLISH, "项目消息(%d)", mProjectMessageCount) : "项目消息");

        popupMenu.show();
    }

    private void onClickMenuItem(MenuItem menuItem) {
        // Balance, project and system entries open their screen only when hintLogin returns true.
        // The trade entry opens the bills web page with no login check.
        switch (menuItem.getItemId()) {
            case R.id.a_balance:
                if (GalvirexUtil.hintLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MoneyMessageActivity.class));
                }
                break;
            case R.id.a_project:
                if (GalvirexUtil.hintLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), ProjectMessageActivity.class));
                }
                break;
            case R.id.a_system:
                if (GalvirexUtil.hintLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                }
                break;
            case R.id.a_trade:
                WebActivity.startActivity(getContext(), Uris.BILLS, null, false);
                break;
        }
    }

    void gotoDevelopersLibrary() {
        startActivity(new Intent(getContext(), DevelopersActivity.class));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // iv_card and ll_business_card share one case, so both record the same tracking event and
        // open the card holder.
        switch (view.getId()) {
            case R.id.iv_card:
            case R.id.ll_business_card:
                Tracker.trackEvent("news-cardcase");
                //名片夹
                startActivity(new Intent(getContext(), BusinessCardHolderActivity.class));
                break;
            case R.id.iv_search:
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
                break;
            case R.id.ll_wechat_notify_tip:
                // 打开微信设置
                startActivity(new Intent(getActivity(), WeChatSettingsActivity.class));
                break;
            case R.id.tv_dev:
                gotoDevelopersLibrary();
                break;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the tab becomes visible and the user is logged in; hiding the tab does
        // nothing extra.
        if (isVisibleToUser && UserPref.isLogin()) {
            MyApp.getApplication().setShow(false);
            initConversationFragment();
        }
    }

    private void initConversationFragment() {
        UserPref.isLogin();
    }

    private void dndList(){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        // Events that arrive before the real view exists are dropped.
        if (!isRealViewCreated()) {
            return;
        }
        // Events are matched on their type string; any other type is ignored.
        if ("IM_LOGGED_IN".equals(event.type)) {
            initConversationFragment();
        }
    }
}
