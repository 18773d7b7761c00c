/*
 * Lets the user add or change an account email through two chained requests. confirm checks the
 * input and sends the update; on status 1 it fetches fresh user info, saves it and closes the
 * page. Whether the user must then log in again depends on mHasEmailWhenEnter, which onCreate
 * captures before any change.
 */
package com.galvirex.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.utils.ValidateUtil;

import retrofit2.Response;

public class SetEmailActivity extends BaseSwipeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actitvity_set_email);
		ButterKnife.bind(this);
		// Read before any update, so it records whether this visit changes an existing email
		// rather than adding the first one.
		mHasEmailWhenEnter = UserPref.readUserInfo().isHas_email();
	}

	void confirm(){
		// Empty input and a malformed address each stop here with a toast, before any dialog is
		// shown or any request is made.
		if(TextUtils.isEmpty(mEtEmail.getText())){
			ToastHelper.toast("请输入邮箱");
			return ;
		}
		if(!ValidateUtil.isValidEmail(mEtEmail.getText())) {
			ToastHelper.toast("邮箱格式错误，请重新填写");
			return;
		}
		// Every path below must hide this dialog: each failure callback does, the first success
		// does when its status is not 1, and the second success does before it checks its status.
		showProgressDialog(false);
		UserUpdateRequest request = new UserUpdateRequest();
		request.email = mEtEmail.getText().toString();
		ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>(){
			@Override
			public void success(BaseResulty<BaseResulty> resulty, Response response) {
				super.success(resulty, response);
				if(resulty.getStatus() == 1){
					// Marked OK as soon as the update succeeds, even if refreshing the user info
					// fails afterwards.
					setResult(RESULT_OK);
					ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<User>>() {

						@Override
						public void success(BaseResulty<User> resulty, Response response) {
							super.success(resulty, response);
							hideProgressDialog();
							if (resulty.getStatus() == 1) {
								UserPref.saveUserInfo(resulty.getData());
								if (mHasEmailWhenEnter){
									ToastHelper.toast("修改邮箱成功，请重新登录！");
                                    LoginActivity.reLogin(SetEmailActivity.this,null);
								}else {
									ToastHelper.toast("绑定成功");
                                }
                                finish();
							}
						}

						@Override
						public void failure(com.galvirex.net.RetrofitError retrofitError) {
							super.failure(retrofitError);
							hideProgressDialog();
							ToastHelper.toast(retrofitError.getLocalizedMessage());
						}
					};
					ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
				}else{
					hideProgressDialog();
				}
			}

			@Override
			public void failure(com.galvirex.net.RetrofitError retrofitError) {
				super.failure(retrofitError);
				hideProgressDialog();
				ToastHelper.toast(retrofitError.getLocalizedMessage());
			}
		};
		ApiV2.getService().user_update_info(request.getMap()).enqueue(callback);
	}
	EditText    mEtEmail;
	private boolean mHasEmailWhenEnter; //进入设置邮箱页面时已经有了邮箱
}
