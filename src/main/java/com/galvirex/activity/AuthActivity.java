/*
 * Shows the signed-in user's company, developer, project and manager certification statuses, and
 * sends taps on each row to the matching application screen or message. onCreate reads the cached
 * user. onStart fetches user info, then developer status, then project status as a chain, and
 * fetches manager status alongside them; each reply rewrites one label and icon. The fields user,
 * developerAuth and managerAuth hold the latest replies for onViewClick, which reloads a missing
 * reply instead of acting on it. If the developer status request fails, the activity closes.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.R;
import com.galvirex.track.Tracker;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserHelper;
import com.galvirex.modelv2.User;
import com.galvirex.net.ApiUrls;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.model.DeveloperAuth;
import com.galvirex.netv2.model.ManagerAuth;
import com.galvirex.netv2.request.UserRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthActivity extends BaseSwipeActivity {
    @Bind(R.id.tv_auth_service)
    TextView textViewServiceStatus;
    @Bind(R.id.tv_auth_dev)
    TextView textViewDevStatus;
    @Bind(R.id.tv_auth_1980)
    TextView textViewProjectStatus;
    @Bind(R.id.iv_auth_dev)
    ImageView imageViewDev;
    @Bind(R.id.iv_auth_1980)
    ImageView imageViewProject;

    @Bind(R.id.iv_manager_auth)
    ImageView managerAuthIv;

    @Bind(R.id.tv_manager_auth)
    TextView managerAuthTv;

    /**
     * Null until loadManagerStatus succeeds; a tap on the manager row while it is still null
     * starts a reload with progress shown.
     */
    private ManagerAuth managerAuth;

    /**
     * Read from UserHelper in onCreate and replaced after each successful user info reply;
     * refreshStatus, the developer label and the developer and company click branches all read it.
     */
    private User user;
    /**
     * Set by loadDeveloperStatus; loadProjectStatus writes its result into this object, so it must
     * be non-null before a project load starts.
     */
    private DeveloperAuth developerAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        // Read from the cache here so the company row can be handled before the first user info
        // reply arrives.
        user = UserHelper.getUser();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loads run in onStart so the labels update after returning from an application page.
        // The user and manager requests run independently; the developer status load waits for the
        // user info reply, and the project status load is started from the developer status callback.
        loadUserInfo();
        loadManagerStatus(false);
    }

    /**
     * Dispatches on view id; a row whose decision needs a server reply does nothing while that
     * reply is absent, or starts loading it.
     */
    @OnClick({R.id.ll_auth_1980, R.id.ll_auth_service, R.id.ll_auth_dev, R.id.tv_auth_dev_url, R.id.tv_manager_auth_url, R.id.ll_manager_auth, R.id.tv_auth_service_url})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_auth_1980:
                if (developerAuth != null) {
                    Tracker.trackEvent("developer_certify_1980");
                    // The project part stays null until loadProjectStatus succeeds; this reload
                    // shows progress and returns, so the user must tap again once it finishes.
                    if (developerAuth.getProjectAuth() == null) {//没加载到
                        loadProjectStatus(true);
                        return;
                    }
                    // Status 0 or 3 opens the application page and 4 shows the ineligible message;
                    // 1, 2 or any other value does nothing.
                    switch (developerAuth.getProjectAuth().getStatus()) {
                        case 0:
                            Intent intent = new Intent(this, PM1980Activity.class);
                            intent.putExtra("url", ApiUrls.PM1980_URL);
                            startActivity(intent);
                            break;
                        case 3:
                            Intent intent1 = new Intent(this, PM1980Activity.class);
                            intent1.putExtra("url", ApiUrls.PM1980_URL);
                            startActivity(intent1);
                            break;
                        case 4:
                            ToastHelper.show("您不符合申请条件：产品方向签约开发者");
                            break;
                    }

                }
                break;
            case R.id.ll_auth_dev:
                if (developerAuth != null) {
                    Tracker.trackEvent("developer_certify_topcoder");
                    // An unqualified developer is sent to the certify page whatever the user's own
                    // verify status is.
                    if (!developerAuth.isQualified()) {//不合格
                        openDevCertifyUrl();
                        return;
                    }
                    // For a qualified developer, status 0 or 3 opens the certify page, 1 reports
                    // the review in progress, and 2 or any other value does nothing.
                    switch (user.getDeveloper_verify_status()) {
                        case 0:
                            this.openDevCertifyUrl();
                            break;
                        case 1:
                            ToastHelper.show("你的申请正在审核中");
                            break;
                        case 3:
                            this.openDevCertifyUrl();
                            break;
                    }

                }
                break;
            case R.id.tv_auth_dev_url:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", ApiUrls.BASE_URL + "/outsource/coder-sign/#_5");
                startActivity(intent1);
                break;
            case R.id.ll_manager_auth:
                if (managerAuth == null) {//没加载到，则加载
                    loadManagerStatus(true);
                    return;
                }
                Tracker.trackEvent("developer_certify_pm");
                if (managerAuth.isQualified()) {//合格，去申请
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", ApiUrls.MANAGER_AUTH_URL);
                    startActivity(intent);
                } else {//不合格
                    // Each unmet condition goes on its own line; failing both checks gives the
                    // heading plus two lines, while an unqualified reply that passes both checks
                    // gives the heading alone.
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("您不符合申请条件：");
                    if (!managerAuth.isProductCertified()) {
                        buffer.append("\n产品/开发方向签约开发者");
                    }
                    if (!managerAuth.isExperienceQualified()) {
                        buffer.append("\n工作经验在8年以上");
                    }
                    ToastHelper.show(buffer.toString());
                }
                break;
            case R.id.tv_manager_auth_url:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("url", ApiUrls.BASE_URL + "/case/product-manager/#_1");
                startActivity(intent2);
                break;
            case R.id.ll_auth_service:
                // Status 0 or 3 starts an application. A user whose mobi_status is not 2 first
                // goes through VerifyPhoneActivity with request code 999, and onActivityResult
                // continues on success; otherwise the first application screen opens directly.
                switch (user.getCompany_verify_status()) {
                    case 0:
                        if (user.getMobi_status() != 2) {
                            startActivityForResult(new Intent(this, VerifyPhoneActivity
                                    .class).putExtra("type", 100), 999);
                        } else
                            startActivity(new Intent(this, AuthServiceFirstActivity.class));
                        break;
                    case 3:
                        if (user.getMobi_status() != 2) {
                            startActivityForResult(new Intent(this, VerifyPhoneActivity
                                    .class).putExtra("type", 100), 999);
                        } else
                            startActivity(new Intent(this, AuthServiceFirstActivity.class));
                        break;
                    case 1:
                        ToastHelper.show("你的申请正在审核中");
                        break;
                }
                break;
            case R.id.tv_auth_service_url:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.BASE_URL + "/shortterm/company/#_7");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Takes a ready stack trace and installs it as its own, so it reports the given frames rather
     * than the place where it was constructed.
     */
    private static class InvalidAuthStatusResponseException extends RuntimeException {
        public InvalidAuthStatusResponseException(StackTraceElement[] stackTraceElements) {
            setStackTrace(stackTraceElements);
        }
    }

    @Override
    protected void refreshStatus() {
        super.refreshStatus();
        String status = "";
        switch (user.getCompany_verify_status()) {
            case 1:
                status = "审核中";
                break;
            case 2:
                status = "认证成功";
                break;
            case 0:
                status = "待申请";
                break;
            case 3:
                status = "待申请";
                break;
        }
        textViewServiceStatus.setText("企业信息认证【" + status + "】");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone verification started from the company row uses request code 999; a
        // cancelled verification leaves the user on this screen.
        if (resultCode == RESULT_OK && requestCode == 999) {
            startActivity(new Intent(this, AuthServiceFirstActivity.class));
        }
    }

    public void openDevCertifyUrl() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ApiUrls.DEV_CERTIFY_URL);
        startActivity(intent);
    }

    /**
     * The reply drives the developer label and icon; a status other than 1, or a network failure,
     * finishes the activity.
     */
    public void loadDeveloperStatus() {
        UserRequest request = new UserRequest();
        ApiService.getInstance().getDeveloperAuth(request.getMap(), new ApiService.ApiCallback<ApiResult<DeveloperAuth>>() {
            @Override
            public void onSuccess(ApiResult<DeveloperAuth> result, Response response) {
                super.onSuccess(result, response);
                if (result.getStatus() == 1) {
                    developerAuth = result.getData();
                    // developerAuth is assigned just above because the project callback writes its
                    // result into this same object.
                    loadProjectStatus(false);
                    String devStatus = "";
                    // A qualified developer gets the active icon for verify status 0 to 3, with
                    // the label taken from that status; an unqualified one gets the normal icon
                    // and the not-met label.
                    if (developerAuth.isQualified()) {
                        switch (user.getDeveloper_verify_status()) {
                            case 0:
                                devStatus = "待申请";
                                imageViewDev.setImageDrawable(getResources().getDrawable(R.drawable.personal_certification_active));
                                break;
                            case 1:
                                devStatus = "审核中";
                                imageViewDev.setImageDrawable(getResources().getDrawable(R.drawable.personal_certification_active));
                                break;
                            case 2:
                                devStatus = "认证成功";
                                imageViewDev.setImageDrawable(getResources().getDrawable(R.drawable.personal_certification_active));
                                break;
                            case 3:
                                devStatus = "待申请";
                                imageViewDev.setImageDrawable(getResources().getDrawable(R.drawable.personal_certification_active));
                                break;
                        }
                    } else {
                        devStatus = "未达标";
                        imageViewDev.setImageDrawable(getResources().getDrawable(R.drawable.personal_certification_normal));
                    }
                    textViewDevStatus.setText("优质开发者【" + devStatus + "】");
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                finish();
            }
        });
    }

    /**
     * showProgress is true only for loads started by a tap, so the spinner appears only while the
     * user is waiting on the result.
     */
    public void loadProjectStatus(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        UserRequest request = new UserRequest();
        // Sets product_manager to "1" on an otherwise default request; the reply is parsed as
        // DeveloperAuth, but only its project part is kept.
        request.product_manager = "1";
        ApiService.getInstance().getProjectAuth(request.getMap(), new ApiService.ApiCallback<ApiResult<DeveloperAuth>>() {
            @Override
            public void onSuccess(ApiResult<DeveloperAuth> result, Response response) {
                super.onSuccess(result, response);
                if (showProgress) {
                    hideProgress();
                }
                if (result.getStatus() == 1) {
                    // Copying just the project part keeps the developer fields filled in by
                    // loadDeveloperStatus.
                    developerAuth.setProjectAuth(result.getData().getProjectAuth());
                    String projectStatus = "";
                    // Only status 4 switches to the ineligible icon; 1, 2, 0 and 3 share the
                    // regular one, and any other value leaves the icon unchanged and the brackets
                    // empty.
                    switch (developerAuth.getProjectAuth().getStatus()) {
                        case 1:
                            projectStatus = "申请中";
                            imageViewProject.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_1980));
                            break;
                        case 2:
                            projectStatus = "审核通过";
                            imageViewProject.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_1980));
                            break;
                        case 0:
                            projectStatus = "待申请";
                            imageViewProject.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_1980));
                            break;
                        case 3:
                            projectStatus = "待申请";
                            imageViewProject.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_1980));
                            break;
                        case 4:
                            projectStatus = "无资格";
                            imageViewProject.setImageDrawable(getResources().getDrawable(R.drawable.ic_auth_1980_no));
                            break;
                    }
                    textViewProjectStatus.setText("产品经理1980认证【" + projectStatus + "】");
                }
                if (showProgress) {
                    hideProgress();
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                if (showProgress) {
                    hideProgress();
                }
            }
        });
    }

    /**
     * On status 1 the reply is saved and then re-read through UserHelper, so the user field
     * matches the stored copy before the company label is refreshed.
     */
    public void loadUserInfo() {
        UserRequest request = new UserRequest();
        ApiService.getInstance().getUserInfo(request.getMap(), new ApiService.ApiCallback<ApiResult<User>>() {
            @Override
            public void onSuccess(ApiResult<User> result, Response response) {
                super.onSuccess(result, response);
                if (result.getStatus() == 1) {
                    UserHelper.saveUser(result.getData());
                    user = UserHelper.getUser();
                    refreshStatus();
                }
                // Loaded after the user reply so the developer label reads the current user.
                loadDeveloperStatus();
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                // Developer status loads even when this request fails, and in that case it reads
                // whatever the user field already held.
                loadDeveloperStatus();
            }
        });
    }

    /**
     * On failure or a status other than 1, managerAuth keeps its previous value, so a later tap on
     * the manager row retries if it is still null.
     */
    private void loadManagerStatus(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        UserRequest request = new UserRequest();
        ApiService.getInstance().getManagerAuth(request.getMap(), new ApiService.ApiCallback<ApiResult<ManagerAuth>>() {
            @Override
            public void onSuccess(ApiResult<ManagerAuth> result, Response response) {
                super.onSuccess(result, response);
                if (showProgress) {
                    hideProgress();
                }
                if (result.getStatus() == 1) {
                    managerAuth = result.getData();
                    String status = "";
                    // An unqualified reply shows not-met whatever its status; a qualified one maps
                    // 0 and 3 to awaiting application, 1 to applying and 2 to certified.
                    if (managerAuth.isQualified()) {
                        switch (managerAuth.getStatus()) {
                            case 0:
                                status = "待申请";
                                break;
                            case 1:
                                status = "申请中";
                                break;
                            case 2:
                                status = "认证成功";
                                break;
                            case 3:
                                status = "待申请";
                                break;
                        }
                    } else {
                        status = "未达标";
                    }
                    managerAuthTv.setText("项目经理认证【" + status + "】");
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                if (showProgress) {
                    hideProgress();
                }
            }
        });
    }
}
