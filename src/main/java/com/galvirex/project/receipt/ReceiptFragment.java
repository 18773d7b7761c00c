/*
 * Shows a project's receipt status and, for a developer whose project is waiting to be accepted,
 * yes and no buttons to accept or decline it. Accepting runs a chain of asynchronous steps: an
 * optional tax-config fetch, an optional tax authorization dialog, an optional quiz, and an
 * agreement check that may show the agreement first. The chain ends in the accept request and a
 * contact popup that calls the Delegate. Declining asks for a reason and posts a reject request.
 * The parsed project, the cached tax config and the dialogs created in onCreateView are shared by
 * all these steps.
 */
package com.galvirex.project.receipt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.dialog.AgreementDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.QuestionDialogFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GongmalConfig;
import com.galvirex.netv2.request.IsAgreeAgreementRequest;
import com.galvirex.netv2.request.ProjectDetailRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.view.ReceiptLimitTipDialogHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ReceiptFragment extends Fragment {

    LinearLayout llActionContainer;
    TextView   tvStatus;
    Button     btnNo;
    Button     btnYes;

    /**
     * Drives the confirm button's countdown: a message's what field holds the seconds left, and
     * each message posts the next one with what reduced by one.
     */
    private Handler        handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment is detached the chain stops, because no further message is posted.
            if (!isAdded()) {
                return;
            }
            // Starting from what = 10, the button stays gray and unclickable through 10, 9 … 1,
            // then at 0 (about ten seconds later) turns back to the app color and becomes
            // clickable.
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

    /**
     * Contact popup created by initPop; both of its buttons dismiss it.
     */
    private PopupWindow pop;
    private Project mProject;
    /**
     * Tax config from the server, fetched at most once per fragment instance; it stays null until
     * a fetch succeeds.
     */
    private GongmalConfig mGongmalConfig;

    /**
     * Must be set through setDelegate before the tax config is fetched or the contact popup is
     * used, because those paths call it.
     */
    private Delegate mDelegate;
    private LoadingDialog loadingDialog;

    private AgreementDialogFragment agreementDialog;
    private QuestionDialogFragment  questionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_project_receipt, container, false);
        ButterKnife.bind(this, view);

        // The project arrives as JSON under the "project" argument; if it parses to null, the view
        // is returned with no dialogs or loading dialog created.
        mProject = new Gson().fromJson(getArguments().getString("project"),
                Project.class);
        if (mProject == null) {
            return view;
        }
        //如果是开发者身份且是待接单状态
        if (mProject.getRole_info()
                .is_developer() && mProject.getPro_status() == 5) {
            llActionContainer.setVisibility(View.VISIBLE);
            tvStatus.setText(mProject.getStatus_name());
            // A developer with status 5 sees the buttons, and the confirm button is locked by a
            // 10-second countdown.
            Message message = new Message();
            message.what = 10;
            handler.sendMessage(message);
        } else {
            llActionContainer.setVisibility(View.GONE);
        }

        agreementDialog = new AgreementDialogFragment();
        // Only the positive button goes on to record agreement; any button closes the dialog.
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
        // pro_id is a string and must parse as an int here, or a NumberFormatException is thrown.
        questionDialog.setProId(Integer.parseInt(mProject.getPro_id()));
        // Passing the quiz continues to the agreement check; failing it ends the accept attempt
        // and closes the activity.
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

        loadingDialog = new LoadingDialog(getContext());

        return view;
    }

    private void rejectProAuto() {
        ToastHelper.showToash("很遗憾，接单失败。建议您先熟悉平台的规则之后再进行接单。");
        getActivity().finish();
    }

    /**
     * Records the user's agreement to agreement id 1 (the same id checkIsAgree asks about); a
     * status of 1 goes straight to the accept request.
     */
    private void agreeAgreement() {
        loadingDialog.show();
        IsAgreeAgreementRequest isAgreeAgreementRequest = new IsAgreeAgreementRequest();
        isAgreeAgreementRequest.setAgreement_id(1);
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty info, Response response) {
                super.success(info, response);
                loadingDialog.dismiss();
                if (info.getStatus() == 1) {
                    apioutsource_developerAcceptAppointment();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
            }
        };
        Call<BaseResulty> call = ApiV2.getService().agreeAgreement(isAgreeAgreementRequest.getMap());
        call.enqueue(callback);
    }

    /**
     * on click of buttons
     */
    public void onViewClicked(View view) {
        // Both buttons arrive here through the bound click listeners and are told apart by view
        // id.
        switch (view.getId()) {
            case R.id.btn_no:
                //拒绝接单
                final EditDialogData data = new EditDialogData();
                data.setIsHint(true);
                data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String str) {

                        // An empty reason sends nothing and leaves the edit dialog's outcome to
                        // that dialog; only a non-empty reason posts the reject request.
                        if (!TextUtils.isEmpty(str)) {
                            ProjectDetailBody body = new ProjectDetailBody();
                            body.pro_id = mProject.getPro_id();
                            body.reason = str;

                            Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty info, Response response) {
                                    super.success(info, response);
                                    // Only status 1 closes the activity; other statuses fall to
                                    // the callback's default handling inside super.success.
                                    if (info.getStatus() == 1) {
                                        ToastHelper.showToash("您已拒绝接单");
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    super.failure(error);
                                }
                            };
                            Call<BaseResulty> call = Api.getService()
                                    .apioutsource_developerRejectAppointment(body.getMap());
                            call.enqueue(callback);
                        } else {
                            ToastHelper.showToash("请输入拒绝原因");
                        }
                    }
                });
                data.setMessage("请输入拒绝原因");
                EditDialogFragment dialogFragment = new EditDialogFragment();
                dialogFragment.setmDialogData(data);
                dialogFragment.show(getChildFragmentManager(), "");
                break;
            case R.id.btn_yes:
                //接单
                onClickConfirm();
                break;
            default:
                break;
        }
    }

    private void onClickConfirm() {
        // Projects with is_guide 1 skip the tax, quiz and agreement steps and are accepted at
        // once.
        if (mProject.getIs_guide() == 1) {
            apioutsource_developerAcceptAppointment();
            return;
        }

        // The config is fetched only when the user's gongmall flag is not 1 and no config is
        // cached; otherwise the flow continues with whatever is cached, possibly null.
        if (UserPref.readUserInfo().gongmall != 1 && mGongmalConfig == null) {
            mDelegate.showProgressDialog(false);
            final ApiV2.BaseCallback<BaseResulty<GongmalConfig>> callback = new ApiV2.BaseCallback<BaseResulty<GongmalConfig>>() {
                @Override
                public void success(BaseResulty<GongmalConfig> result, Response response) {
                    super.success(result, response);
                    mDelegate.hideProgressDialog();
                    // A failed fetch, or an unsuccessful result, ends the attempt without
                    // continuing.
                    if (result.isSuccess()) {
                        mGongmalConfig = result.getData();
                        acceptAppointment();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    mDelegate.hideProgressDialog();
                }
            };

            RequestBuilder builder = new RequestBuilder();
            Call<BaseResulty<GongmalConfig>> call = ApiV2.getService().getGongmallConfig(builder.build());
            call.enqueue(callback);
        } else {
            acceptAppointment();
        }
    }

    private void acceptAppointment() {
        // When authorization is needed, its dialog's OK button resumes the flow at
        // onTaxesAuthorized.
        if (needShowPayTaxesAuthorization()) {
            showPayTaxesAuthorization();
        } else {
            onTaxesAuthorized();
        }
    }

    private void onTaxesAuthorized() {
        // Projects needing a receive test go through the quiz, whose callback continues to
        // checkIsAgree on success.
        if (mProject.is_need_receive_test()) {
            showQuestions();
        } else {
            checkIsAgree();
        }
    }

    /**
     * True only for users whose gongmall flag is not 1 and non-package projects that either need
     * taxes paid or whose config forces tax auth. For example, gongmall 0, is_package 0,
     * needPayTaxes false and projectForceTaxAuth 1 gives true, while gongmall 1 always gives
     * false.
     */
    private boolean needShowPayTaxesAuthorization() {
        return UserPref.readUserInfo().gongmall != 1 && mProject.getIs_package() == 0
                && (mProject.needPayTaxes() || (mGongmalConfig != null && mGongmalConfig.projectForceTaxAuth == 1));
    }

    /**
     * 显示代缴税授权，确认后继续接单流程
     */
    private void showPayTaxesAuthorization() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pay_taxes_authorization, null);
        contentView.findViewById(R.id.tv_more)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GalvirexUri.startUrl(getActivity(), "https://support.vendor.example/outsource/project-price/");
                    }
                });
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.f_gongmall_tax_fee_tip));
        // Cancel has no listener, so it just closes the dialog and the accept flow stops.
        new AlertDialog.Builder(getActivity())
                .setView(contentView)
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
        questionDialog.show(getChildFragmentManager(), "");
    }

    private void checkIsAgree() {
        // Dismissing first closes a loading dialog left open by an earlier step before showing it
        // for this request.
        loadingDialog.dismiss();
        loadingDialog.show();

        IsAgreeAgreementRequest agreementRequest = new IsAgreeAgreementRequest();
        agreementRequest.setAgreement_id(1);

        ApiV2.BaseCallback<BaseResulty<Map<String, Object>>> callback = new ApiV2.BaseCallback<BaseResulty<Map<String, Object>>>() {
            @Override
            public void success(BaseResulty<Map<String, Object>> result, Response response) {
                super.success(result, response);
                loadingDialog.dismiss();
                if (result.getStatus() == 1) {
                    // The response data must contain a boolean under "isAgree"; true goes to the
                    // accept request, false fetches the agreement text to show.
                    boolean isAgree = (boolean) result.getData()
                            .get("isAgree");
                    if (isAgree) {
                        apioutsource_developerAcceptAppointment();
                    } else {
                        getAgreementInfo();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
            }
        };
        Call<BaseResulty<Map<String, Object>>> call = ApiV2.getService().isAgreeAgreement(agreementRequest.getMap());
        call.enqueue(callback);
    }

    private void getAgreementInfo() {
        loadingDialog.dismiss();
        loadingDialog.show();
        UserRequest userRequest = new UserRequest();
        ApiV2.BaseCallback<BaseResulty<String>> callback = new ApiV2.BaseCallback<BaseResulty<String>>() {
            @Override
            public void success(BaseResulty<String> result, Response response) {
                super.success(result, response);
                loadingDialog.dismiss();
                if (result.getStatus() == 1) {
                    String string = null;
                    try {
                        // Re-encodes the text through UTF-8. UTF-8 is always supported, so the
                        // catch path that would pass null to the dialog does not run.
                        string = new String(result.getData()
                                .getBytes(), "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    showAgreementDialog(string);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
            }
        };

        Call<BaseResulty<String>> call = ApiV2.getService().getAgreementInfo(userRequest.getMap());
        call.enqueue(callback);
    }

    private void showAgreementDialog(String agreement) {
        agreementDialog.setAgreement(agreement);
        agreementDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Sends the accept request for the parsed project; it is reached from the guide shortcut, the
     * agreement check or agreeAgreement.
     */
    public void apioutsource_developerAcceptAppointment() {
        loadingDialog.show();
        ProjectDetailRequest body = new ProjectDetailRequest();
        body.pro_id = mProject.getPro_id();
        // accept_tax is set whenever the same condition that gates the authorization dialog holds
        // at this moment.
        if (needShowPayTaxesAuthorization()) {
            body.accept_tax = 1;
        }

        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty info, Response response) {
                loadingDialog.dismiss();
                // Status 1 shows the contact popup; -11 shows the limit tip with the server's
                // message; any other status gets the callback's default handling.
                if (info.getStatus() == 1) {
                    initPop();
                } else if (info.getStatus() == -11) {
                    ReceiptLimitTipDialogHelper.show(getContext(), info.getInfo());
                } else {
                    super.success(info, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
            }
        };
        Call<BaseResulty> call = ApiV2.getService().project_developer_accept_appointment(body.getMap());
        call.enqueue(callback);
    }

    /**
     * Both popup buttons end here, and the Delegate is told the receipt is done.
     */
    public void initProject(boolean porjectClick) {
        if (mDelegate != null) {
            mDelegate.onReceipt();
        }
    }

    /**
     * 接单成功后弹出联系提示
     */
    private void initPop() {
        View dropdown = getActivity().getLayoutInflater()
                .inflate(R.layout.pop_common, null);
        TextView title = (TextView) dropdown.findViewById(R.id.tv_title);
        TextView tips = (TextView) dropdown.findViewById(R.id.tv_tips);
        title.setVisibility(View.GONE);
        tips.setVisibility(View.VISIBLE);
        tips.setText("已确认接受开发，本次项目的最终评价将影响到您下次的接单优先级，请尽快互相联系，确认开发流程");
        TextView confirm = (TextView) dropdown.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) dropdown.findViewById(R.id.tv_cancel);

        // A non-package project with an empty or "0" parent id gets the demand-side contact label;
        // any other project gets the project-manager label. For example, is_package 0 with
        // parent_id "0" takes the first label.
        if (mProject.getIs_package() == 0 && (TextUtils.isEmpty(mProject.getParent_id()) || "0".equals(mProject.getParent_id()))) {
            confirm.setText("联系需求方");
        } else {
            confirm.setText("联系项目经理");
        }
        cancel.setText("暂不联系");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                initProject(true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只接单
                pop.dismiss();
                initProject(false);
            }
        });

        // The full-screen focusable popup is centered over the fragment's root view, so getView
        // must be non-null when the accept request succeeds.
        pop = new PopupWindow(dropdown, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(getView(), Gravity.CENTER, 0, 0);

    }


    /**
     * Implemented by the host to show and hide a progress dialog during the config fetch and to
     * act once the receipt is done.
     */
    public interface Delegate {

        void onReceipt();

        void showProgressDialog(boolean cancelable);

        void hideProgressDialog();
    }


    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }
}
