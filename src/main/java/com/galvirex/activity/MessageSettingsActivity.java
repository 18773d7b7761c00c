/*
 * Shows the settings for one chat partner. One of the two static startActivity helpers packs the
 * partner id, conversation id, nickname, icon and account flag into the intent, and onCreate reads
 * them back. initView then asks the server for the current pin and do-not-disturb states and fills
 * the two switches. When the user taps a switch, onCheckedChanged routes to zhiDing or mianDaRao,
 * which call a create or cancel endpoint and set the switch from the reply. Methods that take a
 * View handle report, conversation delete and profile navigation.
 */
package com.galvirex.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.belveren.pushlibrary.modules.conversation.ConversationManagerKit;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.im.StartChatResponse;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.SettingsSleepBody;
import com.galvirex.net.body.SettingsTopBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.IsTopResult;
import com.galvirex.track.Tracker;

import retrofit2.Response;

public class MessageSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These are the intent extra keys written by the startActivity helpers and read in onCreate,
     * so both sides must use the same constants.
     */
    public static String EXTRA_STR_ID = "extra_str_id";

    public static String EXTRA_STR_TXID = "extra_str_txid";

    public static String EXTRA_STR_ICON = "extra_str_icon";

    public static String EXTRA_STR_TITLE = "EXTRA_STR_TITLE";

    /**
     * This is a boolean extra. When it is true, the report row is hidden and gotoResumeActivity
     * does nothing (see isServer).
     */
    public static String ISUSERACCOUNT = "IsUserAccount";

    /**
     * The ViewBinder fills these fields during ButterKnife.bind in onCreate; they are null before
     * that call.
     */
    ImageView messageSettingsIv;
    TextView messageSettingsTitle;
    SwitchCompat messageSettingsTop;
    SwitchCompat messageSettingsSleep;
    View jubaoLl;
    View delmsg;

    private String id;
    private String icon;
    private String title;
    /**
     * The conversation id, not the partner id, used only when deleting the conversation.
     */
    private String txid;
    LinearLayout container;
    private boolean isServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_settings);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra(EXTRA_STR_ID);
        title = getIntent().getStringExtra(EXTRA_STR_TITLE);
        icon = getIntent().getStringExtra(EXTRA_STR_ICON);
        txid = getIntent().getStringExtra(EXTRA_STR_TXID);
        // Without a partner id there is nothing to query or change, so the screen is closed.
        if (TextUtils.isEmpty(id)) finish();
        isServer = getIntent().getBooleanExtra(ISUSERACCOUNT, false);
        // For a server account only the report row is hidden, and delmsg keeps its layout
        // visibility. Otherwise the report and delete rows are both shown.
        if (isServer) {
            jubaoLl.setVisibility(View.GONE);
        } else {
            jubaoLl.setVisibility(View.VISIBLE);
            delmsg.setVisibility(View.VISIBLE);
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();


        // The pin and do-not-disturb queries run independently and may finish in either order.
        // Each one updates its switch only when the status is 1, so on failure or another status
        // the switch keeps its layout default.
        SettingsTopBody settingsTopBody = new SettingsTopBody(id);
        Api.BaseCallback<BaseResulty<IsTopResult>> resultCallBack = new Api.BaseCallback<BaseResulty<IsTopResult>>() {
            @Override
            public void success(BaseResulty<IsTopResult> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    // This setChecked does trigger onCheckedChanged, but the button is not
                    // pressed, so no write request goes out.
                    messageSettingsTop.setChecked(baseResulty.getData().isTrue());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().chatTopOn(settingsTopBody.getMap()).enqueue(resultCallBack);


        SettingsSleepBody settingsSleepBody = new SettingsSleepBody(id);
        Api.BaseCallback<BaseResulty<IsTopResult>> resultCallBack2 = new Api.BaseCallback<BaseResulty<IsTopResult>>() {
            @Override
            public void success(BaseResulty<IsTopResult> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    messageSettingsSleep.setChecked(baseResulty.getData().isTrue());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().chatDndOn(settingsSleepBody.getMap()).enqueue(resultCallBack2);
        // The listeners are attached only after both queries are queued. It is the isPressed
        // guard, not this ordering, that stops the query results from coming back as writes.
        messageSettingsTop.setOnCheckedChangeListener(this);
        messageSettingsSleep.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This method runs every time the menu is prepared. The custom bar is inflated only once;
        // later calls see it already installed and return early.
        if (getSupportActionBar().getCustomView() != null) {
            return super.onCreateOptionsMenu(menu);
        }
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_settings, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        customView.setLayoutParams(params);
        getSupportActionBar().setCustomView(customView);
        // The title goes into messageSettingsTitle, which is bound from the activity layout, not
        // into the inflated bar.
        messageSettingsTitle.setText(title);
        customView.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The default home, title and up affordances are turned off so that only the custom view
        // shows, with its own back button.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to user toggles, not to programmatic setChecked calls
        if (!buttonView.isPressed()) return;
        // The switch's id decides which setting is written.
        switch (buttonView.getId()) {
            case R.id.message_settings_top:
                zhiDing();
                break;
            case R.id.message_settings_sleep:
                mianDaRao();
                break;
        }
    }

    /**
     * Sends a do-not-disturb create when the switch is now on and a cancel when it is off, because
     * isChecked already holds the user's new state. On a reply the switch stays only if the status
     * is 1; otherwise it is reverted. For example, turning it on and getting status 0 runs
     * setChecked(false). On a network failure the switch keeps the user's state and only the
     * dialog is hidden.
     */
    public void mianDaRao() {
        showProgressDialog();
        final SettingsSleepBody settingsSleepBody = new SettingsSleepBody(id);
        if (messageSettingsSleep.isChecked()) {
            Api.BaseCallback<BaseResulty<Object>> callback = new Api.BaseCallback<BaseResulty<Object>>() {
                @Override
                public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                    super.success(objectBaseResulty, response);
                    messageSettingsSleep.setChecked(objectBaseResulty.getStatus() == 1);
                    ToastHelper.showToash(objectBaseResulty.getInfo());
                    hideProgressDialog();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    hideProgressDialog();
                }
            };
            Api.getService().dndCreate(settingsSleepBody.getMap()).enqueue(callback);

        } else {
            Api.BaseCallback<BaseResulty<Object>> callback = new Api.BaseCallback<BaseResulty<Object>>() {
                @Override
                public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                    super.success(objectBaseResulty, response);
                    // The cancel path inverts the check: status 1 keeps the switch off, and any
                    // other status turns it back on.
                    messageSettingsSleep.setChecked(objectBaseResulty.getStatus() != 1);
                    ToastHelper.showToash(objectBaseResulty.getInfo());
                    hideProgressDialog();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    hideProgressDialog();
                }
            };
            Api.getService().dndCancel(settingsSleepBody.getMap()).enqueue(callback);

        }

    }

    /**
     * Writes the pin setting with the same pattern as mianDaRao: topCreate when the switch is on
     * and topCancel when it is off. A status other than 1 reverts the switch, and a failure leaves
     * it as the user set it.
     */
    public void zhiDing() {
        showProgressDialog();
        SettingsTopBody settingsTopBody = new SettingsTopBody(id);
        if (messageSettingsTop.isChecked()) {
            Api.BaseCallback<BaseResulty<Object>> callback = new Api.BaseCallback<BaseResulty<Object>>() {
                @Override
                public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                    super.success(objectBaseResulty, response);


                    messageSettingsTop.setChecked(objectBaseResulty.getStatus() == 1);
                    ToastHelper.showToash(objectBaseResulty.getInfo());
                    hideProgressDialog();

                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    hideProgressDialog();
                }
            };
            Api.getService().topCreate(settingsTopBody.getMap()).enqueue(callback);

        } else {
            Api.BaseCallback<BaseResulty<Object>> callback = new Api.BaseCallback<BaseResulty<Object>>() {
                @Override
                public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                    super.success(objectBaseResulty, response);

                    messageSettingsTop.setChecked(objectBaseResulty.getStatus() != 1);
                    ToastHelper.showToash(objectBaseResulty.getInfo());
                    hideProgressDialog();


                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    hideProgressDialog();
                }
            };
            Api.getService().topCancel(settingsTopBody.getMap()).enqueue(callback);

        }

    }


    @Override
    protected void initData() {
        super.initData();
        // If loading the partner icon fails, the image view shows the line_color resource instead.
        ImageLoader.with(this).load(icon).error(R.color.line_color).into(messageSettingsIv);

    }

    /**
     * Used when a chat is started. The conversation id and profile come from data.toUser, so
     * toUser and its nested fields must be present.
     */
    public static void startActivity(Context context, String toUid, StartChatResponse data, Boolean isUserAccount) {
        Intent intent = new Intent(context, MessageSettingsActivity.class);
        intent.putExtra(EXTRA_STR_ID, toUid);
        intent.putExtra(EXTRA_STR_TXID, data.toUser.tencent.uid);
        String icon = data.toUser.iconUrl;
        String nickName = data.toUser.nickname;
        intent.putExtra(ISUSERACCOUNT, isUserAccount);
        intent.putExtra(EXTRA_STR_TITLE, nickName);
        intent.putExtra(EXTRA_STR_ICON, icon);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String toUid, ConversationInfo conversationInfo, Boolean isUserAccount) {
        Intent intent = new Intent(context, MessageSettingsActivity.class);
        intent.putExtra(EXTRA_STR_ID, toUid);
        intent.putExtra(EXTRA_STR_TXID, conversationInfo.getId());
        // Only the first entry of the conversation's icon list is used, so that list needs at
        // least one entry.
        String icon = conversationInfo.getIconUrlList().get(0).toString();
        String nickName = conversationInfo.getTitle();
        intent.putExtra(EXTRA_STR_TITLE, nickName);
        intent.putExtra(EXTRA_STR_ICON, icon);
        intent.putExtra(ISUSERACCOUNT, isUserAccount);
        context.startActivity(intent);
    }


    /**
     * After recording the tracking event, builds a User from this screen's partner id, nickname
     * and icon and opens the report screen with a fixed source label.
     */
    public void jubao(View view) {
        Tracker.trackEvent("news-list-report");
        User user = new User();
        user.setUid(id);
        user.setNickname(title);
        user.setIcon_url(icon);
        AccusationActivity.start(this, user, "聊一聊");
    }

    public void delmsg(View view) {
        // Deletes by the conversation id txid. The deletion event is posted and the screen closed
        // only when the delete reports success; otherwise the screen stays open with no message.
        boolean deleteConversation = ConversationManagerKit.getInstance().deleteConversation(txid, false);
        if (deleteConversation) {
            EventUtils.post(new EventCenter<>("IM_DEL_MSG", ""));
            finish();
        }
    }

    public void gotoResumeActivity(View view) {
        // Server accounts have no profile page to open, so the tap is ignored.
        if (isServer) return;
        Intent intent = new Intent(getContext(), HomepageAcitvity.class);
        intent.putExtra("intent_user_id", id);

        startActivity(intent);
    }
}
