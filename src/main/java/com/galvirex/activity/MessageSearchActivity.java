/*
 * Runs a search screen: the close icon shows only while the search field has text, clearing the
 * field hides the icon again, and back or cancel closes the screen. It listens on the main thread
 * for an IM_LOGGED_IN event and then re-runs initConversationFragment, which returns early while
 * the chat manager reports no login.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.tools.EventCenter;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.galvirex.R;
import com.galvirex.chat.ChatManager;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageSearchActivity extends BaseActivity {

	TextView msgEmpty;
	EditText etSearch;
	ImageView mIvClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_search);
		ButterKnife.bind(this);
		initConversationFragment();
		initView();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initView() {
		super.initView();
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String keyStr = etSearch.getText().toString().trim();
				}
				return true;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// This check runs after every edit, so typing, pasting and clearing all update the
				// icon.
				if (s.length() > 0){
					mIvClose.setVisibility(View.VISIBLE);
				}else {
					mIvClose.setVisibility(View.GONE);
				}
			}
		});

	}


	private void initConversationFragment() {
		if (!ChatManager.getInstance().hasLogin()) {
			return;
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(EventCenter eventCenter) {
		if ("IM_LOGGED_IN".equals(eventCenter.type)) {
			initConversationFragment();
		}
	}


	/**
	 * Wraps the conversation id in a one-element list because getUsersProfile takes a list of user
	 * ids; if the lookup fails, a toast is shown.
	 */
	private void toChat(ConversationInfo info) {

		ArrayList<String> list = new ArrayList<>();
		list.add(info.getId());
		TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
			@Override
			public void onError(int i, String s) {
				ToastHelper.toast("无法获取聊天对象信息");
			}

			@Override
			public void onSuccess(List<TIMUserProfile> timUserProfiles) {
			}
		});
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fl_back:
			case R.id.tv_cancle:
				finish();
				break;
			case R.id.iv_close:
				// Clearing the text fires afterTextChanged with length 0, which hides this close
				// icon.
				etSearch.getText().clear();
				initConversationFragment();
				break;
		}
	}
}
