/*
 * Shows one cloud job at its docking stage and lets the viewer contact the company or developer,
 * accept or reject the job, open attached files and view fee details. onCreate reads jobId and
 * role from the intent and finishes at once if jobId is empty; otherwise initView prepares the
 * list and dialog and loadData requests the job detail. On success the entity is stored, the
 * options menu is built again and setData fills every view from it. The click handlers, the accept
 * and reject requests and the menu all read cloudJobEntity, which is set only after that request
 * succeeds. Each network call shows the shared loading dialog and dismisses it in its callback.
 */
package com.galvirex.cloud.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.request.CloudJobAcceptRejectRequest;
import com.galvirex.cloud.request.CloudJobDetailRequest;
import com.galvirex.cloud.ui.adapter.CloudJobFileAdapter;
import com.galvirex.dialog.ContactDialogData;
import com.galvirex.dialog.ContactDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.AutoHeightListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Response;

/**
 * 云项目-开发者-项目详情-对接阶段
 */
public class CloudDockingDevActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {

    /**
     * These package-private fields are assigned by the generated ViewBinder during
     * ButterKnife.bind and set to null again by its unbind.
     */
    LinearLayout cloudJobLl;
    TextView budgetTipsTv;
    TextView budgetTv;
    TextView roleTv;
    TextView skillsTv;
    TextView workHourTv;
    TextView aboutTv;

    //公司信息
    CircleImageView companyContactIv;
    TextView companyNickTv;
    TextView actionCompanyTv;
    //开发者信息
    LinearLayout devLl;
    CircleImageView devContactIv;
    TextView devNickTv;
    TextView actionDevTv;

    //项目描述文件
    TextView infoTv;
    AutoHeightListView lvFile;

    //dev contact
    LinearLayout actionContainerLl;
    TextView statusTv;
    Button rejectBtn;
    Button acceptBtn;

    /**
     * Kept so that loadData can call onCreateOptionsMenu again once the job is known and add the
     * fee-detail item.
     */
    private Menu mMenu;//Option菜单的容器

    private CloudJobFileAdapter mAdapter;

    /**
     * Parsed with Integer.parseInt in loadData, so a non-numeric id throws NumberFormatException
     * there.
     */
    private String jobId;
    /**
     * Compared against "developer" and "company" to choose which actions and texts are shown.
     */
    private String role;
    private LoadingDialog loadingDialog;
    /**
     * Null until the first detail request returns status 1.
     */
    private CloudJobEntity cloudJobEntity;

    /**
     * Runs the accept-button countdown: msg.what is the number of seconds left. A positive value
     * shows the count, turns the button grey, makes it unclickable and posts what - 1 one second
     * later; 0 makes it clickable again. Starting at 10 shows 10 down to 1 and re-enables the
     * button about 10 seconds later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                acceptBtn.setText("确认（" + msg.what + "秒）");
                acceptBtn.setBackgroundColor(getResources().getColor(R.color.app_gray_dark));
                // A new Message is built each time because the one being handled goes back to the
                // Looper's pool after handleMessage returns.
                Message message = new Message();
                message.what = msg.what - 1;
                handler.sendMessageDelayed(message, 1000);
                acceptBtn.setClickable(false);
            } else {
                acceptBtn.setBackgroundColor(getResources().getColor(R.color.app_color));
                acceptBtn.setText("确认");
                acceptBtn.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_docking_dev);
        ButterKnife.bind(this);

        jobId = getIntent().getStringExtra("jobId");
        role = getIntent().getStringExtra("role");

        // Without a job id there is nothing to load, and the return keeps initView and loadData
        // from running.
        if (TextUtils.isEmpty(jobId)) {
            finish();
            return;
        }
        initView();
        loadData();
    }

    @Override
    protected void initView() {
        lvFile.setOnItemClickListener(this);
        mAdapter = new CloudJobFileAdapter(this);
        lvFile.setAdapter(mAdapter);

        // loadData uses this dialog straight away, so initView must run before it.
        loadingDialog = new LoadingDialog(this);
        //默认不显示，加载完数据，在显示该View
        cloudJobLl.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown messages so the handler stops updating acceptBtn after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_company_contact:
                // The company side is identified by getUid and the developer side by
                // getDeveloper_uid, for both the profile page and the contact lookup.
                RouterHelper.startUserHomePage(getActivity(), cloudJobEntity.getUid());
                break;
            case R.id.tv_action_company:
                showPhoneRequest(cloudJobEntity.getUid());
                break;
            case R.id.iv_dev_contact:
                RouterHelper.startUserHomePage(getActivity(), cloudJobEntity.getDeveloper_uid());
                break;
            case R.id.tv_action_dev:
                showPhoneRequest(cloudJobEntity.getDeveloper_uid());
                break;
            case R.id.btn_no:
                // Rejecting needs a reason: an empty one only shows a toast and sends no request.
                EditDialogData dialogData = new EditDialogData();
                dialogData.setIsHint(true);
                dialogData.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            rejectCloudJob(msg);
                        } else {
                            ToastHelper.showToash("请输入拒绝原因");
                        }
                    }
                });
                dialogData.setMessage("请输入拒绝原因");
                EditDialogFragment editDialogFragment = new EditDialogFragment();
                editDialogFragment.setmDialogData(dialogData);
                editDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_yes:
                acceptCloudJob();
                break;
            case R.id.ll_about:
                // Only a viewer who is not the company and is not a good developer is sent to the
                // developer authentication page; for everyone else the tap does nothing. This
                // matches the prompt that setData writes into aboutTv.
                if (!TextUtils.equals("company", role) && (cloudJobEntity.getDeveloperUser() == null
                        || !cloudJobEntity.getDeveloperUser().isGoodDeveloper())) {
                    Intent intent = new Intent(CloudDockingDevActivity.this, WebViewActivity.class);
                    intent.putExtra("url", Api.url_auth_dev);
                    CloudDockingDevActivity.this.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    private void loadData() {
        loadingDialog.dismiss();
        loadingDialog.show();

        CloudJobDetailRequest request = new CloudJobDetailRequest();
        request.setJob_id(Integer.parseInt(jobId));

        // If the response status is not 1, the dialog closes and the content stays invisible, with
        // no message to the user.
        ApiV2.BaseCallback<BaseResulty<CloudJobEntity>> callback = new ApiV2.BaseCallback<BaseResulty<CloudJobEntity>>() {
            @Override
            public void success(BaseResulty<CloudJobEntity> baseResultBody, Response response) {
                super.success(baseResultBody, response);
                // When isDestroy is set, the callback returns before it touches the dialog or any
                // view.
                if (isDestroy) return;

                loadingDialog.dismiss();
                if (baseResultBody.getStatus() != 1) {
                    return;
                }
                cloudJobEntity = baseResultBody.getData();
                //加载menu
                onCreateOptionsMenu(mMenu);
                setData();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;

                loadingDialog.dismiss();
            }
        };

        ApiV2.getService().getCloudJobDetail(request.getMap()).enqueue(callback);
    }

    @Override
    public void setData() {
        getSupportActionBar().setTitle(cloudJobEntity.getTitle());
        cloudJobLl.setVisibility(View.VISIBLE);

        // The accept and reject container appears only for a developer on a job with status 4, and
        // the countdown starts at 10 seconds.
        if (TextUtils.equals(role, "developer") && cloudJobEntity.getStatus() == 4) {
            actionContainerLl.setVisibility(View.VISIBLE);
            statusTv.setText(cloudJobEntity.getStatusName());
            Message message = new Message();
            message.what = 10;
            handler.sendMessage(message);
        } else {
            actionContainerLl.setVisibility(View.GONE);
        }

        // Up to status 5 the budget range is shown; for example, min 8000 and max 12000 give
        // "￥8000-12000/月". After that the salary is formatted with two decimals, so 9500 becomes
        // "￥9500.00/月", and Locale.ENGLISH keeps '.' as the decimal separator.
        if (cloudJobEntity.getStatus() <= 5) {
            budgetTipsTv.setText("预算");
            budgetTv.setText("￥" + cloudJobEntity.getMatch_salary_min() + "-" + cloudJobEntity.getMatch_salary_max() + "/月");
        } else {
            budgetTipsTv.setText("核定工资");
            budgetTv.setText(String.format(Locale.ENGLISH, "￥%.2f/月", cloudJobEntity.getSalaryByRole()));
        }

        if (!TextUtils.isEmpty(cloudJobEntity.getMatchDirections())) {
            roleTv.setText("开发角色：" + cloudJobEntity.getMatchDirections());
        } else {
            roleTv.setText("开发角色：");
        }

        if (!TextUtils.isEmpty(cloudJobEntity.getMatchSkills())) {
            skillsTv.setText("技能要求：" + cloudJobEntity.getMatchSkills());
        } else {
            skillsTv.setText("技能要求：无");
        }
        workHourTv.setText(cloudJobEntity.workHoursDescription);

        // A company sees its service fee rate; a developer sees one of three fee messages, chosen
        // by good-developer standing and by whether the status is above 5.
        if (role.equals("company")) {
            aboutTv.setText(String.format(Locale.ENGLISH, "包含%s服务费", cloudJobEntity.companyServiceFeeRateName));
        } else {
            if (cloudJobEntity.getDeveloperUser() != null && cloudJobEntity.getDeveloperUser().isGoodDeveloper()) {
                if (cloudJobEntity.getStatus() > 5) {
                    aboutTv.setText(String.format(Locale.ENGLISH, "您是优质开发者，本项目比普通开发者多赚%s，请继续加油！",
                            cloudJobEntity.developerServiceFeeRateName));
                } else {
                    aboutTv.setText(String.format(Locale.ENGLISH, "您是优质开发者,本单已比普通开发者多赚%s!",
                            cloudJobEntity.developerServiceFeeRateName));
                }
            } else {
                aboutTv.setText(String.format(Locale.ENGLISH, "成为优质开发者，多赚%s！请点击查看详情 >",
                        cloudJobEntity.developerServiceFeeRateName));
            }
        }

        CloudJobEntity.User companyUser = cloudJobEntity.getCompanyUser();
        CoolGlideUtil.urlInto(this, companyUser.getIconUrl(), companyContactIv);
        companyNickTv.setText(companyUser.getNickname());

        CloudJobEntity.User devUser = cloudJobEntity.getDeveloperUser();
        // Without a developer the row is made INVISIBLE, so its space stays in the layout.
        if (devUser == null) {
            devLl.setVisibility(View.INVISIBLE);
        } else {
            CoolGlideUtil.urlInto(this, devUser.getIconUrl(), devContactIv);
            devNickTv.setText(devUser.getNickname());
        }

        //当前用户和公司或者开发者相同时隐藏联系Action
        String uid = UserPref.readUid().getUid();
        if (uid.equals(cloudJobEntity.getUid())) {
            actionCompanyTv.setVisibility(View.INVISIBLE);
        }
        if (uid.equals(cloudJobEntity.getDeveloper_uid())) {
            actionDevTv.setVisibility(View.INVISIBLE);
        }

        // An empty description leaves the text from the layout in place.
        if (!TextUtils.isEmpty(cloudJobEntity.getDescription())) {
            infoTv.setText(cloudJobEntity.getDescription());
        }

        if (cloudJobEntity.getJobFileList() != null) {
            mAdapter.setContent(cloudJobEntity.getJobFileList());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An image file opens in the image viewer as a one-item list at position 0; any other file
        // type is handed to the system download.
        CloudJobEntity.JobFile entity = (CloudJobEntity.JobFile) parent.getAdapter().getItem(position);
        if (entity.isImage()) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(entity.getFileUrl());
            Intent intent = new Intent(this, ImageActivity.class);
            intent.putExtra("intent_image_list", imgList);
            intent.putExtra("intent_image_position", 0);
            startActivity(intent);
        } else {
            GalvirexUtil.systemDownloadFile(this, entity.getFileUrl());
        }
    }

    /**
     * Sends the acceptance using the id from the loaded entity rather than the intent's jobId. On
     * status 1 it opens CloudDetailActivity for the same job as a developer and finishes this
     * screen; any other status or a failure shows a retry toast.
     */
    private void acceptCloudJob() {
        loadingDialog.dismiss();
        loadingDialog.show();

        CloudJobAcceptRejectRequest request = new CloudJobAcceptRejectRequest();
        request.setJob_id(Integer.parseInt(cloudJobEntity.getId()));

        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResultBody, Response response) {
                super.success(baseResultBody, response);
                if (isDestroy) return;
                loadingDialog.dismiss();

                if (baseResultBody.getStatus() == 1) {
                    ToastHelper.showToash("您已接单。客栈工作人员将在1个工作日内为您进行面试!");
                    Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                    intent.putExtra("jobId", jobId);
                    intent.putExtra("role", "developer");
                    startActivity(intent);
                    finish();
                } else {
                    ToastHelper.showToash("请求失败，请重试！");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                loadingDialog.dismiss();
                ToastHelper.showToash("请求失败，请重试！");
            }
        };
        ApiV2.getService().acceptCloudJob(request.getMap()).enqueue(callback);
    }


    /**
     * Sends the rejection with the reason typed in the dialog and finishes the screen on status 1;
     * otherwise it shows a retry toast and stays open.
     */
    private void rejectCloudJob(String reason) {
        loadingDialog.dismiss();
        loadingDialog.show();

        CloudJobAcceptRejectRequest request = new CloudJobAcceptRejectRequest();
        request.setJob_id(Integer.parseInt(cloudJobEntity.getId()));
        request.setReason(reason);

        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResultBody, Response response) {
                super.success(baseResultBody, response);
                if (isDestroy) return;
                loadingDialog.dismiss();

                if (baseResultBody.getStatus() == 1) {
                    ToastHelper.showToash("您已拒绝本次派单!");
                    finish();
                } else {
                    ToastHelper.showToash("请求失败，请重试！");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                loadingDialog.dismiss();
                ToastHelper.showToash("请求失败，请重试！");
            }
        };

        ApiV2.getService().rejectCloudJob(request.getMap()).enqueue(callback);
    }

    /**
     * 查看联系方式
     */
    public void showPhoneRequest(String viewuid) {
        loadingDialog.dismiss();
        loadingDialog.show();
        ViewBody viewBody = new ViewBody();
        viewBody.viewuid = viewuid;
        Api.BaseCallback<BaseResulty<ViewResultBody>> callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> baseResultBody, Response response) {
                super.success(baseResultBody, response);
                loadingDialog.dismiss();
                if (baseResultBody.getStatus() == 1) {
                    ViewResultBody viewitem = baseResultBody.getData();
                    if (null != viewitem) {
                        ContactDialogData dialogData = new ContactDialogData();
                        if (!TextUtils.isEmpty(viewitem.getRecordUserLogin().getWeixin())) {
                            dialogData.setWx(viewitem.getRecordUserLogin().getWeixin());
                        }
                        if (!TextUtils.isEmpty(viewitem.getRecordUserLogin().getEmail())) {
                            dialogData.setEmail(viewitem.getRecordUserLogin().getEmail());
                        }
                        if (!TextUtils.isEmpty(viewitem.getRecordUserLogin().getQq())) {
                            dialogData.setQq(viewitem.getRecordUserLogin().getQq());
                        }
                        if (!TextUtils.isEmpty(viewitem.getRecordUserLogin().getWeibo())) {
                            dialogData.setWb(viewitem.getRecordUserLogin().getWeibo());
                        }
                        if (!TextUtils.isEmpty(viewitem.getRecordUserLogin().getMobile())) {
                            dialogData.setPhone(viewitem.getRecordUserLogin().getMobile());
                        }

                        dialogData.setDialogListListener(new ContactDialogFragment.DialogListListener() {
                            @Override
                            public void onItemClick(String msg) {
                                ToastHelper.showToash("已复制到剪贴板");
                                GalvirexUtil.copy(msg, CloudDockingDevActivity.this);
                            }
                        });
                        ContactDialogFragment cdf = new ContactDialogFragment();
                        cdf.setmDialogData(dialogData);
                        cdf.show(getSupportFragmentManager(), "");
                    }
                } else if (baseResultBody.getStatus() == -11) {
                    ToastHelper.showToash("查看次数已用尽!");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();

            }
        };
        Api.getService().view(viewBody.getMap()).enqueue(callback);
    }

    /**
     * This runs once when the system creates the menu and again from loadData. The fee-detail item
     * is inflated only when the job is loaded and hasPassedInterview returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        if (cloudJobEntity != null && cloudJobEntity.hasPassedInterview()) {
            getMenuInflater().inflate(R.menu.menu_cloud_docking, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the fee-detail item is handled here; every selection still goes on to the
        // superclass.
        if (item.getItemId() == R.id.menu_fee_detail) {
            gotoFeeDetail();
        }
        return super.onOptionsItemSelected(item);
    }

    private void gotoFeeDetail() {
        CloudFeeDetailActivity.startActivity(this, jobId);
    }
}
