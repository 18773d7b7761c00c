/*
 * Shows one project's details, parsed from JSON in the launching intent. For a developer whose
 * project has status 5, it also lets them accept or reject the appointment. Accepting is a chain
 * of steps, each ending in a dialog or a network call whose callback starts the next: an optional
 * tax-authorization dialog, an optional quiz, an agreement check and signing, the accept request,
 * and finally a popup that opens the project screen. Callbacks return early once isDestroy is set,
 * and the shared loadingDialog covers most requests. A Handler countdown keeps the accept button
 * disabled for its first ten seconds.
 */
package com.galvirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.ProjectFileAdapter;
import com.galvirex.dialog.AgreementDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.QuestionDialogFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Project;
import com.galvirex.model.ProjectFile;
import com.galvirex.modelv2.CheckValue;
import com.galvirex.modelv2.User;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GongmalConfig;
import com.galvirex.netv2.request.IsAgreeAgreementRequest;
import com.galvirex.netv2.request.ProjectDetailRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.project.parentproject.ParentProjectActivity;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.StringUtil;
import com.galvirex.view.AutoHeightListView;
import com.galvirex.view.ReceiptLimitTipDialogHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * Implements OnItemClickListener for taps on the attached-file list.
 */
public class ProjectDetailsActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {
    TextView tvHint;
    LinearLayout mLlTip;
    TextView mTvTip;
    TextView tvPraiseHint;
    TextView tvMoney;
    TextView mTvInvoiceMark;
    TextView tvLable;
    TextView tvTime;
    CircleImageView imgCompany;
    TextView tvCompany;
    LinearLayout linearCompany;
    TextView tvInfo;
    AutoHeightListView lvFile;
    TextView tvStatus;
    Button btnNo;
    Button btnYes;
    LinearLayout llActionContainer;
    TextView tvSkills;


    private ProjectFileAdapter mAdapter;
    /**
     * project comes from the "project" intent extra; every later method reads it without a null
     * check, relying on onCreate finishing when it is null.
     */
    private Project project;
    private User user;
    /**
     * projectInfoResult comes from the "projectInfo" extra and supplies the skills and the extra
     * tip text shown by setData.
     */
    private ProjectInfoResult projectInfoResult;
    /**
     * pop is created in initPop and dismissed from its own buttons.
     */
    private PopupWindow pop;
    private LoadingDialog loadingDialog;
    private AgreementDialogFragment agreementDialog;
    private QuestionDialogFragment questionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);

        ButterKnife.bind(this);

        // Both extras are JSON strings; a missing extra parses to null.
        project = new Gson().fromJson(getIntent().getStringExtra("project"), Project.class);
        projectInfoResult = new Gson().fromJson(getIntent().getStringExtra("projectInfo"), ProjectInfoResult.class);

        // Returning here skips all setup, so nothing below runs on a null project.
        if (project == null) {
            finish();
            return;
        }
        lvFile.setOnItemClickListener(this);
        mAdapter = new ProjectFileAdapter(this);
        lvFile.setAdapter(mAdapter);

        // setData needs mAdapter, so it must run after the adapter is created.
        setData();

        // The accept/reject buttons show only for the developer role and project status 5; every
        // other case hides them.
        if (project.getRole_info().is_developer()) {
            if (project.getPro_status() == 5) {
                llActionContainer.setVisibility(View.VISIBLE);
                tvStatus.setText(project.getStatus_name());

                // what = 10 starts the handler's countdown at ten seconds.
                Message message = new Message();
                message.what = 10;
                handler.sendMessage(message);
            } else {
                llActionContainer.setVisibility(View.GONE);
            }
        } else {
            llActionContainer.setVisibility(View.GONE);
        }

        // The agreement dialog's positive button signs the agreement; any button closes it.
        agreementDialog = new AgreementDialogFragment();
        agreementDialog.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    agreeAgreement();
                }
                dialog.dismiss();
            }
        });

        questionDialog = new QuestionDialogFragment();
        // The quiz dialog needs the numeric project id, so pro_id must be a decimal integer string
        // here.
        questionDialog.setProId(Integer.parseInt(project.getPro_id()));
        // Passing the quiz continues to the agreement check; failing it ends the screen as an
        // automatic rejection.
        questionDialog.setCallback(new QuestionDialogFragment.OnResultCallback() {
            @Override
            public void onSuccess() {
                questionDialog.dismiss();
                checkIsAgree();
            }

            @Override
            public void onFailed() {
                questionDialog.dismiss();
                rejectProAuto();
            }
        });
        // Created last, but it is first used only by callbacks that start after the user has
        // clicked, so it already exists by then.
        loadingDialog = new LoadingDialog(this);

    }

    /**
     * Shows a toast, returns RESULT_OK to the caller and closes, the same result the manual reject
     * path returns.
     */
    private void rejectProAuto() {
        ToastHelper.showToash("很遗憾，接单失败。建议您先熟悉平台的规则之后再进行接单。");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Records that the user agreed to agreement 1. On status 1 it goes straight to the accept
     * request.
     */
    private void agreeAgreement() {
        loadingDialog.show();

        IsAgreeAgreementRequest requestBody = new IsAgreeAgreementRequest();
        requestBody.setAgreement_id(1);

        ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                // The isDestroy guard stops the callback from touching the dialog or starting
                // another request after the activity is gone.
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                if (baseResulty.getStatus() == 1) {
                    apioutsource_developerAcceptAppointment();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
            }
        };

        ApiV2.getService().agreeAgreement(requestBody.getMap()).enqueue(baseCallback);
    }

    /**
     * Handles the four views bound with click listeners by switching on their ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hint:
                // The hint opens a web page only when the cost-variance explanation has a
                // non-empty URL.
                if (project != null && !TextUtils.isEmpty(project.getCost_variance_explanation().getUrl())) {
                    Intent intent = new Intent(ProjectDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", project.getCost_variance_explanation().getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.linear_company:
                Intent intent = new Intent(ProjectDetailsActivity.this, HomepageAcitvity.class);
                // Opens the homepage of the hirer recorded in the project's role info.
                intent.putExtra("intent_user_id", project.getRole_info().getHirer_uid());
                startActivity(intent);
                break;
            case R.id.btn_yes:
                onClickAccept();
                break;
            case R.id.btn_no:
                // The reject path asks for a reason in an edit dialog before sending anything.
                EditDialogData editDialogData = new EditDialogData();
                editDialogData.setIsHint(true);
                editDialogData.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String content) {
                        // An empty reason only shows a toast asking for one; no request is sent.
                        if (!TextUtils.isEmpty(content)) {

                            ProjectDetailBody body = new ProjectDetailBody();
                            body.pro_id = project.getPro_id();
                            body.reason = content;

                            Api.BaseCallback<BaseResulty> baseCallback = new Api.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty baseResulty, Response response) {
                                    super.success(baseResulty, response);
                                    // Only status 1 closes the screen with RESULT_OK; other
                                    // statuses leave it open.
                                    if (baseResulty.getStatus() == 1) {
                                        ToastHelper.showToash("您已拒绝接单");
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);

                                }
                            };

                            Api.getService().apioutsource_developerRejectAppointment(body.getMap()).enqueue(baseCallback);
                        } else {
                            ToastHelper.showToash("请输入拒绝原因");
                        }
                    }
                });
                editDialogData.setMessage("请输入拒绝原因");
                EditDialogFragment editDialogFragment = new EditDialogFragment();
                editDialogFragment.setmDialogData(editDialogData);
                editDialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Picks the first step of the accept chain. Guide projects skip every check. Otherwise the
     * gongmall config is fetched at most once, and only when the user's gongmall flag is not 1.
     */
    private void onClickAccept() {
        if (project.getIs_guide() == 1) {
            apioutsource_developerAcceptAppointment();
            return;
        }

        // A cached config, or a user already flagged, is enough to go on without another request.
        if (UserPref.readUserInfo().gongmall == 1 || mGongmalConfig != null) {
            acceptAppointment();
            return;
        }

        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<GongmalConfig>> callback = new ApiV2.BaseCallback<BaseResulty<GongmalConfig>>() {
            @Override
            public void success(BaseResulty<GongmalConfig> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    // Caches the config so later taps skip this request. A failed call or a
                    // non-success result stops the chain with nothing further shown.
                    mGongmalConfig = resulty.getData();
                    acceptAppointment();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().getGongmallConfig(new RequestBuilder().build()).enqueue(callback);
    }

    /**
     * The cached config is read by needShowPayTaxesAuthorization; its projectForceTaxAuth can
     * force the tax dialog.
     */
    private GongmalConfig mGongmalConfig;

    /**
     * Shows the tax dialog when required; its OK button leads to the same next step as the
     * no-dialog branch.
     */
    private void acceptAppointment() {
        if (needShowPayTaxesAuthorization()) {
            showPayTaxesAuthorization();
        } else {
            onTaxesAuthorized();
        }
    }

    /**
     * Projects that need a receiving test go through the quiz dialog first; others go straight to
     * the agreement check.
     */
    private void onTaxesAuthorized() {
        if (project.is_need_receive_test()) {
            showQuestions();
        } else {
            checkIsAgree();
        }
    }

    /**
     * True only when the user's gongmall flag is not 1, the project is not a package, and either
     * the project needs taxes or the cached config forces tax authorization. For example, gongmall
     * 0, is_package 0, needPayTaxes false and projectForceTaxAuth 1 give true.
     */
    private boolean needShowPayTaxesAuthorization() {
        return UserPref.readUserInfo().gongmall != 1
                && project.getIs_package() == 0
                && (project.needPayTaxes() || (mGongmalConfig != null && mGongmalConfig.projectForceTaxAuth == 1));
    }

    /**
     * The "more" link opens a help page in the browser. Cancel has no listener, so declining
     * simply stops the chain.
     */
    private void showPayTaxesAuthorization() {
        View layout = LayoutInflater.from(this).inflate(R.layout.view_pay_taxes_authorization, null);
        layout.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalvirexUri.startUrl(ProjectDetailsActivity.this, "https://support.example/outsource/project-price/");
            }
        });

        ((TextView) layout.findViewById(R.id.tv_content)).setText(
                getString(R.string.f_gongmall_tax_fee_tip));
        new AlertDialog.Builder(this)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onTaxesAuthorized();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showQuestions() {
        questionDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Asks whether agreement 1 is already accepted. If yes, it accepts the appointment; if no, it
     * loads the agreement text to show.
     */
    private void checkIsAgree() {
        // Dismissing before showing restarts the loading dialog, since this can be reached from
        // the quiz dialog or the tax dialog.
        loadingDialog.dismiss();
        loadingDialog.show();
        IsAgreeAgreementRequest request = new IsAgreeAgreementRequest();
        request.setAgreement_id(1);

        ApiV2.BaseCallback<BaseResulty<Map<String, Object>>> baseCallback = new ApiV2.BaseCallback<BaseResulty<Map<String, Object>>>() {
            @Override
            public void success(BaseResulty<Map<String, Object>> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                if (baseResulty.getStatus() == 1) {
                    // The server's data map carries the flag under the key "isAgree".
                    Boolean isAgreed = (Boolean) baseResulty.getData().get("isAgree");

                    if (isAgreed) {
                        apioutsource_developerAcceptAppointment();
                    } else {
                        getAgreementInfo();
                    }


                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
            }
        };
        ApiV2.getService().isAgreeAgreement(request.getMap()).enqueue(baseCallback);
    }

    /**
     * Loads the agreement text and shows it in agreementDialog, whose positive button leads to
     * agreeAgreement.
     */
    private void getAgreementInfo() {
        loadingDialog.dismiss();
        loadingDialog.show();

        UserRequest request = new UserRequest();

        ApiV2.BaseCallback<BaseResulty<String>> baseCallback = new ApiV2.BaseCallback<BaseResulty<String>>() {
            @Override
            public void success(BaseResulty<String> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                if (baseResulty.getStatus() == 1) {
                    // If the UTF-8 conversion throws, result stays null and null is passed to the
                    // dialog.
                    String result = null;
                    try {
                        result = new String(baseResulty.getData().getBytes(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    showAgreementDialog(result);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
            }
        };
        ApiV2.getService().getAgreementInfo(request.getMap()).enqueue(baseCallback);
    }

    private void showAgreementDialog(String result) {
        agreementDialog.setAgreement(result);
        agreementDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Sends the accept request. Status 1 opens the confirmation popup; status -11 shows the
     * receipt-limit dialog with the server's info text; any other status falls back to the base
     * callback's own handling.
     */
    public void apioutsource_developerAcceptAppointment() {
        loadingDialog.show();
        ProjectDetailRequest body = new ProjectDetailRequest();
        body.pro_id = project.getPro_id();
        // accept_tax is sent as 1 under the same condition that decides whether the tax dialog is
        // shown.
        if (needShowPayTaxesAuthorization()) {
            body.accept_tax = 1;
        }

        Api.BaseCallback<BaseResulty> baseCallback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                if (baseResulty.getStatus() == 1) {
                    initPop();
                } else if (baseResulty.getStatus() == -11) {
                    ReceiptLimitTipDialogHelper.show(getContext(), baseResulty.getInfo());
                } else {
                    super.success(baseResulty, response);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
            }
        };
        ApiV2.getService().project_developer_accept_appointment(body.getMap()).enqueue(baseCallback);
    }

    /**
     * Non-package projects open SubProjectActivity and package projects open
     * ParentProjectActivity, both by pro_id. The flag does not change which screen opens.
     */
    public void initProject(boolean isContectMore) {
        if (project.getIs_package() == 0) {
            SubProjectActivity.startActivity(this, project.getPro_id());
        } else {
            ParentProjectActivity.startActivity(this, project.getPro_id());
        }
    }

    /**
     * Fills every detail view from project and projectInfoResult. Visibility is set in order,
     * because mLlTip at the end depends on what tvHint and mTvTip became.
     */
    @Override
    public void setData() {
        getSupportActionBar().setTitle(project.getPro_name());
        if (project.getCompany_info() != null) {
            linearCompany.setVisibility(View.VISIBLE);
            CoolGlideUtil.urlInto(this, project.getCompany_info().getIcon_url(), imgCompany);
            tvCompany.setText(project.getCompany_info().getNickname());
        } else {
            linearCompany.setVisibility(View.GONE);
        }
        tvInfo.setText(project.getPro_descrption() + "");
        tvInfo.setAutoLinkMask(Linkify.WEB_URLS);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // Joins skill names with a full-width comma, adding none after the last. For example,
        // skills A, B, C give "A，B，C". A null or empty list shows a fixed "none" text instead.
        if (projectInfoResult.getSkills() != null && projectInfoResult.getSkills().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < projectInfoResult.getSkills().size(); i++) {

                if (i != projectInfoResult.getSkills().size() - 1) {
                    stringBuffer.append(((CheckValue) projectInfoResult.getSkills().get(i)).name + "，");
                } else {
                    stringBuffer.append(((CheckValue) projectInfoResult.getSkills().get(i)).name);
                }
            }

            tvSkills.setText("技能要求：" + stringBuffer.toString());
            tvSkills.setVisibility(View.VISIBLE);
        } else {
            tvSkills.setVisibility(View.VISIBLE);
            tvSkills.setText("技能要求：无");
        }


        tvLable.setText("开发角色：" + project.getProduct_type_name() + " " + project.getService_type_name());

        tvTime.setText("交付时间：" + project.getPro_finishtime());
        // The price row is filled only for non-package projects with a non-zero price. Developers
        // see developer_fee, plus the hint when the explanation word is non-empty; other roles see
        // pro_price with no hint.
        if (project.getIs_package() == 0 && MoneyUtil.valueOf(project.getPro_price()) != 0) {
            tvMoney.setVisibility(View.VISIBLE);
            if (project.getRole_info().is_developer()) {
                tvMoney.setText("￥" + project.getDeveloper_fee());
                tvHint.setVisibility(StringUtil.isEmpty(project.getCost_variance_explanation().getWord()) ? View.GONE : View.VISIBLE);
                tvHint.setText(project.getCost_variance_explanation().getWord());
            } else {
                tvMoney.setText("￥" + project.getPro_price());
                tvHint.setVisibility(View.GONE);
            }
            // Locale.ENGLISH keeps the format independent of the device locale; the mark is
            // wrapped in parentheses.
            mTvInvoiceMark.setText(String.format(Locale.ENGLISH, "(%s)", project.getPriceMark()));
        }
        // For package projects this overrides the money text with a fixed label and hides the
        // time, the hint and the praise hint.
        if (project.getIs_package() == 1) {
            tvPraiseHint.setVisibility(View.GONE);
            tvMoney.setText("整包项目");
            tvTime.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        }
        mTvTip.setText(projectInfoResult.otherDesc);
        mTvTip.setVisibility(StringUtil.isEmpty(projectInfoResult.otherDesc) ? View.GONE : View.VISIBLE);
        // The tip container hides only when both the tip text and the hint are hidden.
        mLlTip.setVisibility(mTvTip.getVisibility() == View.GONE && tvHint.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        if (project.getFiles() != null) {
            mAdapter.setContent(project.getFiles());
        }
        // Refreshes user from the stored preferences each time data is set.
        user = UserPref.readUserInfo();
    }

    /**
     * Images open in ImageActivity as a one-item list at position 0. Any other file goes to the
     * system downloader.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProjectFile file = (ProjectFile) parent.getAdapter().getItem(position);
        if (file.isImage()) {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(file.getFile_url());

            Intent bigPictureIntent = new Intent(this, ImageActivity.class);
            bigPictureIntent.putExtra("intent_image_list", imgs);
            bigPictureIntent.putExtra("intent_image_position", 0);
            startActivity(bigPictureIntent);
        } else {
            GalvirexUtil.systemDownloadFile(this, file.getFile_url());
        }
    }

    /**
     * Bound to the root layout; initPop anchors the popup to it, so it must be bound before an
     * accept succeeds.
     */
    LinearLayout activityDetails;

    /**
     * Builds the full-screen popup shown after a successful accept. Both buttons close the popup,
     * open the project screen and finish this activity; they differ only in their labels and the
     * flag passed on.
     */
    private void initPop() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_common, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvTips = (TextView) contentView.findViewById(R.id.tv_tips);
        tvTitle.setVisibility(View.GONE);
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText("已确认接受开发，本次项目的最终评价将影响到您下次的接单优先级，请尽快互相联系，确认开发流程");
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // A non-package project with no parent id, or parent id "0", gets one confirm label; every
        // other project gets the other label.
        if (project.getIs_package() == 0 && (TextUtils.isEmpty(project.getParent_id()) || "0".equals(project.getParent_id()))) {
            tvConfirm.setText("联系需求方");
        } else {
            tvConfirm.setText("联系项目经理");
        }

        tvCancel.setText("暂不联系");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                initProject(true);
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                initProject(false);
                finish();
            }
        });

        pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A non-null background lets the focusable popup be closed with the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(activityDetails, Gravity.CENTER, 0, 0);
    }


    // Counts down on the confirm button, keeping it disabled until zero
    private Handler handler = new Handler() {

        // Each message shows its count on the accept button, disables the button and posts count
        // minus one a second later. Starting from 10, the button reads 10 down to 1 over about ten
        // seconds, then the 0 message restores the normal colour and text and makes it clickable
        // again.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what > 0) {
                btnYes.setText("确认（" + msg.what + "秒）");
                btnYes.setBackgroundColor(getResources().getColor(R.color.app_gray_dark));

                Message message = new Message();
                message.what = msg.what - 1;
                handler.sendMessageDelayed(message, 1000);
                btnYes.setClickable(false);
            } else {
                btnYes.setBackgroundColor(getResources().getColor(R.color.app_color));
                btnYes.setText("确认");
                btnYes.setClickable(true);

            }

        }
    };
}
