/*
 * Shows the status of a cloud job to the publishing company and offers up to two action buttons
 * whose labels and effects depend on the job's state. The job arrives through the fragment
 * arguments set by setEntity and is read in onCreateView. initView picks one button setup by
 * checking, in order, whether the current period needs payment, whether next month needs payment,
 * and the status codes 3, 5 and 7; onViewClick walks the same order so each button does what its
 * label shows. Actions call the API, start payment or open other screens, and their outcomes come
 * back through a refresh event on EventBus or through onActivityResult.
 */
package com.galvirex.cloud.ui;

import android.app.Activity;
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
import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.GsonUtils;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.interview.CloudInterviewActivity;
import com.galvirex.cloud.request.CloudJobDetailRequest;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.view.CoolCommonPop;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CloudActionFragment4Company extends BaseFragment {

    /**
     * Set in onCreateView from the arguments and null before that, so initView and every click
     * handler depend on onCreateView having run.
     */
    private CloudJobEntity entity;
    /**
     * These three fields are filled by the ViewBinder during ButterKnife.bind, which is why they
     * are package-private.
     */
    TextView statusTv;
    Button negativeBtn;
    Button positiveBtn;
    private LoadingDialog loadingDialog;
    private CoolCommonPop dialog4CancelJob;
    private CoolCommonPop dialog4FinishJob;

    /**
     * Request code for the interview screen; a RESULT_OK result with it posts a job refresh in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_INTERVIEW = 1592;
    /**
     * Request codes for the comment screen; onActivityResult has no branch for them, so their
     * results cause no action here.
     */
    private static final int REQUEST_CODE_COMMENT_4_COMMENT = 1000;
    private static final int REQUEST_CODE_COMMENT_4_FINISH = 1001;

    /**
     * Must be called before the view is created: onCreateView reads the job back under the key
     * "entity", and without arguments getArguments() returns null and that read throws.
     */
    public void setEntity(CloudJobEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_action, container, false);
        // Binding comes before initView because initView writes to statusTv and both buttons.
        ButterKnife.bind(this, view);
        entity = (CloudJobEntity) getArguments().getSerializable("entity");
        initView();
        return view;
    }

    @Override
    protected void initView() {
        statusTv.setText(entity.getStatusName());

        // Both buttons start hidden and each branch reveals only the ones it uses; branches are
        // tried in priority order, so a job with currentPeriodNeedPay set gets the payment setup
        // whatever its status.
        positiveBtn.setVisibility(View.GONE);
        negativeBtn.setVisibility(View.GONE);
        if (entity.currentPeriodNeedPay) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText("托管费用");
            positiveBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
            positiveBtn.setTextColor(0xffffffff);
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText("取消合作");
            negativeBtn.setBackgroundColor(0xffeeeeee);
            negativeBtn.setTextColor(0xff666666);
        } else if (entity.isNeedPayNextMonthSalary) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText("托管下月费用");
            positiveBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
            positiveBtn.setTextColor(0xffffffff);
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText("结束下月合作");
            negativeBtn.setBackgroundColor(0xffeeeeee);
            negativeBtn.setTextColor(0xff666666);
        } else if (entity.getStatus() == 3) {
            positiveBtn.setText("编辑");
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
            positiveBtn.setTextColor(0xffffffff);

        } else if (entity.getStatus() == 5) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText("面试评价");
            positiveBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText("查看简历");
            negativeBtn.setBackgroundColor(0xffdeedff);
            negativeBtn.setTextColor(0xff308eff);
        } else if (entity.getStatus() == 7) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText("结束合作");
            negativeBtn.setBackgroundColor(0xffeeeeee);
            negativeBtn.setTextColor(0xff666666);
        }

        // The cancel dialog is built once here and is shown only from the negative button in the
        // currentPeriodNeedPay case.
        dialog4CancelJob = new CoolCommonPop();
        dialog4CancelJob.setPopClickListener(new CoolCommonPop.PopClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // loadingDialog is assigned at the end of initView, which has finished before any
                // confirm can happen, so it is non-null here.
                loadingDialog.dismiss();
                loadingDialog.show();

                CloudJobDetailRequest request = new CloudJobDetailRequest();
                // Integer.parseInt throws NumberFormatException unless the job id is a plain
                // decimal integer: "42" works, an empty id does not.
                request.setJob_id(Integer.parseInt(entity.getId()));
                ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResulty, Response response) {
                        super.success(baseResulty, response);
                        // Callbacks can arrive after the fragment is destroyed; isDestroy keeps
                        // them from touching the dialog or posting events then.
                        if (isDestroy)
                            return;
                        loadingDialog.dismiss();
                        // Status 1 means success, and the refresh event carries the job id so
                        // listeners can reload that job; any other status shows the same retry
                        // toast as a network failure.
                        if (baseResulty.getStatus() == 1) {
                            EventBus.getDefault().post(new EventCenter<>("refresh_cloud_job_detail", entity.getId()));
                        } else {
                            ToastHelper.showToash("请求失败，请重试！");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isDestroy)
                            return;
                        loadingDialog.dismiss();
                        ToastHelper.showToash("请求失败，请重试！");
                    }
                };
                ApiV2.getService().cancelCloudJob4Company(request.getMap()).enqueue(callback);
            }
        });


        // Created after the button setup, before any click handler can run and use it.
        loadingDialog = new LoadingDialog(getActivity());
    }

    /**
     * Bound by the ViewBinder to both buttons; each case repeats initView's priority order so the
     * action matches the label shown.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative: {
                if (entity.currentPeriodNeedPay) {
                    dialog4CancelJob.ShowPop(getActivity(), getActivity().getWindow().getDecorView().getRootView(), Gravity.CENTER, "确定取消合作？", null);
                } else if (entity.isNeedPayNextMonthSalary) {
                    // Ending next month's cooperation and the status 7 case both open the comment
                    // screen with the value 2, passing the current period id, or "" when the job
                    // has no period.
                    CloudCommentActivity.startActivity(getActivity(), entity, entity.getJobPeriod() != null ? entity.getJobPeriod().getId() : "", 2);
                } else if (entity.getStatus() == 5) {
                    RouterHelper.startUserHomePage(getActivity(), entity.getDeveloper_uid());
                } else if (entity.getStatus() == 7) {
                    CloudCommentActivity.startActivity(getActivity(), entity, entity.getJobPeriod() != null ? entity.getJobPeriod().getId() : "", 2);
                }
                break;
            }
            case R.id.btn_positive:
                if (entity.currentPeriodNeedPay) {
                    pay4job();
                } else if (entity.isNeedPayNextMonthSalary) {
                    pay4NextMonth();
                } else if (entity.getStatus() == 3) {
                    // The job is handed over only as JSON stored under key_cloud_job_info; the
                    // intent carries just publish_type=edit.
                    PrefsHelper.savePref(getActivity(), "key_cloud_job_info", GsonUtils.toJson(entity));
                    Intent intent = new Intent(getActivity(), GalvirexCloudPublishActivity.class);
                    intent.putExtra("publish_type", "edit");
                    startActivity(intent);
                } else if (entity.getStatus() == 5) {
                    // The interview screen gets the job id, and its result returns under
                    // REQUEST_CODE_FOR_INTERVIEW.
                    CloudInterviewActivity.startActivityForResult(this, entity.getId(), REQUEST_CODE_FOR_INTERVIEW);
                }
                break;
        }
    }

    /**
     * Relies on getJobPeriod() being non-null whenever currentPeriodNeedPay is set, since it is
     * dereferenced without a check; product type 9 is the same one pay4NextMonth uses.
     */
    private void pay4job() {
        pay(entity.getJobPeriod().getId(), 9, null);
    }

    /**
     * @param productType 产品类型
     */
    private void pay(String productId, int productType, final String periodId) {
        // desc stays null unless the job has a service fee reduction, so PayBuilder receives a
        // description only when there is a discount.
        String desc = null;

        // Locale.ENGLISH keeps the formatting independent of the device locale, and %% prints a
        // literal percent sign, so a readable reduction of "10" ends the text with "10%".
        if (entity.getServiceFeeRateReduce() > 0) {
            // show the member discount on the platform service fee
            desc = String.format(Locale.ENGLISH, "会员折扣：平台服务费减免%s%%", MoneyUtil.getHumanReadable(getContext(), entity.getServiceFeeRateReduce()));
        }

        // Request code 1 is what onActivityResult checks to recognise a finished payment.
        new PayBuilder().productId(productId).productType(productType).desc(desc).start(this, 1);
    }

    /**
     * The ids to pay with come from the server reply, not the entity: the job id is sent, and on
     * status 1 the reply's job_period_id becomes the product id.
     */
    private void pay4NextMonth() {
        loadingDialog.dismiss();
        loadingDialog.show();

        CloudJobDetailRequest request = new CloudJobDetailRequest();
        request.setJob_id(Integer.parseInt(entity.getId()));
        ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> callback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
            @Override
            public void success(BaseResulty<LinkedHashMap> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy)
                    return;

                loadingDialog.dismiss();
                // On any status other than 1, or on failure, the loading dialog closes with no
                // message and no payment starts.
                if (baseResulty.getStatus() == 1) {
                    // data is read as a map of strings; a missing key gives null, which is then
                    // passed on to PayBuilder as-is.
                    Map<String, String> data = baseResulty.getData();
                    pay(data.get("job_period_id"), 9, data.get("period_id"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy)
                    return;
                loadingDialog.dismiss();
            }
        };
        ApiV2.getService().getNextMonthPayInfo(request.getMap()).enqueue(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled payment or interview leaves the screen
        // as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Code 1 is the payment started in pay(); after it succeeds the comment screen opens if
        // ratingDetail asks for a rating, and the refresh event is posted either way.
        if (requestCode == 1) {
            if (entity.ratingDetail != null && entity.ratingDetail.needRating) {
                CloudCommentActivity.startActivityForResult(this, entity, entity.ratingDetail.periodId, REQUEST_CODE_COMMENT_4_COMMENT);
            }

            EventBus.getDefault().post(new EventCenter<>("refresh_cloud_job_detail", entity.getId()));
            return;
        }


        // An interview result only posts the refresh event for this job.
        if (requestCode == REQUEST_CODE_FOR_INTERVIEW) {
            EventBus.getDefault().post(new EventCenter<>("refresh_cloud_job_detail", entity.getId()));
        }
    }
}
