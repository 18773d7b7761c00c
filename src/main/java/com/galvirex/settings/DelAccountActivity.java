/*
 * Collects and submits an account cancellation request. initView prefills the UID and the mobile
 * or email from the stored user, then shows a warning dialog whose cancel button closes the
 * screen. onViewClicked validates the form and builds a CancelAccountRequest for confirmDel, which
 * on status 1 logs the user out and closes. onPrepareOptionsMenu replaces the action bar with a
 * custom title-and-back view.
 */
package com.galvirex.settings;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CancelAccountRequest;

import retrofit2.Call;
import retrofit2.Response;

public class DelAccountActivity extends BaseActivity {
    EditText delUid;
    EditText delAccount;
    EditText delReason;
    Button btnConfirm;
    /**
     * Stored user read in initView and used only to prefill the form.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_account);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The result is dereferenced at once, so this screen needs saved user info to be present.
        user = UserPref.readUserInfo();
        String uid = user.getUid();
        String mobile = user.getMobile();
        String email = user.getEmail();
        // Appending "" turns the value into a String before it is shown.
        delUid.setText(uid + "");
        // Mobile is used before email; when both are empty the account field stays blank for the
        // user to fill in.
        if (!TextUtils.isEmpty(mobile)) {
            delAccount.setText(mobile + "");
        } else if (!TextUtils.isEmpty(email)) {
            delAccount.setText(email + "");
        }
        // Shown on each entry: confirm only dismisses the dialog, while cancel closes the whole
        // activity.
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setCustomTitle("提示")
                .setMessage("1.注销操作一经生效，与此账号相关的全部数据将会从系统数据库中删除，且无法恢复，请谨慎操作！\n" +
                        "2.身份确认后，系统将在24小时内为您注销账号")
                .setRightButton("确定", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();

                    }
                })
                .setLeftButton("取消", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        DelAccountActivity.this.finish();
                    }
                }).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This method can run many times, so the custom bar is built only on the first pass, while
        // no custom view is set.
        if (getSupportActionBar().getCustomView() != null) {
            return super.onCreateOptionsMenu(menu);
        }
        // Builds the bar from menu_base with the activity title and a back button, then hides the
        // default title, home and up controls so only this view shows.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_base, null);
        customView.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getSupportActionBar().setCustomView(customView);
        TextView mTitle = (TextView) customView.findViewById(R.id.menu_title);
        mTitle.setText(getTitle());
        customView.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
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
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item finishes the activity and returns false; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }
    /**
     * Checks run in order and stop at the first failure with a toast: UID not empty, account a
     * phone number or email, reason 5 to 150 characters after trimming. For example, a 4-character
     * reason stops at the third check and a 151-character one at the fourth.
     */
    public void onViewClicked() {
        String uid = delUid.getText().toString().trim();
        String reason = delReason.getText().toString().trim();
        String account =delAccount.getText().toString().trim()+"";
        if (TextUtils.isEmpty(uid)){
            ToastHelper.toast("请输入UID");
            return;
        }
        if (TextUtils.isEmpty(account)||(!StringUtils.isPhone(account)&&!StringUtils.isEmail(account))){
            ToastHelper.toast("请输入正确的手机或邮箱");
            return;
        }
        if (TextUtils.isEmpty(reason)||reason.length()<5){
            ToastHelper.toast("注销原因至少填写5字符");
            return;
        }
        if (!TextUtils.isEmpty(reason)&&reason.length()>150){
            ToastHelper.toast("注销原因最多150字符");
            return;
        }
        // The constructor takes uid, reason, account in that order, which differs from the order
        // of the fields on screen.
        CancelAccountRequest accountRequest = new CancelAccountRequest(uid,reason,account);
         confirmDel(accountRequest);
    }

    private void confirmDel(CancelAccountRequest accountRequest) {
        showProgressDialog();
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                // Skips the dialog and navigation work when the activity was destroyed before the
                // response arrived.
                if (isDestroy) return;
                hideProgressDialog();
                // Only status 1 counts as accepted: the local session is then cleared and the
                // screen closes. Any other status just hides the dialog and leaves the form
                // filled.
                if (baseResulty.getStatus()==1){
                    ToastHelper.toast("提交成功，系统将在24小时内为您注销此账号");
                    UserPref.logout();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        Call<BaseResulty> call = ApiV2.getService().applyCancelAccount(accountRequest.getMap());
        call.enqueue(callback);
    }
}
