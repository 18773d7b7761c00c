/*
 * Shows and edits the chat settings of one group, whose id comes in the launching Intent. On
 * creation it reads the id, title and manager flag, then sends two requests whose replies set the
 * top and sleep switches. A user tap on either switch goes through onCheckedChanged to zhiDing or
 * mianDaRao. Each calls a create or cancel endpoint and sets the switch from the reply status.
 * quitGroup and delmsg act through the IM SDK's group manager and, on success, clear the local
 * conversation state and close the screen. Every request is keyed by the id field, so it must be
 * set before initView runs.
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
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.cjoe.utils.Logger;
import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.belveren.pushlibrary.modules.chat.GroupChatManagerKit;
import com.belveren.pushlibrary.modules.conversation.ConversationManagerKit;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.SettingsSleepBody;
import com.galvirex.net.body.SettingsTopBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.IsTopResult;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import retrofit2.Response;

public class MessageGroupSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	SwitchCompat messageSettingsTop;
	SwitchCompat messageSettingsSleep;//免打扰

	View delmsg;

	/**
	 * These extra keys are written by startActivity and read back in onCreate, so both sides must
	 * use the same constants.
	 */
	public static String EXTRA_STR_ID = "extra_str_id";
	private String id;
	public static String EXTRA_ISMANAGER = "extra_ismanager";
	/**
	 * When this is false, initView hides the delete view.
	 */
	private boolean extra_ismanager;
	public static String EXTRA_STR_TITLE = "EXTRA_STR_TITLE";
	private String title;
	LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_group_settings);
		ButterKnife.bind(this);
		// All three extras are read before initView because initView builds its request bodies
		// from id.
		id = getIntent().getStringExtra(EXTRA_STR_ID);
		extra_ismanager = getIntent().getBooleanExtra(EXTRA_ISMANAGER, false);
		title = getIntent().getStringExtra(EXTRA_STR_TITLE);
		if (TextUtils.isEmpty(id)) {
			finish();
		}
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		// 设置置顶
		SettingsTopBody settingsTopBody = new SettingsTopBody(id);
		Api.BaseCallback<BaseResulty<IsTopResult>> callback = new Api.BaseCallback<BaseResulty<IsTopResult>>() {
			@Override
			public void success(BaseResulty<IsTopResult> resulty, Response response) {
				super.success(resulty, response);
				// Only a status of 1 applies the server value; any other status or a failure
				// leaves the switch as it was.
				if (resulty.getStatus() == 1)
					messageSettingsTop.setChecked(resulty.getData().isTrue());
			}

			@Override
			public void failure(RetrofitError e) {
				super.failure(e);
			}
		};
		Api.getService().chatTopOn(settingsTopBody.getMap()).enqueue(callback);

		// 设置免打扰
		SettingsSleepBody settingsSleepBody = new SettingsSleepBody(id);
		Api.BaseCallback<BaseResulty<IsTopResult>> callback2 = new Api.BaseCallback<BaseResulty<IsTopResult>>() {
			@Override
			public void success(BaseResulty<IsTopResult> resulty, Response response) {
				super.success(resulty, response);
				if (resulty.getStatus() == 1)
					messageSettingsSleep.setChecked(resulty.getData().isTrue());
			}

			@Override
			public void failure(RetrofitError e) {
				super.failure(e);
			}
		};
		// The two lookups run independently, so their replies may arrive in either order.
		Api.getService().chatDndOn(settingsSleepBody.getMap()).enqueue(callback2);

		// These listeners are attached after the requests are queued. The replies' setChecked
		// calls still reach onCheckedChanged, but its isPressed check drops them.
		messageSettingsTop.setOnCheckedChangeListener(this);
		messageSettingsSleep.setOnCheckedChangeListener(this);
		if (!extra_ismanager) {
			findViewById(R.id.delmsg).setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The custom bar view is inflated only on the first call; later calls find it already set
		// and return early.
		if (getSupportActionBar().getCustomView() != null) {
			return super.onCreateOptionsMenu(menu);
		}
		View ctView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_settings,
				null);
		// The view is inflated without a parent, so nothing supplies layout params and they are
		// set here to fill the bar.
		ctView.setLayoutParams(new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		getSupportActionBar().setCustomView(ctView);
		ctView.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home finishes the screen and returns false rather than reporting the item as
			// handled.
			case android.R.id.home:
				finish();
				return false;
			default:
				return super.onOptionsItemSelected(item);

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only changes made by a user touch pass this check. setChecked calls from network
		// callbacks leave the switch unpressed, so they send no new requests.
		if (buttonView.isPressed()) {
			switch (buttonView.getId()) {
				case R.id.message_settings_sleep:
					mianDaRao();
					break;
				case R.id.message_settings_top:
					zhiDing();
					break;
			}
		}
	}

	/**
	 * 免打扰
	 */
	public void mianDaRao() {
		showProgressDialog();
		SettingsSleepBody body = new SettingsSleepBody(id);
		// isChecked already holds the new, toggled state, so checked means create and unchecked
		// means cancel.
		if (messageSettingsSleep.isChecked()) {
			Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<Object>>() {
				@Override
				public void success(BaseResulty<Object> resulty, Response response) {
					super.success(resulty, response);
					// For example, a create reply with status 1 keeps the switch on, while status
					// 0 turns it back off and undoes the user's toggle.
					messageSettingsSleep.setChecked(resulty.getStatus() == 1);
					ToastHelper.showToash(resulty.getInfo());
					hideProgressDialog();
				}

				@Override
				public void failure(RetrofitError e) {
					super.failure(e);
					// On failure the dialog is hidden, but the switch keeps the state the user
					// toggled it to.
					hideProgressDialog();
				}
			};
			Api.getService().dndCreate(body.getMap()).enqueue(callback);

		} else {
			Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<Object>>() {
				@Override
				public void success(BaseResulty<Object> resulty, Response response) {
					super.success(resulty, response);
					// The cancel rule is inverted: status 1 keeps the switch off, and any other
					// status turns it back on.
					messageSettingsSleep.setChecked(resulty.getStatus() != 1);
					ToastHelper.showToash(resulty.getInfo());
					hideProgressDialog();
				}

				@Override
				public void failure(RetrofitError e) {
					super.failure(e);
					hideProgressDialog();
				}
			};
			Api.getService().dndCancel(body.getMap()).enqueue(callback);
		}
	}

	/**
	 * Follows the same create-or-cancel pattern as mianDaRao, using the top endpoints and the top
	 * switch.
	 */
	public void zhiDing() {
		showProgressDialog();
		SettingsTopBody body = new SettingsTopBody(id);
		if (messageSettingsTop.isChecked()) {
			Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<Object>>() {
				@Override
				public void success(BaseResulty<Object> resulty, Response response) {
					super.success(resulty, response);
					messageSettingsTop.setChecked(resulty.getStatus() == 1);
					ToastHelper.showToash(resulty.getInfo());
					hideProgressDialog();
				}

				@Override
				public void failure(RetrofitError e) {
					super.failure(e);
					hideProgressDialog();
				}
			};
			Api.getService().topCreate(body.getMap()).enqueue(callback);
		} else {
			Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<Object>>() {
				@Override
				public void success(BaseResulty<Object> resulty, Response response) {
					super.success(resulty, response);
					messageSettingsTop.setChecked(resulty.getStatus() != 1);
					ToastHelper.showToash(resulty.getInfo());
					hideProgressDialog();
				}

				@Override
				public void failure(RetrofitError e) {
					super.failure(e);
					hideProgressDialog();
				}
			};
			Api.getService().topCancel(body.getMap()).enqueue(callback);
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}


	/**
	 * Packs the three extras that onCreate reads; an empty or null id makes the new screen call
	 * finish in onCreate.
	 */
	public static void startActivity(Context context, String id, String title, boolean isManager) {
		Intent intent = new Intent(context, MessageGroupSettingsActivity.class);
		intent.putExtra(MessageGroupSettingsActivity.EXTRA_STR_ID, id);
		intent.putExtra(EXTRA_STR_TITLE, title);
		intent.putExtra(MessageGroupSettingsActivity.EXTRA_ISMANAGER, isManager);
		context.startActivity(intent);
	}

	/**
	 * Leaves the group through the IM SDK. Only on success does it remove the conversation and its
	 * messages locally, clear the group's current-chat state and close the screen.
	 */
	public void quitGroup(final View view) {
		TIMGroupManager.getInstance().quitGroup(id, new TIMCallBack() {
			@Override
			public void onError(int i, String s) {

			}

			@Override
			public void onSuccess() {
				//从会话列表删除会话和消息
				ConversationManagerKit.getInstance().deleteConversation(id, true);
				//清除当前占用该Group为当前会话的状态
				GroupChatManagerKit.getInstance().onGroupForceExit();
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume and only logs either the member list or the error code and text.
		TIMGroupManager.getInstance().getGroupMembers(id, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
			@Override
			public void onError(int i, String s) {
				Logger.d("getGroupMembers", "error " + i + "tip  " + s);

			}

			@Override
			public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
				Logger.d("getGroupMembers", "timGroupMemberInfos " + timGroupMemberInfos.toString());
			}
		});

	}

	/**
	 * Deletes the whole group through the IM SDK; initView hides the view that triggers this for
	 * non-managers.
	 */
	public void delmsg(View view) {
		TIMGroupManager.getInstance().deleteGroup(id, new TIMCallBack() {
			@Override
			public void onError(int i, String s) {
				ToastUtil.toastShortMessage("getGroupMembers  error " + i + "tip  " + s);
			}

			@Override
			public void onSuccess() {
				//清除当前占用该Group为当前会话的状态
				GroupChatManagerKit.getInstance().onGroupForceExit();
				//从会话列表删除会话和消息
				if (ConversationManagerKit.getInstance().deleteConversation(id, true)) {
					// This runs only when deleteConversation returns true: IM_DEL_MSG listeners
					// are notified and then the screen closes. A false result leaves the screen
					// open.
					EventUtils.post(new EventCenter<>("IM_DEL_MSG", ""));
					finish();
				}
			}
		});
	}

}
