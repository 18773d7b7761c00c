/*
 * Shows a cloud job's status and one action button whose label, colours and click behaviour depend
 * on the job's status and pay timer. The job entity travels in the fragment arguments: setEntity
 * stores it, onCreateView reads it back after view binding, and initView styles the button and
 * builds the confirm pop-up and loading dialog. A positive click does one of three things. It
 * opens the pop-up, whose confirm sends a cancel request and finishes the activity on status 1. It
 * runs checkJone to choose between a toast and DailyLogActivity. Or it asks the host
 * CloudDetailActivity to show contact info.
 */
package com.galvirex.cloud.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CheckJoneBean;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.request.CloudJobDetailRequest;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.CoolCommonPop;

import retrofit2.Call;
import retrofit2.Response;

public class CloudActionFragment4Dev extends BaseFragment {

    private CloudJobEntity entity;

    /**
     * The entity goes into the arguments Bundle so it is restored with the fragment, so this must
     * be called before the fragment is added.
     */
    public void setEntity(CloudJobEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        setArguments(bundle);
    }

    // Bound by CloudActionFragment4Dev$$ViewBinder
    TextView statusTv;
    Button negativeBtn;
    Button positiveBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cloud_action, container, false);
        ButterKnife.bind(this, rootView);
        // This is read after ButterKnife.bind and before initView, because initView uses both the
        // bound views and entity. It requires setEntity to have run first.
        entity = (CloudJobEntity)getArguments().getSerializable("entity");
        initView();
        return rootView;
    }

    private CoolCommonPop dialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        statusTv.setText(entity.getStatusName());

        // The negative button is hidden in every case; only the positive button carries an action.
        negativeBtn.setVisibility(View.GONE);

        // These conditions must match the ones in onViewClick so the label matches the action. For
        // example, status 6 with pay_timer 0 shows the grey button, while status 6 with pay_timer
        // 30 falls to the else branch and hides it.
        if (entity.getStatus() == 6 && entity.getPay_timer() <= 0) {
            positiveBtn.setText("取消合作");
            positiveBtn.setBackgroundColor(0xffeeeeee);
            positiveBtn.setTextColor(0xff666666);

        }else if (entity.getStatus() == 7){
            positiveBtn.setText("提交日报");
            positiveBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
            positiveBtn.setTextColor(0xffffffff);
        }else if (entity.getStatus() == 5){
            positiveBtn.setText("联系客户经理");
            positiveBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
            positiveBtn.setTextColor(0xffffffff);
        }else{
            positiveBtn.setVisibility(View.GONE);
        }

        // The pop-up and its listener are built once per initView and reused for every click on
        // the positive button.
        dialog = new CoolCommonPop();
        dialog.setPopClickListener(new CoolCommonPop.PopClickListener() {
            @Override
            public void onConfirm() {
                loadingDialog.dismiss();
                loadingDialog.show();
                CloudJobDetailRequest request = new CloudJobDetailRequest();
                // Integer.parseInt throws NumberFormatException if the entity id is not a decimal
                // integer.
                request.setJob_id(Integer.parseInt(entity.getId()));
                ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {

                    @Override
                    public void success(BaseResulty baseResulty, Response response) {
                        // Once isDestroy is set, the callback returns without touching the dialogs
                        // or getActivity().
                        if (isDestroy) {
                            return;
                        }
                        super.success(baseResulty, response);
                        loadingDialog.dismiss();
                        // Only status 1 counts as success and finishes the host activity; any
                        // other status shows the retry toast.
                        if (baseResulty.getStatus() == 1) {
                            getActivity().finish();
                        }else {
                            ToastHelper.showToash("请求失败，请重试！");
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (isDestroy) {
                            return;
                        }
                        loadingDialog.dismiss();
                        ToastHelper.showToash("请求失败，请重试！");
                    }
                };
                ApiV2.getService().cancelCloudJob4Dev(request.getMap()).enqueue(callback);
            }

            @Override
            public void onCancel() {

            }
        });
        // Created after the pop-up listener is set. The listener only reads loadingDialog when
        // confirm is pressed, and by then it exists.
        loadingDialog = new LoadingDialog(getActivity());
    }

    public void onViewClick(View v) {
        // Each branch mirrors initView's styling. A status other than 5, 6 or 7 leaves the button
        // hidden, so none applies.
        if (v.getId() == R.id.btn_positive) {
            if (entity.getStatus() == 6 && entity.getPay_timer() <= 0) {
                dialog.ShowPop(getActivity() , getActivity().getWindow().getDecorView().getRootView() , Gravity.CENTER, "确定取消合作？",  null);
            }else if (entity.getStatus() == 7){
                checkJone();
            }
            else if (entity.getStatus() == 5){
                ((CloudDetailActivity)getActivity()).showMemberContactInfo();
            }
        }
    }
    /**
     * Asks the server, with type 2 and the job id as project_id, whether the daily report must be
     * sent from the PC. A true resultCode shows a toast; false opens DailyLogActivity with the id
     * as "jobId". A failed result shows the server's info text.
     */
    private void checkJone() {
        showProgressDialog("");
        RequestBuilder builder  = new RequestBuilder();
        builder.put("type",2);
        builder.put("project_id",entity.getId());
        ApiV2.getService().checkJone(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CheckJoneBean>>() {
            @Override
            public void success(BaseResulty<CheckJoneBean> jobDetailBaseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                super.success(jobDetailBaseResulty, response);
                hideProgressDialog();
                if (jobDetailBaseResulty.isSuccess()){
                    if (jobDetailBaseResulty.getData().isResultCode()){
                        //去PC端提交
                        ToastHelper.showToash("请前往PC端提交日报");
                    }else{
                        Intent intent = new Intent(getActivity(), DailyLogActivity.class);
                        intent.putExtra("jobId",entity.getId());

                        startActivity(intent);
                    }
                }else{
                    // The "" + concatenation turns a null info into the text "null" instead of
                    // throwing.
                    ToastHelper.showToash(""+jobDetailBaseResulty.getInfo());
                }
            }

            // Transport failures call super, hide the progress dialog and toast the throwable's
            // message.
            @Override
            public void onFailure(Call<BaseResulty<CheckJoneBean>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                ToastHelper.showToash(""+t.getMessage());
            }
        });
    }
}
