/*
 * Shows and handles the action area of a project screen: a status text, a countdown, two action
 * buttons and an extra add button. refreshAction stores a ProjectInfoResult with its project and a
 * caller-supplied status number, then shows, labels and styles the controls by the project's
 * pro_status and that status. onClick reads the same stored fields and branches the same way,
 * calling back into the host through Delegate, opening dialogs and activities, or sending
 * Api/ApiV2 requests. After most successful requests, apioutsource_projectDetail asks the delegate
 * to reload. setDelegate must be called before a refresh or click reaches a branch that uses
 * mDelegate, or that branch throws a NullPointerException.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caltabex.dialog.RejectMilestoneDialog;
import com.fast.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.ProjectCommentActivity;
import com.galvirex.activity.ProjectDetailsActivity;
import com.galvirex.activity.ProjectEvaluationActivity;
import com.galvirex.activity.ProjectProcessAddActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dialog.AlertPositiveDialogData;
import com.galvirex.dialog.AlertPositiveDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.AppScoreDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.GoBody;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectDetailRequest;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.netv2.request.ProjectRequest;
import com.galvirex.project.subproject.ReleaseSubProjectActivity;
import com.galvirex.project.ProjectUtil;
import com.galvirex.view.ReceiptLimitTipDialogHelper;

import retrofit2.Response;

/**
 * BaseFragment is passed to setOnClickListener, so it is a View.OnClickListener; all three buttons
 * share the onClick override below, which tells them apart by view id.
 */
public class ProjectTotalActionFragment extends BaseFragment {
    /**
     * Message "what" code for the once-per-second countdown tick. At most one tick is queued at a
     * time, because refreshAction posts one only when hasMessages reports none pending.
     */
    private static final int MSG_COUNT_DOWN = 1000;//倒计时联动
    /**
     * Request code checked in onActivityResult; a result with this code sends its "result" extra
     * to apiwormhole_go.
     */
    private static final int REQUESTCODE_CUPTURE = 12313;
    /**
     * Request code for ProjectEvaluationActivity, started by apioutsource_developerFinishProject;
     * an OK result triggers a reload and the one-time app score prompt.
     */
    private static final int REQUEST_CODE_EVALUATION = 8123;
    public static final int REQUEST_CREATE_WORKS = 1;
    public static final int dev_process = 2;
    public static final int dev_time = 1;
    public static final int replese_process = 4;
    public static final int replese_time = 3;
    private Button buttonAdd;
    private Button buttonYes;
    private Button buttonNo;
    private TextView mTextViewStatus;
    private TextView textViewCountDown;
    private View viewContainerProcess;
    /**
     * Host callbacks used for navigation, contact, the dev-flow display, the sub-project count and
     * reloading; set through setDelegate and never null-checked here.
     */
    private Delegate mDelegate;
    /**
     * Latest result passed to refreshAction; the countdown handler reads and changes its countdown
     * on every tick.
     */
    private ProjectInfoResult mProjectInfoResult;
    private Project project;
    /**
     * Second selector next to pro_status, supplied by the caller of refreshAction; the show logic
     * and onClick both branch on the pair (pro_status, status).
     */
    private int status;

    /**
     * Countdown loop on the main thread. On each tick it shows the formatted left value, decreases
     * left by 1, and posts the next tick one second later while left stays at or above 0. Example
     * with left = 2: refreshAction shows 2; one second later the tick shows 2 and sets 1; then
     * shows 1 and sets 0; then shows 0 and sets -1, which hides the view and stops the loop.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // textViewCountDown is assigned only in onCreateView, so a tick that arrives while the
            // field is still null does nothing.
            if (textViewCountDown == null) return;
            textViewCountDown.setText(ProjectInfoResult.Countdown.getCOuntdown(mProjectInfoResult.getCountdown().getLeft()));
            // The decrement is written back into the shared result object. A later refreshAction
            // with a new result, while a tick is pending, makes the running loop count down the
            // new object instead of starting a second loop.
            mProjectInfoResult.getCountdown().setLeft(mProjectInfoResult.getCountdown().getLeft() - 1);
            if (mProjectInfoResult.getCountdown().getLeft() < 0) {
                textViewCountDown.setVisibility(View.GONE);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
            }
        }

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views and listeners are set up here, so refreshAction and hideView can only run
        // after onCreateView; before that, the view fields are null.
        View contentView = inflater.inflate(R.layout.fragment_project_action, container, false);
        mTextViewStatus = (TextView) contentView.findViewById(R.id.tv_status);
        textViewCountDown = (TextView) contentView.findViewById(R.id.tv_count_down);
        buttonNo = (Button) contentView.findViewById(R.id.btn_no);
        buttonYes = (Button) contentView.findViewById(R.id.btn_yes);
        buttonNo.setOnClickListener(this);
        buttonYes.setOnClickListener(this);
        viewContainerProcess = contentView.findViewById(R.id.rl_process);
        buttonAdd = (Button) contentView.findViewById(R.id.btn_add);
        buttonAdd.setOnClickListener(this);
        // Starts with every action control hidden and only the status text visible, until the
        // first refreshAction.
        hideView();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Removing the pending tick stops the countdown loop, so no handler message touches views
        // after the view is destroyed.
        mHandler.removeMessages(MSG_COUNT_DOWN);
        super.onDestroyView();
    }

    /**
     * Resets visibility only: texts, colours and drawables set by an earlier refresh stay on the
     * buttons. Each case in refreshAction must therefore set its own text for any button it shows,
     * or the label from the previous state shows again.
     */
    public void hideView() {
        mTextViewStatus.setVisibility(View.VISIBLE);
        buttonNo.setVisibility(View.GONE);
        buttonYes.setVisibility(View.GONE);
        buttonAdd.setVisibility(View.GONE);
        viewContainerProcess.setVisibility(View.GONE);
    }

    /**
     * Stores the result, its basic project and status, resets the controls, then turns on what the
     * (pro_status, status) pair allows. A pair with no matching case leaves only the status name
     * visible. updateButtonsStatus runs last, so the no-button style reflects the final visibility
     * and texts.
     */
    public void refreshAction(ProjectInfoResult result, int status) {
        this.mProjectInfoResult = result;
        // project comes from result.getBasic() and is dereferenced without a null check here and
        // in onClick.
        this.project = result.getBasic();
        this.status = status;
        hideView();
        mTextViewStatus.setText(project.getStatus_name());
        // A countdown is shown only when one exists and left > 0; otherwise any pending tick is
        // removed and the view hidden, so a stale loop cannot revive it.
        if (result.getCountdown() != null && result.getCountdown().getLeft() > 0) {
            textViewCountDown.setVisibility(View.VISIBLE);
            // When a tick is already pending, the text is not reset; the running loop picks up the
            // new left value from mProjectInfoResult on its next tick.
            if (!mHandler.hasMessages(MSG_COUNT_DOWN)) {
                textViewCountDown.setText(ProjectInfoResult.Countdown.getCOuntdown(result.getCountdown().getLeft()));
                mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
            }
        } else {
            mHandler.removeMessages(MSG_COUNT_DOWN);
            textViewCountDown.setVisibility(View.GONE);
        }
        // The switch below must stay in step with the switch in onClick, since that one decides
        // what a click on each visible button does.
        int pro_status = project.getPro_status();
        switch (pro_status) {
            case 1:
                buttonYes.setVisibility(View.VISIBLE);
                buttonYes.setText("编辑项目");
                break;
            // Cases 21 and 41 behave the same: an edit button only when status is 3. onClick
            // groups them into one case.
            case 21:
                if (status == 3) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("修改项目");
                }
                break;
            case 41:
                if (status == 3) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("修改项目");
                }
                break;
            // Cases 4 and 8 show both buttons without setting text, so the buttons keep whatever
            // labels they carried before, from the layout or an earlier refresh.
            case 4:
                if (status == 3) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (status == 1) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            // For statuses 3 and 4 the delegate is asked to show the dev flow during the refresh,
            // which is why mDelegate must be set before refreshAction is called.
            case 6:
                if (status == 1) {
                    buttonYes.setText("联系对方");
                    buttonYes.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    buttonYes.setText("联系对方");
                    buttonYes.setVisibility(View.VISIBLE);
                } else if (status == 3) {
                    mDelegate.showDevFlow();
                    buttonYes.setText("确认流程");
                    buttonYes.setVisibility(View.VISIBLE);
                    // This hide is needed despite hideView, because buttonNo may keep the "拒绝"
                    // text from another state; updateButtonsStatus then styles it grey even though
                    // it is hidden.
                    buttonNo.setVisibility(View.GONE);
                } else if (status == 4) {
                    mDelegate.showDevFlow();
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("确认");
                    buttonNo.setText("拒绝");
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                // The status text is replaced for every status in case 7. For statuses 2 and 4 it
                // is then hidden, and buttonAdd turns into the progress-sheet link.
                mTextViewStatus.setText("双方协商发布子项目");
                if (status == 1) {
                    buttonYes.setText("查看进度");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    buttonYes.setText("提交完成");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("发布子项目");
                    buttonNo.setVisibility(View.VISIBLE);
                    // setProcessButton restyles buttonAdd permanently. A later state that shows
                    // buttonAdd, such as 53 with status 2, resets only its text, not its drawable
                    // or colours.
                    setProcessButton();
                    buttonAdd.setVisibility(View.VISIBLE);
                    mTextViewStatus.setVisibility(View.GONE);
                } else if (status == 3) {
                    buttonYes.setText("查看进度");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    buttonNo.setText("发布子项目");
                    buttonNo.setVisibility(View.VISIBLE);
                    setProcessButton();
                    buttonAdd.setVisibility(View.VISIBLE);
                    mTextViewStatus.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (status == 3) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                if (status == 3) {
                    buttonYes.setText("评价");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            // Cases 10 and 11 show the rating change button only when rating_modify exists and
            // canModify allows it. onClick repeats the same test before opening the comment
            // screen.
            case 10:
            case 11:
                if (status == 3 || status == 4) {
                    if (project.getRating_modify() != null && project.getRating_modify().canModify()) {
                        buttonYes.setText("修改评价");
                        buttonYes.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 51:
                if (status == 1) {
                    // For status 1 only the status text changes; no button is made visible.
                    mTextViewStatus.setText("对接失败，是否加价对接？");
                } else if (status == 3) {
                    buttonYes.setText("同意调价");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 53:
                if (status == 1) {
                    buttonYes.setText("提议流程");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    buttonYes.setText("提交");
                    buttonYes.setVisibility(View.VISIBLE);
                    // Under 53 with status 2, buttonAdd means "add milestone". onClick checks
                    // pro_status 53 first to send this tap to ProjectProcessAddActivity.
                    buttonAdd.setText("添加里程碑");
                    buttonAdd.setVisibility(View.VISIBLE);
                    mTextViewStatus.setVisibility(View.GONE);
                } else if (status == 3) {
                    buttonYes.setText("联系对方");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 54:
                if (status == 1) {
                    buttonYes.setText("联系对方");
                    buttonYes.setVisibility(View.VISIBLE);
                } else if (status == 3) {
                    buttonYes.setText("确认流程");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    buttonNo.setText("拒绝");
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonYes.setText("确认");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 81:
                if (status == 3) {
                    buttonYes.setText("确认并评价");
                    buttonNo.setText("拒绝");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    buttonYes.setText("确认并评价");
                    buttonNo.setText("拒绝");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 91:
                if (status == 2) {
                    buttonYes.setText("继续开发");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("申请仲裁");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (status == 1) {
                    buttonYes.setText("继续开发");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("申请仲裁");
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Must run after every branch, because its result depends on the final text and visibility
        // of both buttons.
        updateButtonsStatus();
    }

    /**
     * Styles buttonNo only. A "拒绝" or "取消" label always gets the grey style. Otherwise it counts
     * the visible buttons: with exactly one (yes or no), buttonNo gets the filled app-colour
     * style; with zero or two, it gets the light outline style. Example: case 7 with status 4
     * shows only buttonNo as "发布子项目", so count = 1 and it is filled.
     */
    private void updateButtonsStatus() {
        if ("拒绝".equals(buttonNo.getText().toString()) || "取消".equals(buttonNo.getText().toString())) {
            buttonNo.setBackgroundColor(0xffe6e6e6);
            buttonNo.setTextColor(0xff666666);
        } else {
            // buttonAdd is not counted; only the yes and no buttons are.
            int btnCount = 0;
            if (buttonNo.getVisibility() == View.VISIBLE) {
                btnCount++;
            }
            if (buttonYes.getVisibility() == View.VISIBLE) {
                btnCount++;
            }
            if (btnCount == 1) {
                buttonNo.setBackgroundColor(getResources().getColor(R.color.app_color));
                buttonNo.setTextColor(0xffffffff);
            } else {
                buttonNo.setBackgroundColor(0xffdeedff);
                buttonNo.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }

    /**
     * Turns buttonAdd into a transparent text link with a left icon. setBounds is required,
     * because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a
     * drawable with empty bounds.
     */
    public void setProcessButton() {
        buttonAdd.setBackgroundColor(Color.TRANSPARENT);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_download);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        buttonAdd.setCompoundDrawables(drawable, null, null, null);
        buttonAdd.setTextColor(0xff000000);
        buttonAdd.setText("查看进度表");
    }

    @Override
    public void onClick(View v) {
        // Calls BaseFragment's handler first; the project-specific dispatch follows.
        super.onClick(v);
        if (v.getId() == R.id.btn_add) {
            if (project != null && project.getPro_status() == 53) {
                // Under pro_status 53 buttonAdd is "添加里程碑"; any other state shows it as the
                // progress report.
                Intent intent = new Intent(getActivity(), ProjectProcessAddActivity.class);
                intent.putExtra("project", new Gson().toJson(project));
                startActivity(intent);
            } else if (project != null) {
                // For any other pro_status, the package report URL is fetched with the project id
                // and opened in WebViewActivity. Nothing opens if the response status is not 1 or
                // the fragment was flagged as destroyed.
                ProjectDetailRequest body = new ProjectDetailRequest();
                body.pro_id = project.getPro_id();
                Api.BaseCallback<BaseResulty<Project>> cb = new Api.BaseCallback<BaseResulty<Project>>() {

                    @Override
                    public void success(BaseResulty<Project> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        if (result.getStatus() == 1) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", result.getData().getView_url());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                ApiV2.getService().project_get_package_report_url(body.getMap()).enqueue(cb);
            }
            // Returning here keeps the add-button click out of the pro_status switch below, which
            // handles only the yes and no buttons.
            return;
        } else if (v.getId() == R.id.rl_process) {
            mDelegate.switchToSubProjects();
            return;
        }
        // Dereferences project without a check, so this path assumes refreshAction has already
        // run. Without a refresh no yes or no button is visible anyway, because hideView hides
        // them.
        int pro_status = project.getPro_status();
        switch (pro_status) {
            case 1:
                ProjectUtil.intoProjectEdit(getContext(), project);
                break;
            case 21:
            case 41:
                // Both buttons lead to the project editor through initRecode.
                if (status == 3) {
                    if (v.getId() == R.id.btn_no) {
                        initRecode();
                    } else if (v.getId() == R.id.btn_yes) {
                        initRecode();
                    }
                }
                break;
            case 4:
                if (status == 3) {
                    if (v.getId() == R.id.btn_no) {//拒绝
                        showDialogDataPositive();
                    } else if (v.getId() == R.id.btn_yes) {//确认
                        apioutsource_hirerConfirmPrice();
                    }
                } else if (status == 1) {
                    if (v.getId() == R.id.btn_no) {
                        apioutsource_hirerConfirmPrice();
                    }
                }

                break;
            case 5:
                if (status == 1) {
                    if (v.getId() == R.id.btn_no) {//拒绝
                        showDialogNoDev();
                    } else if (v.getId() == R.id.btn_yes) {//确认
                        apioutsource_developerAcceptAppointment();
                    }
                }

                break;
            case 6:
                if (status == 1) {
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                } else if (status == 2) {
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                } else if (status == 3) {
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToSubProjects();
                    }
                } else if (status == 4) {
                    // Rejecting opens the milestone rejection dialog. Confirming depends on
                    // payment: with is_paid 0 the pay flow starts first; otherwise the payment
                    // confirmation is sent directly.
                    if (v.getId() == R.id.btn_no) {
                        apioutsource_hirerRejectMilestone();
                    } else if (v.getId() == R.id.btn_yes) {
                        if (project.getIs_paid() == 0) {
                            initPay();
                        } else {
                            apioutsource_hirer_confirm_pay();
                        }
                    }
                }

                break;
            case 7:
                if (status == 1) {
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToProcess();
                    }
                } else if (status == 2) {
                    if (v.getId() == R.id.btn_no) {
                        // A ProjectRequest whose parent_id is this project asks the server for a
                        // recommended sub-project draft; see releseProject.
                        ProjectRequest body = new ProjectRequest();
                        body.parent_id = project.getPro_id();
                        releseProject(body);
                    } else if (v.getId() == R.id.btn_yes) {
                        // Completion is sent only when all children are finished. Otherwise the
                        // toast depends on the delegate's sub-project count: 0 means nothing has
                        // been published yet, any other count means some are still open.
                        if (project.isChildren_finished()) {
                            apioutsource_developerFinishProject();
                        } else {
                            if (mDelegate.getSubProjectCount() == 0) ToastHelper.showToash("您还未发布子项目");
                            else ToastHelper.showToash("完成所有子项目后才能提交完成");
                        }
                    }
                } else if (status == 4) {
                    if (v.getId() == R.id.btn_no) {
                        ProjectRequest body = new ProjectRequest();
                        body.parent_id = project.getPro_id();
                        releseProject(body);
                    }
                } else if (status == 3) {
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToSubProjects();
                    }
                }
                break;
            case 8:
                if (status == 3) {
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoFinish();
                    } else if (v.getId() == R.id.btn_yes) {
                        // The process view is shown first, then the completion confirmation dialog
                        // (flag 1); case 81 below repeats this for statuses 3 and 4.
                        mDelegate.switchToProcess();
                        showDialogComment(1);
                    }
                }
                break;
            case 9:
                if (status == 3) {
                    if (v.getId() == R.id.btn_yes) {
                        showDialogComment(1);
                    }
                }
                break;
            case 10:
            case 11:
                // Same rating_modify test as in refreshAction. Flag 3 skips the confirmation
                // dialog and opens the comment screen directly.
                if (status == 3 || status == 4) {
                    if (project.getRating_modify() != null && project.getRating_modify().canModify()) {
                        showDialogComment(3);
                    }
                }
                break;
            case 51:
                if (status == 3) {
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoPraise();
                    } else if (v.getId() == R.id.btn_yes) {
                        apioutsource_hirerReprice();
                    }
                }

                break;
            case 53:
                if (status == 1) {
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToSubProjects();
                    }
                } else if (status == 2) {
                    if (v.getId() == R.id.btn_yes) {
                        ToastHelper.showToash("请确认已经和需求方统一开发流程");
                    }
                } else if (status == 3) {
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                }
                break;
            case 54:
                if (status == 1) {
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                } else if (status == 3) {
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToSubProjects();
                    }
                } else if (status == 4) {
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.switchToProcess();
                        // The delegate switches to the process view first. The reject dialog is
                        // posted 200 ms later through the status view's message queue, so it opens
                        // after that switch, on the main thread.
                        mTextViewStatus.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                apioutsource_hirerRejectMilestone();
                            }
                        }, 200);
                    } else if (v.getId() == R.id.btn_yes) {
                        // The confirmation dialog and request happen inside
                        // apioutsource_hirerConfirmMilestone; nothing is sent until the user
                        // confirms.
                        apioutsource_hirerConfirmMilestone();
                    }
                }
                break;
            case 81:
                if (status == 3) {
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoFinish();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToProcess();
                        showDialogComment(1);
                    }
                } else if (status == 4) {
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoFinish();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToProcess();
                        showDialogComment(1);
                    }
                }
                break;
            case 91:
                if (status == 2) {
                    if (v.getId() == R.id.btn_no) {
                        apioutsource_developerArbitrate();
                    } else if (v.getId() == R.id.btn_yes) {
                        apioutsource_developerContinue();
                    }
                } else if (status == 1) {
                    if (v.getId() == R.id.btn_no) {
                        apioutsource_developerArbitrate();
                    } else if (v.getId() == R.id.btn_yes) {
                        apioutsource_developerContinue();
                    }
                }
                break;
        }
    }

    /**
     * Fetches a recommended sub-project draft for the given request. On status 1, and only when
     * ProjectUtil.isReleaseProjecct allows it for the activity, it copies this project's id as
     * parent_id and its is_invoice onto the draft, then opens ReleaseSubProjectActivity with the
     * draft.
     */
    public void releseProject(ProjectRequest body) {
        Api.BaseCallback<BaseResulty<ProjectReleaseRequest>> cb = new Api.BaseCallback<BaseResulty<ProjectReleaseRequest>>() {

            @Override
            public void success(BaseResulty<ProjectReleaseRequest> result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                if (result.getStatus() == 1) {
                    if (ProjectUtil.isReleaseProjecct(getActivity())) {
                        // The local "project" shadows the field, so the parent's values are read
                        // through ProjectTotalActionFragment.this.project.
                        ProjectReleaseRequest project = result.getData();
                        project.parent_id = ProjectTotalActionFragment.this.project.getPro_id();
                        project.is_invoice = ProjectTotalActionFragment.this.project.is_invoice;
                        ReleaseSubProjectActivity.startActivity(getActivity(), project);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        // Uses ApiV2, unlike most calls in this class, which use Api.
        ApiV2.getService().project_recommend_for_publish(body.getMap()).enqueue(cb);
    }


    /**
     * Confirms rejecting the quoted price in an AlertPositiveDialogFragment. Only the positive
     * action sends apioutsource_hirerRejectPrice, and a status-1 reply reloads the project through
     * the delegate.
     */
    public void showDialogDataPositive() {
        // final, so the anonymous listener can capture it; its pro_id is read when the dialog is
        // created, not when the user confirms.
        final ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        AlertPositiveDialogData data = new AlertPositiveDialogData();
        data.setMessage("拒绝报价将结束本次项目发布，您确认要拒绝本次报价么？");
        data.setAlertDialogListener(new AlertPositiveDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener() {

                Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

                    @Override
                    public void success(BaseResulty resulty, Response response) {
                        super.success(resulty, response);
                        if (resulty.getStatus() == 1) {
                            apioutsource_projectDetail();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                Api.getService().apioutsource_hirerRejectPrice(body.getMap()).enqueue(cb);

            }
        });
        AlertPositiveDialogFragment fragment = new AlertPositiveDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Same editor entry as pro_status 1, but with the activity as context instead of getContext().
     */
    public void initRecode() {
        ProjectUtil.intoProjectEdit(getActivity(), project);
    }

    /**
     * Starts the pay flow for this project with product type 2 and request code 1, with this
     * fragment as the result target.
     */
    public void initPay() {
        new PayBuilder().productId(project.getPro_id())
                .productType(2)
                .start(this, 1);
    }

    /**
     * Accepts the quoted price with no confirmation dialog. On status 1 it reloads through the
     * delegate, then shows the accepted toast.
     */
    public void apioutsource_hirerConfirmPrice() {
        final ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    apioutsource_projectDetail();
                    ToastHelper.showToash("您已接受报价");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apioutsource_hirerConfirmPrice(body.getMap()).enqueue(cb);
    }

    public void apioutsource_hirerReprice() {
        final ProjectDetailBody detailBody = new ProjectDetailBody();
        detailBody.pro_id = project.getPro_id();
        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    apioutsource_projectDetail();
                    ToastHelper.showToash("您已同意加价，平台将重新为您报价");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apioutsource_hirerReprice(detailBody.getMap()).enqueue(cb);
    }

    public void apioutsource_developerArbitrate() {
        final ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    apioutsource_projectDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apioutsource_developerArbitrate(body.getMap()).enqueue(cb);
    }


    /**
     * Builds a native AlertDialog. The confirm button sends apioutsource_hirerConfirmMilestone;
     * "取消" has no listener and only dismisses. A status-1 reply reloads and shows a toast.
     */
    public void apioutsource_hirerConfirmMilestone() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("确认流程后，开发者需要严格按照提议的里程碑进行开发，请您再次确认是否同意开发者的提议？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final ProjectDetailBody body = new ProjectDetailBody();
                        body.pro_id = project.getPro_id();
                        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

                            @Override
                            public void success(BaseResulty resulty, Response response) {
                                super.success(resulty, response);
                                if (resulty.getStatus() == 1) {
                                    apioutsource_projectDetail();
                                    ToastHelper.showToash("您已确认开发流程");
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        Api.getService().apioutsource_hirerConfirmMilestone(body.getMap()).enqueue(cb);
                    }
                })
                .create();
        dialog.show();
    }


    /**
     * Shows RejectMilestoneDialog. Its right button collects a reason and sends
     * apioutsource_hirerRejectMilestone with the project id and that reason.
     */
    public void apioutsource_hirerRejectMilestone() {
        new RejectMilestoneDialog(getContext())
                .setLeftButton("取消", null)
                .setRightButton("确定", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The dialog is dismissed before checkParams runs, so when the check fails
                        // it closes without sending anything.
                        dialog.dismiss();
                        // The cast works because the callback receives the RejectMilestoneDialog
                        // it was registered on.
                        RejectMilestoneDialog dialog1 = (RejectMilestoneDialog) dialog;
                        if (!dialog1.checkParams()) return;
                        final ProjectDetailBody body = new ProjectDetailBody();
                        body.pro_id = project.getPro_id();
                        body.reason = dialog1.getContent();
                        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

                            @Override
                            public void success(BaseResulty resulty, Response response) {
                                super.success(resulty, response);
                                if (resulty.getStatus() == 1) {
                                    apioutsource_projectDetail();
                                    ToastHelper.showToash("您已拒绝开发流程");
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        Api.getService().apioutsource_hirerRejectMilestone(body.getMap()).enqueue(cb);
                    }
                })
                .show();
    }

    /**
     * Confirms payment through ApiV2. The isDestroy check skips the reload when the fragment has
     * been flagged.
     */
    public void apioutsource_hirer_confirm_pay() {
        final ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                if (resulty.getStatus() == 1) {
                    apioutsource_projectDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().apioutsource_hirer_confirm_pay(body.getMap()).enqueue(cb);
    }

    public void apioutsource_developerContinue() {
        final ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    apioutsource_projectDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apioutsource_developerContinue(body.getMap()).enqueue(cb);
    }

    /**
     * Asks for a reason to decline the appointment in an EditDialogFragment. An empty or null
     * reason only shows a toast. A non-empty one is sent with the project id to
     * apioutsource_developerRejectAppointment, and a status-1 reply toasts and reloads.
     */
    public void showDialogNoDev() {
        EditDialogData data = new EditDialogData();
        data.setIsHint(true);
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String content) {
                if (!TextUtils.isEmpty(content)) {

                    final ProjectDetailBody body = new ProjectDetailBody();
                    body.pro_id = project.getPro_id();
                    body.reason = content;
                    Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(BaseResulty resulty, Response response) {
                            super.success(resulty, response);
                            if (resulty.getStatus() == 1) {
                                ToastHelper.showToash("您已拒绝接单");
                                apioutsource_projectDetail();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };
                    Api.getService().apioutsource_developerRejectAppointment(body.getMap()).enqueue(callback);
                } else {
                    ToastHelper.showToash("请输入拒绝原因");
                }
            }
        });
        data.setMessage("请输入拒绝原因");
        EditDialogFragment fragment = new EditDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Confirms refusing the re-price in an AlertPositiveDialogFragment. The positive action sends
     * apioutsource_hirerRejectReprice, and a status-1 reply reloads, then shows the toast.
     */
    public void showDialogNoPraise() {
        AlertPositiveDialogData data = new AlertPositiveDialogData();
        data.setMessage("拒绝加价将结束本次项目发布，您确认要拒绝加价么？");
        data.setAlertDialogListener(new AlertPositiveDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener() {
                final ProjectDetailBody body = new ProjectDetailBody();
                body.pro_id = project.getPro_id();
                Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty resulty, Response response) {
                        super.success(resulty, response);
                        if (resulty.getStatus() == 1) {
                            apioutsource_projectDetail();
                            ToastHelper.showToash("您已拒绝加价，结束本次项目");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                Api.getService().apioutsource_hirerRejectReprice(body.getMap()).enqueue(callback);
            }
        });
        AlertPositiveDialogFragment fragment = new AlertPositiveDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Same reason-dialog pattern as showDialogNoDev, but the request is an ApiV2
     * ProjectDetailRequest to project_hirer_reject_finish, and success only reloads, with no
     * toast.
     */
    public void showDialogNoFinish() {
        EditDialogData data = new EditDialogData();
        data.setIsHint(true);
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String content) {
                if (!TextUtils.isEmpty(content)) {
                    ProjectDetailRequest request = new ProjectDetailRequest();
                    request.pro_id = project.getPro_id();
                    request.reason = content;
                    Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(BaseResulty resulty, Response response) {
                            super.success(resulty, response);
                            if (resulty.getStatus() == 1) {
                                apioutsource_projectDetail();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };
                    ApiV2.getService().project_hirer_reject_finish(request.getMap()).enqueue(callback);
                } else {
                    ToastHelper.showToash("请输入拒绝原因");
                }
            }
        });
        data.setMessage("请输入拒绝原因");
        EditDialogFragment fragment = new EditDialogFragment();
        fragment.setmDialogData(data);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Flag 1 first asks for confirmation in a NormalDialog and moves on only through its confirm
     * button; any other flag goes straight to gotoComment.
     */
    public void showDialogComment(final int flag) {
        if (flag == 1) {
            NormalDialog dialog = new NormalDialog(getContext());
            dialog.setMessage("确认完成，表示当前项目结束，平台将结算开发者费用，请您再次确认是否项目完成？");
            dialog.setLeftButton("取消", null);
            dialog.setRightButton("确认", new NormalDialog.Callback() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    gotoComment(flag);
                }
            });
            dialog.show();
        } else {
            gotoComment(flag);
        }
    }

    /**
     * Opens ProjectCommentActivity with the project, the flag and the current pro_status. The
     * request code depends on the flag: 2 gives 1004, 1 gives 1000, 3 gives 1010. Any other flag
     * starts nothing.
     */
    public void gotoComment(int flag) {
        Intent intent = new Intent(getActivity(), ProjectCommentActivity.class);
        // Unlike the other launches in this class, which pass JSON strings, the Project object is
        // put into the intent directly.
        intent.putExtra("project", project);
        intent.putExtra("flag", flag);
        intent.putExtra("status", project.getPro_status());
        if (flag == 2) {
            startActivityForResult(intent, 1004);
        } else if (flag == 1) {
            startActivityForResult(intent, 1000);
        } else if (flag == 3) {
            startActivityForResult(intent, 1010);
        }
    }


    /**
     * Routes every reload in this class through the delegate; it throws if setDelegate has not
     * been called.
     */
    public void apioutsource_projectDetail() {
        mDelegate.apioutsource_projectDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, including the pay
        // flow's.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUESTCODE_CUPTURE) {
            // The "result" string extra becomes the GoBody id, with Api.HOST_API as its url. The
            // callback is a plain BaseCallback, so the response gets only the base handling.
            String result = data.getStringExtra("result");
            final GoBody body = new GoBody();
            body.id = result;
            body.url = Api.HOST_API;
            Api.BaseCallback<BaseResulty> cb = new Api.BaseCallback<BaseResulty>();
            Api.getService().apiwormhole_go(body.getMap()).enqueue(cb);
        } else if (requestCode == 1000) {
            apioutsource_projectDetail();
        } else if (requestCode == 1010) {
            apioutsource_projectDetail();
        } else if (requestCode == REQUEST_CODE_EVALUATION) {
            // After the evaluation screen succeeds, the project is reloaded, then the app score
            // dialog is shown.
            apioutsource_projectDetail();

            // The boolean pref "key_has_comment_galvirex" makes the score dialog appear at most
            // once per install; it is set right after the first show.
            boolean hasComment = PrefsHelper.getBooleanPref(getContext(), "key_has_comment_galvirex", false);
            if (!hasComment) {
                AppScoreDialog.show(getActivity());
                PrefsHelper.savePref(getContext(), "key_has_comment_galvirex", true);
            }
        }
    }

    /**
     * Opens ProjectDetailsActivity with the basic project and the full result as JSON strings. It
     * does nothing when refreshAction has not yet stored a result.
     */
    private void initProjectDetails() {
        if (mProjectInfoResult == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ProjectDetailsActivity.class);
        Gson gson = new Gson();
        intent.putExtra("project", gson.toJson(mProjectInfoResult.getBasic()));
        intent.putExtra("projectInfo", gson.toJson(mProjectInfoResult));
        startActivity(intent);
    }


    /**
     * Two paths. When the appointed uid equals the role's manager uid (TextUtils.equals, so two
     * nulls also match) and is_package is not 1, completion is sent directly with a toast on
     * success. Otherwise ProjectEvaluationActivity opens, and onActivityResult handles the
     * follow-up under REQUEST_CODE_EVALUATION.
     */
    private void apioutsource_developerFinishProject() {
        // getRole_info() is dereferenced without a check, so a project reaching this point needs
        // role info.
        if (TextUtils.equals(project.getPro_appoint_uid(), project.getRole_info().getManager_uid()) && project.getIs_package() != 1) {
            final ProjectDetailBody body = new ProjectDetailBody();
            body.pro_id = project.getPro_id();
            Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty resulty, Response response) {
                    super.success(resulty, response);
                    if (resulty.getStatus() == 1) {
                        apioutsource_projectDetail();
                        ToastHelper.showToash("您已提交开发完成，我们将提醒需求方尽快确认");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            };
            Api.getService().apioutsource_developerFinishProject(body.getMap()).enqueue(callback);
        } else {
            Intent intent = new Intent(getContext(), ProjectEvaluationActivity.class);
            intent.putExtra("project", GsonUtils.toJson(project));
            startActivityForResult(intent, REQUEST_CODE_EVALUATION);
        }
    }

    /**
     * Accepts the appointment through ApiV2, reading the id from mProjectInfoResult rather than
     * the project field; both come from the same refreshAction call.
     */
    private void apioutsource_developerAcceptAppointment() {
        ProjectDetailRequest request = new ProjectDetailRequest();
        request.pro_id = mProjectInfoResult.getBasic().getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty resulty, Response response) {
                // Status 1 reloads and status -11 shows ReceiptLimitTipDialogHelper with the
                // server info; neither is passed to super.success. Any other status goes to the
                // base handling.
                if (resulty.getStatus() == 1) {
                    apioutsource_projectDetail();
                } else if (resulty.getStatus() == -11) {
                    ReceiptLimitTipDialogHelper.show(getContext(), resulty.getInfo());
                } else {
                    super.success(resulty, response);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().project_developer_accept_appointment(request.getMap()).enqueue(callback);
    }

    /**
     * Call before the first refreshAction or click, since neither checks mDelegate for null.
     */
    public void setDelegate(Delegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    /**
     * Host contract. getSubProjectCount only chooses between the two toasts in case 7.
     * apioutsource_projectDetail is the single reload path used after successful requests and
     * after results return.
     */
    public interface Delegate {
        void switchToProcess();

        void switchToSubProjects();

        int getSubProjectCount();

        void contact();

        void showDevFlow();

        void apioutsource_projectDetail();
    }
}
