/*
 * Shows the accept and reject step for one cloud job. onCreateView binds the views, reads jobId
 * and role from the arguments and fetches the job detail. From that detail, setData shows the
 * action area only to a developer on a job with status 4, and starts a handler countdown that
 * keeps the accept button disabled for ten seconds. Rejecting asks for a reason in an edit dialog
 * and posts it. Accepting may first fetch a GongmalConfig, then either shows a tax authorization
 * dialog or submits directly, and the host gets progress and result callbacks through the
 * Delegate.
 */
package com.galvirex.cloud.detail.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltabex.dialog.LoadingDialog;
import com.galvirex.R;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.request.CloudJobAcceptRejectRequest;
import com.galvirex.cloud.request.CloudJobDetailRequest;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GongmalConfig;
import com.galvirex.view.ReceiptLimitTipDialogHelper;

import retrofit2.Response;

public class ReceiptFragment extends Fragment {

    @Bind(R.id.ll_action_container)
    LinearLayout actionContainerLl;

    @Bind(R.id.tv_status)
    TextView statusTv;

    @Bind(R.id.btn_no)
    Button rejectBtn;

    @Bind(R.id.btn_yes)
    Button acceptBtn;

    /**
     * Parsed with Integer.parseInt in loadData, so a missing or non-numeric value throws before
     * any request is sent.
     */
    private String jobId;
    /**
     * Compared with "developer" in setData to decide whether the action area appears.
     */
    private String role;
    /**
     * Set only when the detail request returns status 1; accept and reject both read its id, so
     * they depend on that load having finished.
     */
    private CloudJobEntity cloudJobEntity;
    /**
     * Cached after the first successful fetch in onClickAccept, so later taps skip the request;
     * needShowPayTaxesAuthorization reads cloudJobForceTaxAuth from it.
     */
    private GongmalConfig mGongmalConfig;
    private LoadingDialog loadingDialog;

    /**
     * Must be set through setDelegate before accept is tapped, because the config fetch calls
     * showProgressDialog on it without a null check.
     */
    private Delegate mDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cloud_receipt, container, false);

        ButterKnife.bind(this, root);

        // The creator of the fragment has to supply an arguments bundle containing "jobId" and
        // "role".
        jobId = getArguments().getString("jobId");
        role = getArguments().getString("role");

        initView();
        // loadData shows loadingDialog, so initView has to run first.
        loadData();

        return root;
    }


    protected void initView() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown messages so that no later message updates acceptBtn after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.btn_no, R.id.btn_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no:
                final EditDialogData data = new EditDialogData();
                data.setIsHint(true);
                data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String text) {
                        // With an empty reason no request is sent; the toast prompts the user for
                        // a reason instead.
                        if (!TextUtils.isEmpty(text)) {
                            rejectCloudJob(text);
                        } else {
                            ToastHelper.showToash("请输入拒绝原因");
                        }
                    }
                });
                data.setMessage("请输入拒绝原因");
                EditDialogFragment dialog = new EditDialogFragment();
                dialog.setmDialogData(data);
                dialog.show(getChildFragmentManager(), "");
                break;
            case R.id.btn_yes:
                onClickAccept();
                break;
        }
    }

    private void onClickAccept() {
        // The config is fetched only when the user's gongmall flag is not 1 and nothing is cached
        // yet. With the flag at 1, needShowPayTaxesAuthorization returns false without touching
        // the config.
        if (UserPref.readUserInfo().gongmall != 1 && mGongmalConfig == null) {
            mDelegate.showProgressDialog(false);
            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<GongmalConfig>>() {
                @Override
                public void success(BaseResulty<GongmalConfig> gongmalConfigBaseResulty, Response response) {
                    super.success(gongmalConfigBaseResulty, response);
                    mDelegate.hideProgressDialog();

                    // If the result is not a success, the accept flow stops here and nothing is
                    // sent.
                    if (gongmalConfigBaseResulty.isSuccess()) {
                        mGongmalConfig = gongmalConfigBaseResulty.getData();
                        acceptAppointment();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    mDelegate.hideProgressDialog();
                }
            };
            ApiV2.getService().getGongmallConfig(new RequestBuilder().build()).enqueue(callback);
        } else {
            acceptAppointment();
        }
    }

    private void acceptAppointment() {
        // The same condition is checked again in submitAcceptCloudJob to set accept_tax, so
        // passing through the dialog and the request flag stay consistent.
        if (needShowPayTaxesAuthorization()) {
            showPayTaxesAuthorization();
        } else {
            submitAcceptCloudJob();
        }
    }

    private void loadData() {
        loadingDialog.dismiss();
        loadingDialog.show();
        CloudJobDetailRequest request = new CloudJobDetailRequest();
        request.setJob_id(Integer.parseInt(jobId));
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CloudJobEntity>>() {
            @Override
            public void success(BaseResulty<CloudJobEntity> entityBaseResulty, Response response) {
                super.success(entityBaseResulty, response);
                loadingDialog.dismiss();
                // Any status other than 1 leaves cloudJobEntity and the view as they were.
                if (entityBaseResulty.getStatus() != 1) {
                    return;
                }

                cloudJobEntity = entityBaseResulty.getData();
                setData();
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
            }
        };
        ApiV2.getService().getCloudJobDetail(request.getMap()).enqueue(callback);
    }

    public void setData() {
        // For example, role "developer" with status 4 shows the area and starts the countdown; any
        // other role, or status 3, hides it.
        if(TextUtils.equals(role, "developer") && cloudJobEntity.getStatus() == 4) {
            //有操作区
            actionContainerLl.setVisibility(View.VISIBLE);
            statusTv.setText(cloudJobEntity.getStatusName());

            // what carries the number of seconds left, and it starts at 10.
            Message message = new Message();
            message.what = 10;
            handler.sendMessage(message);
        } else {
           actionContainerLl.setVisibility(View.GONE);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Trace: a message with what 10 shows 10 seconds and schedules 9 a second later, and
            // so on down to 1. The message with 0 restores the colour, the plain text and
            // clickability.
            if (message.what > 0) {
                acceptBtn.setText("确认（" + message.what + "秒）");
                acceptBtn.setBackgroundColor(getResources().getColor(R.color.app_gray_dark));
                Message entity = new Message();
                entity.what = message.what - 1;
                handler.sendMessageDelayed(entity, 1000);
                acceptBtn.setClickable(false);
            } else {
                acceptBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
                acceptBtn.setText("确认");
                acceptBtn.setClickable(true);
            }
        }
    };

    //接受订单
    private void submitAcceptCloudJob() {
        loadingDialog.dismiss();
        loadingDialog.show();
        CloudJobAcceptRejectRequest request = new CloudJobAcceptRejectRequest();
        // The job id comes from the loaded entity rather than from jobId, and is parsed from its
        // string form.
        request.setJob_id(Integer.parseInt(cloudJobEntity.getId()));
        if (needShowPayTaxesAuthorization()) {
            request.accept_tax = 1;
        }
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty entityBaseResulty, Response response) {
                loadingDialog.dismiss();
                // Status 1 shows a toast and notifies the delegate, -11 shows the limit dialog
                // with the server's info text, and any other status falls back to the base
                // callback's default handling.
                if (entityBaseResulty.getStatus() == 1) {//同意提交成功
                    ToastHelper.showToash("您已接单。客栈工作人员将在1个工作日内为您进行面试!");
                    if (mDelegate != null) {
                        mDelegate.onReceipt();
                    }
                } else if (entityBaseResulty.getStatus() == -11) {// 收单达到上限
                    ReceiptLimitTipDialogHelper.show(getContext(), entityBaseResulty.getInfo());
                } else {
                    super.success(entityBaseResulty, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ToastHelper.showToash("请求失败，请重试！");
            }
        };
        ApiV2.getService().acceptCloudJob(request.getMap()).enqueue(callback);
    }

    private boolean needShowPayTaxesAuthorization() {
        // Short-circuit order matters. A gongmall flag of 1 returns false without reading the
        // entity or config, and needInvoice true returns true without reading the config. Only
        // otherwise is mGongmalConfig read, which onClickAccept has loaded first.
        return UserPref.readUserInfo().gongmall != 1 && (cloudJobEntity.needInvoice() || mGongmalConfig.cloudJobForceTaxAuth == 1);
    }

    private void showPayTaxesAuthorization() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pay_taxes_authorization, null);
        contentView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalvirexUri.startUrl(getActivity(), "https://help.site.example/outsource/project-price/");
            }
        });
        TextView contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        contentTv.setText(getString(R.string.f_gongmall_tax_fee_tip_for_cloud_job));
        // OK submits the acceptance; cancel only closes the dialog, and no request is sent.
        new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitAcceptCloudJob();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    //拒绝订单
    private void rejectCloudJob(String reason) {
        loadingDialog.dismiss();
        loadingDialog.show();
        CloudJobAcceptRejectRequest request = new CloudJobAcceptRejectRequest();
        request.setJob_id(Integer.parseInt(cloudJobEntity.getId()));
        request.setReason(reason);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty entityBaseResulty, Response response) {
                super.success(entityBaseResulty, response);
                loadingDialog.dismiss();
                // A successful reject closes the host activity instead of going through the
                // delegate.
                if (entityBaseResulty.getStatus() == 1) {
                    ToastHelper.showToash("您已拒绝本次派单!");
                    getActivity().finish();
                } else {
                    ToastHelper.showToash("请求失败，请重试！");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ToastHelper.showToash("请求失败，请重试！");
            }
        };
        ApiV2.getService().rejectCloudJob(request.getMap()).enqueue(callback);
    }


    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Implemented by the host. onReceipt follows a successful accept, and the progress methods
     * wrap the config fetch in onClickAccept.
     */
    public interface Delegate {

        void onReceipt();

        void hideProgressDialog();

        void showProgressDialog(boolean cancelable);

    }
}
