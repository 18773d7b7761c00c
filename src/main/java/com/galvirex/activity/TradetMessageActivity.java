/*
 * Shows the trade or service messages for one uid as a conversation-style list. Intent extras
 * supply the uid, the title, an stype that decides the extra toOther button, and a
 * ConversationInfo as JSON that goes to the adapter and the settings screen. Each pull to refresh
 * calls getMessageRequest(true), which pages back through history: each reply's list goes in front
 * of what is shown, and the next lastID is stored in a lazily created ServerMessageBody. hasPrev
 * stops requests once the server reports no earlier page.
 */
package com.galvirex.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.galvirex.R;
import com.galvirex.adapter.TradeMsgAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ServerMessageBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.TradeListResult;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 交易提醒
 */
public class TradetMessageActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These are the intent extra keys read in onCreate; CONVERSATIONINFO carries the
     * ConversationInfo as JSON.
     */
    public static String TITLE = "TITLE";
    public static String UID = "uid";
    public static String STYPE = "SType";
    public static String CONVERSATIONINFO = "CONVERSATIONINFO";
    private ListView mListView;
    private TradeMsgAdapter mAdapter;
    private String uid;
    private String title;
    private String stype;
    private TextView toOther;
    private ConversationInfo conversationinfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        // Receives event-bus events on the main thread between registration in onCreate and
        // removal in onDestroy; only IM_DEL_MSG closes the screen.
        if ("IM_DEL_MSG".equals(eventCenter.type)) {
            finish();
        }
    }

    /**
     * Set from each successful reply. Once it is false, getMessageRequest only clears the refresh
     * indicator and sends nothing, so later pulls fetch nothing.
     */
    private boolean hasPrev = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
        EventUtils.registerEventBus(this);
        uid = getIntent().getStringExtra(UID);
        title = getIntent().getStringExtra(TITLE);
        stype = getIntent().getStringExtra(STYPE);
        String conversationinfoStr = getIntent().getStringExtra(CONVERSATIONINFO);
        Gson gson = new Gson();
        conversationinfo = gson.fromJson(conversationinfoStr, ConversationInfo.class);

        initView();
        getMessageRequest(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unRegisterEventBus(this);
    }

    @Override
    protected void initView() {
        toOther = (TextView) findViewById(R.id.toOther);

        mListView = (ListView) this.findViewById(R.id.lv);
        setTitle(title);
        // stype picks the toOther label: "recruit" shows 岗位沟通 or 职位管理 depending on role, and
        // "system" shows 在线客服. For any other value, its visibility is left as the layout defines
        // it.
        if ("recruit".equals(stype)) {
            toOther.setVisibility(View.VISIBLE);
            if (SettingsActivity.isDeveloperRole()) {
                toOther.setText("岗位沟通");
            } else {
                toOther.setText("职位管理");
            }

        } else if ("system".equals(stype)) {
            toOther.setVisibility(View.VISIBLE);
            toOther.setText("在线客服");
        }
        // The listener is set for every stype, but onClick acts only for recruit or system.
        toOther.setOnClickListener(this);

        mAdapter = new TradeMsgAdapter(this, conversationinfo, stype);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The custom view is installed only once. While none is set, it gets the title, a settings
        // button that calls toSeetings and a back button that finishes, and the default action-bar
        // elements are turned off. Later calls return the superclass's onCreateOptionsMenu result.
        if (getSupportActionBar().getCustomView() == null) {
            View customNav = LayoutInflater.from(getActivity()).inflate(R.layout.menu_server, null); // layout which contains your button.
            customNav.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            getSupportActionBar().setCustomView(customNav);
            ((TextView) customNav.findViewById(R.id.menu_title)).setText(title);
            customNav.findViewById(R.id.msg_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSeetings();
                }
            });
            customNav.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // disable the default title element here (for centered title)
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            return super.onPrepareOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item closes the screen; returning false marks the event as not consumed.
            case android.R.id.home:
                finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toOther) {
            // Both roles open WorkbenchActivity with 1; only developers also record the tracking
            // event.
            if ("recruit".equals(stype)) {
                if (SettingsActivity.isDeveloperRole()) {
                    Tracker.trackEvent("parttime-Mydelivery");
                    WorkbenchActivity.startActivity(getContext(), 1);
                } else {
                    WorkbenchActivity.startActivity(getContext(), 1);
                }
            } else if ("system".equals(stype)) {
                // System conversations open the feedback flow from GalvirexUtil.
                GalvirexUtil.feedBack(this);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Only isLoadMore true changes the list; a successful reply with false updates hasPrev but
     * leaves the list alone. Every path, including failures and the hasPrev stop, clears the
     * refresh indicator.
     */
    public void getMessageRequest(final boolean isLoadMore) {
        if (!hasPrev) {
            setRefreshing(false);
            return;
        }
        Api.BaseCallback<BaseResulty<TradeListResult>> callback = new Api.BaseCallback<BaseResulty<TradeListResult>>() {
            @Override
            public void success(final BaseResulty<TradeListResult> data, Response response) {
                setRefreshing(false);
                // A reply that is not successful leaves hasPrev, the list and the lastID
                // unchanged.
                if (data.isSuccess()) {
                    // Any exception while reading the reply, such as one caused by a null data
                    // body, is caught and printed, and the current list stays as it was.
                    try {
                        hasPrev = data.getData().isHasPrev();
                        setRefreshing(false);
                        List list = data.getData().getList();
                        if (isLoadMore) {
                            // older messages go in front of the ones already shown
                            list.addAll(mAdapter.getList());
                            // The empty view is shown only when both the new page and the current
                            // list are empty; it is not hidden again here.
                            if (list.isEmpty()) {
                                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            }
                            // For example, 20 older messages plus 10 already shown give 30 items,
                            // with the older 20 first.
                            mAdapter.setContent(list);
                            // The list jumps to its last item only while the body's lastID is
                            // empty; once a non-empty lastID is stored on the next line, later
                            // loads skip this jump.
                            if (TextUtils.isEmpty(getBody().lastID)) {
                                mListView.setSelection(list.size() - 1);
                            }
                            // The reply's lastID becomes the cursor sent with the next request.
                            setBody(data.getData().getLastID());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                setRefreshing(false);
            }
        };
        // The request map comes from getBody, so it carries the uid and the lastID taken from the
        // previous reply.
        Api.getService().getMessageList_(getBody().getMap()).enqueue(callback);
    }

    /**
     * setBody or getBody creates this lazily with the uid, so uid must already be read from the
     * intent, as onCreate does before the first request.
     */
    ServerMessageBody body;

    private void setBody(String id) {
        if (body == null) {
            body = new ServerMessageBody(uid);
        }
        body.lastID = id;
    }

    private ServerMessageBody getBody() {
        if (body == null) {
            body = new ServerMessageBody(uid);
        }
        return body;
    }


    @Override
    public void onLoad() {
        // Loading more at the bottom is not used, because older pages come from pull-to-refresh;
        // this only stops the load indicator.
        setLoading(false);
    }

    @Override
    public void onRefresh() {
        getMessageRequest(true);
    }

    /*设置*/
    public void toSeetings() {
        // The settings screen opens only when hintLogin returns true.
        if (GalvirexUtil.hintLogin(getActivity())) {
            MessageSettingsActivity.startActivity(this, uid, conversationinfo, true);
        }
    }


}
