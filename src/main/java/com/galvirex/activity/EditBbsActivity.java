/*
 * Lets the user bind accounts on several social and developer sites and turn reposting of their
 * articles on or off. On start, social_network_get_fill_info fetches the saved accounts and fills
 * the text fields and the switch. Each save button, and each tap by the user on the switch, calls
 * postEditBbs with the id of the control that was used. postEditBbs sends a request carrying that
 * one account plus the repost flag. If the server rejects it, the callback undoes the change by
 * clearing that field or flipping the switch back. The isShow_repost field is shared by the switch
 * listener, the request and both callbacks.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.SocialNetWorkTech;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.SocialNetWorkUpdateRequest;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

/***
 * 社交媒体网络账号绑定
 * */
public class EditBbsActivity extends BaseSwipeActivity {

    private EditText mEditTextCsdn;//csdn社区账号
    private EditText mEditTextZhihu;//知乎账号
    private EditText mEditTextWechat;//微信公众号账号
    private EditText mEditTextGithub;//github账号
    private EditText mEditTextSof;//stackOverFlow账号
    private EditText mEditTextJuejin;//掘金账号
    private EditText mEditTextDribbble;//dribble账号
    private EditText mEditTextRss;//Rss网络
    private EditText mEditTextZcool;//Zcool网络
    private EditText mEditTextGitee;//gitee网络
    /**
     * Current repost setting. It is loaded from the server, changed by a user tap on the switch,
     * and flipped back when the server rejects an update.
     */
    private boolean isShow_repost = false;
    private SwitchCompat switchCompat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bbs);
        initView();
        social_network_get_fill_info();
    }

    @Override
    protected void initView() {
        mEditTextCsdn = (EditText) findViewById(R.id.et_csdn);
        mEditTextZhihu = (EditText) findViewById(R.id.et_zhihu);
        mEditTextJuejin = (EditText) findViewById(R.id.et_juejin);
        mEditTextGithub = (EditText) findViewById(R.id.et_github);
        mEditTextSof = (EditText) findViewById(R.id.et_sof);
        mEditTextDribbble = (EditText) findViewById(R.id.et_dribbble);
        mEditTextWechat = (EditText) findViewById(R.id.et_weichat);
        mEditTextZcool = (EditText) findViewById(R.id.et_zcool);
        mEditTextRss = (EditText) findViewById(R.id.et_rss);
        mEditTextGitee = (EditText) findViewById(R.id.et_gitee);

        findViewById(R.id.btn_juejin_save).setOnClickListener(this);
        findViewById(R.id.btn_csdn_save).setOnClickListener(this);
        findViewById(R.id.btn_zhihu_save).setOnClickListener(this);
        findViewById(R.id.btn_github_save).setOnClickListener(this);
        findViewById(R.id.btn_wechat_save).setOnClickListener(this);
        findViewById(R.id.btn_sof_save).setOnClickListener(this);
        findViewById(R.id.btn_dribble_save).setOnClickListener(this);
        findViewById(R.id.btn_rss_save).setOnClickListener(this);
        findViewById(R.id.btn_zcool_save).setOnClickListener(this);
        findViewById(R.id.btn_gitee_save).setOnClickListener(this);
        switchCompat = findViewById(R.id.agree_sw);
        // The switch sends its own id, so postEditBbs sets no account field and the request
        // carries only the new repost flag.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a touch by the user. The setChecked calls made while
                // loading or reverting therefore do not trigger another request.
                if (buttonView.isPressed()) {
                    isShow_repost = isChecked;
                    postEditBbs(R.id.agree_sw);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each button passes its own id on. postEditBbs uses the id both to pick the single field
        // to send and to know which field to clear if the server rejects the save.
        switch (view.getId()) {
            case R.id.btn_csdn_save:
                postEditBbs(R.id.btn_csdn_save);
                break;
            case R.id.btn_dribble_save:
                postEditBbs(R.id.btn_dribble_save);
                break;
            case R.id.btn_gitee_save:
                postEditBbs(R.id.btn_gitee_save);
                break;
            case R.id.btn_github_save:
                postEditBbs(R.id.btn_github_save);
                break;
            case R.id.btn_juejin_save:
                postEditBbs(R.id.btn_juejin_save);
                break;
            case R.id.btn_rss_save:
                postEditBbs(R.id.btn_rss_save);
                break;
            case R.id.btn_sof_save:
                postEditBbs(R.id.btn_sof_save);
                break;
            case R.id.btn_wechat_save:
                postEditBbs(R.id.btn_wechat_save);
                break;
            case R.id.btn_zcool_save:
                postEditBbs(R.id.btn_zcool_save);
                break;
            case R.id.btn_zhihu_save:
                postEditBbs(R.id.btn_zhihu_save);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.action_save);
        // The save action is inflated but hidden, so saving is done through the per-field buttons
        // and the switch.
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_save has no case in postEditBbs, so this path would send only the repost flag.
        if (item.getItemId() == R.id.action_save) {
            postEditBbs(R.id.action_save);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one account change, chosen by the id. For most buttons, a blank or whitespace-only
     * entry shows a toast and returns before any request is built or sent. The Stack Overflow and
     * Zhihu buttons send their text as typed. Ids with no case here, such as the switch or the
     * menu action, leave every account field unset.
     */
    public void postEditBbs(int id) {
        // All fields are read up front, but only the one matching the id is copied into the
        // request.
        String csdn = mEditTextCsdn.getText().toString();
        String zhihu = mEditTextZhihu.getText().toString();
        String wechat = mEditTextWechat.getText().toString();
        String github = mEditTextGithub.getText().toString();
        String sof = mEditTextSof.getText().toString();
        String dribble = mEditTextDribbble.getText().toString();
        String juejin = mEditTextJuejin.getText().toString();
        String rss = mEditTextRss.getText().toString();
        String zcool = mEditTextZcool.getText().toString();
        String gitee = mEditTextGitee.getText().toString();

        final SocialNetWorkUpdateRequest request = new SocialNetWorkUpdateRequest();
        switch (id) {
            case R.id.btn_csdn_save:
                if (mEditTextCsdn.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("CSDN账号不能为空");
                    return;
                } else {
                    request.csdn_user = csdn;
                }
                break;
            case R.id.btn_dribble_save:
                if (mEditTextDribbble.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("Dribble账号不能为空");
                    return;
                } else {
                    request.dribbble_user = dribble;
                }
                break;
            case R.id.btn_gitee_save:
                if (mEditTextGitee.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("Gitee账号不能-为空");
                    return;
                } else {
                    request.gitee_user = gitee;
                }
                break;
            case R.id.btn_github_save:
                if (mEditTextGithub.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("Github账号不能为空");
                    return;
                } else {
                    request.github_user = github;
                }
                break;
            case R.id.btn_juejin_save:
                if (mEditTextJuejin.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("掘金账号不能为空");
                    return;
                } else {
                    request.juejin_user = juejin;
                }
                break;
            case R.id.btn_rss_save:
                if (mEditTextRss.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("Rss不能为空");
                    return;
                } else {
                    request.rss_user = rss;
                }
                break;
            case R.id.btn_sof_save:
                request.stackoverflow_user = sof;
                break;
            case R.id.btn_wechat_save:
                if (mEditTextWechat.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("公众号账号不能为空");
                    return;
                } else {
                    request.wechat_user = wechat;
                }
                break;
            case R.id.btn_zcool_save:
                if (mEditTextZcool.getText().toString().trim().isEmpty()) {
                    ToastHelper.show("Zcool账号不能为空");
                    return;
                } else {
                    request.zcool_user = zcool;
                }
                break;
            case R.id.btn_zhihu_save:
                request.zhihu_user = zhihu;
                break;
        }

        // The dialog is shown before sending. The success callback checks that it is still showing
        // before it treats the reply as a success.
        showProgressDialog("");
        // The repost flag is sent with every request, encoded as the string 1 or 0.
        request.show_repost = isShow_repost ? "1" : "0";
        // The callback reads id and isShow_repost when the reply arrives. A switch tap made while
        // a request is pending therefore changes which message is shown.
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Replies that arrive after the activity is destroyed are ignored, so no view is
                // touched.
                if (EditBbsActivity.this.isDestroy) {
                    return;
                }
                // A success needs status 1 and a dialog that is still showing. Anything else takes
                // the undo branch below.
                if (baseResulty.getStatus() == 1 && isShowProgressDialog()) {
                    // For the switch, the message depends on the new state: turning it on confirms
                    // the binding, and turning it off says reposting of bound accounts' articles
                    // has stopped.
                    if (id == R.id.agree_sw) {
                        if (isShow_repost) {
                            ToastHelper.showToash("绑定成功");
                        } else {
                            com.cjoe.utils.ToastHelper.toast("已停止将已绑定账号文章转载至您的技术圈");
                        }
                    } else {
                        ToastHelper.showToash("绑定成功");
                    }
                } else {
                    // Undo step. A rejected switch change flips the flag back and re-checks the
                    // switch, which does not send again because it is not a press. A rejected
                    // account save empties that field.
                    switch (id) {
                        case R.id.agree_sw:
                            isShow_repost = !isShow_repost;
                            switchCompat.setChecked(isShow_repost);
                            break;
                        case R.id.btn_csdn_save:
                            mEditTextCsdn.getText().clear();
                            break;
                        case R.id.btn_dribble_save:
                            mEditTextDribbble.getText().clear();
                            break;
                        case R.id.btn_gitee_save:
                            mEditTextGitee.getText().clear();
                            break;
                        case R.id.btn_github_save:
                            mEditTextGithub.getText().clear();
                            break;
                        case R.id.btn_juejin_save:
                            mEditTextJuejin.getText().clear();
                            break;
                        case R.id.btn_rss_save:
                            mEditTextRss.getText().clear();
                            break;
                        case R.id.btn_sof_save:
                            mEditTextSof.getText().clear();
                            break;
                        case R.id.btn_wechat_save:
                            mEditTextWechat.getText().clear();
                            break;
                        case R.id.btn_zcool_save:
                            mEditTextZcool.getText().clear();
                            break;
                        case R.id.btn_zhihu_save:
                            mEditTextZhihu.getText().clear();
                            break;
                    }
                }
                // The dialog is closed after either branch has run.
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (EditBbsActivity.this.isDestroy) {
                    return;
                }
                // After a network failure only the dialog is closed. The field and the switch keep
                // what the user entered.
                hideProgressDialog();
            }
        };

        // The call is queued asynchronously, and the callback above handles the reply when it
        // arrives.
        ApiV2.getService().socialNetwork_update(request.getMap()).enqueue(callback);
    }


    /**
     * Called once from onCreate to fill the form with the saved accounts, using the parameters
     * built by RequestBuilder.
     */
    public void social_network_get_fill_info() {

        final ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<SocialNetWorkTech>>() {

            @Override
            public void success(BaseResulty<SocialNetWorkTech> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (EditBbsActivity.this.isDestroy) {
                    return;
                }
                // A status other than 1 leaves the form unchanged.
                if (baseResulty.getStatus() != 1) {
                } else {
                    SocialNetWorkTech data = baseResulty.getData();
                    if (baseResulty.getStatus() != 1) {
                    } else {
                        // Only non-null values overwrite a field. Accounts the server does not
                        // return keep whatever the field already holds.
                        if (data != null) {

                            if (data.getWechat() != null)
                                mEditTextWechat.setText(GalvirexUtil.getNullToString(data.getWechat()));
                            if (data.getCsdn() != null)
                                mEditTextCsdn.setText(GalvirexUtil.getNullToString(data.getCsdn()));
                            if (data.getJuejin() != null)
                                mEditTextJuejin.setText(GalvirexUtil.getNullToString(data.getJuejin()));
                            if (data.getZhihu() != null)
                                mEditTextZhihu.setText(GalvirexUtil.getNullToString(data.getZhihu()));
                            if (data.getGithub() != null)
                                mEditTextGithub.setText(GalvirexUtil.getNullToString(data.getGithub()));
                            if (data.getDribbble() != null)
                                mEditTextDribbble.setText(GalvirexUtil.getNullToString(data.getDribbble()));
                            if (data.getRss() != null)
                                mEditTextRss.setText(GalvirexUtil.getNullToString(data.getRss()));
                            if (data.getGitee() != null)
                                mEditTextGitee.setText(GalvirexUtil.getNullToString(data.getGitee()));
                            if (data.getZcool() != null)
                                mEditTextZcool.setText(GalvirexUtil.getNullToString(data.getZcool()));

                            // The switch is set from the server's flag. Because this is not a
                            // press, the listener does not post an update.
                            isShow_repost = data.isShow_repost();
                            switchCompat.setChecked(isShow_repost);
                        }
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed load leaves the fields and the switch unchanged.
                super.failure(error);
            }
        };

        ApiV2.getService().social_network_get_list(new RequestBuilder().build()).enqueue(callback);
    }

}
