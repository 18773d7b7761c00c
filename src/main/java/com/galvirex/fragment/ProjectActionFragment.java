/*
 * Shows a project's status line, countdown, progress bar and up to three action buttons, and runs
 * the action behind each button. Which buttons appear and what they do depends on the user's role
 * and the project's numeric status. The host passes data in through refreshAction and receives
 * navigation and refresh requests through the Delegate interface. Buttons stay hidden until
 * refreshAction has set project and status, which onClick and every request then read. Actions
 * open confirmation or input dialogs, post pro_id to Api or ApiV2 endpoints, or start activities
 * for result. On success they call apioutsource_projectDetail, which only asks the delegate to
 * refreshData.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cjoe.utils.ToastHelper;
import com.caltabex.dialog.CommandDialog;
import com.caltabex.dialog.RejectMilestoneDialog;
import com.fast.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.CompanyRightsActivity;
import com.galvirex.activity.ProjectCommentActivity;
import com.galvirex.activity.ProjectCommitActivity;
import com.galvirex.activity.ProjectDetailsActivity;
import com.galvirex.activity.ProjectEvaluationActivity;
import com.galvirex.activity.ProjectProcessAddActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CheckJoneBean;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dialog.AlertPositiveDialogData;
import com.galvirex.dialog.AlertPositiveDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.AppScoreDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Project;
import com.galvirex.modelv2.HireFinishCommitVO;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.GoBody;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.FinishSubProjectByManagerlRequest;
import com.galvirex.netv2.request.ProjectDetailRequest;
import com.galvirex.project.interview.ProjectInterviewActivity;
import com.galvirex.utils.CoolSPUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.project.ProjectUtil;
import com.galvirex.view.ButtonEx;
import com.galvirex.view.DialogAccomplish;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 项目流程按钮组
 */

public class ProjectActionFragment extends BaseFragment {
    /**
     * Public constants with the values 1–6 that refreshAction stores in status, covering three
     * roles in two phases each. The branches in this class compare status against the bare
     * literals rather than these names, so keep both in step when renumbering.
     */
    public static final int dev_time = 1;
    public static final int dev_process = 2;
    public static final int replese_time = 3;
    public static final int replese_process = 4;
    public static final int manager_time = 5;
    public static final int manager_process = 6;

    public static final int REQUEST_CREATE_WORKS = 1;

    /**
     * Also read by mHandler, which stops ticking once this is null, so a message that arrives
     * before onCreateView does not crash.
     */
    private TextView textViewCountDown;
    private TextView textViewStatus;
    /**
     * buttonNo is the secondary button and buttonYes the primary one. Their text labels are read
     * back by updateButtonsStatus to pick a colour scheme, so the label is state as well as
     * display.
     */
    private ButtonEx buttonNo;
    private ButtonEx buttonYes;

    /**
     * The container is clickable once showProcess runs. viewProcess is the bar whose width is set
     * from the delegate's progress, and textViewProcess shows the percentage.
     */
    private View viewContainerProcess;
    private View viewProcess;
    private TextView textViewProcess;

    /**
     * The basic project record taken from the last ProjectInfoResult. Every request sends its
     * pro_id, and the role checks read its role_info.
     */
    private Project project;
    /**
     * Must be set through setDelegate before refreshAction or any click. Most paths call it
     * without a null check.
     */
    private Delegate mDelegate;
    /**
     * Role and phase code from 1 to 6 computed in refreshAction. It is combined with pro_status in
     * both refreshAction and onClick, so those two switches must agree on which button does what.
     */
    private int status;
    /**
     * Shared with mHandler, which decrements the countdown inside this object in place, and with
     * initPay, which reads the VIP price flag from it.
     */
    private ProjectInfoResult mProjectInfoResult;
    /**
     * Action codes passed to checkJone, which selects what runs once the server check returns: add
     * a milestone, submit progress, or finish development.
     */
    private final int ADDMILEAGE = 1;
    private final int SUBMITSCHEDULE = 2;
    private final int ACCOMPLISH = 3;
    /**
     * Third button, shown only with the add-milestone label, and routed through
     * checkJone(ADDMILEAGE) on click.
     */
    private Button buttonAdd;

    /**
     * Request code whose result carries a "result" string that onActivityResult forwards to
     * apiwormhole_go.
     */
    private static final int REQUESTCODE_CUPTURE = 12313;

    /**
     * Set once from the "jone" fragment argument in onCreateView.
     */
    private boolean ISJONE;
    /**
     * The only message type mHandler handles. refreshAction tests for it to avoid starting a
     * second tick loop.
     */
    private static final int MSG_COUNT_DOWN = 1000;
    public static final int CONTRACT = 5000;
    /**
     * Request codes for the activities this fragment starts. REQUEST_CODE_FOR_COMMIT is also used
     * for the payment flow in initPay, and REQUEST_CODE_FOR_ADD_MILESTONE is passed through
     * getRequestCode before use.
     */
    private static final int REQUEST_CODE_FOR_COMMIT = 1;
    private static final int REQUEST_CODE_FOR_ADD_MILESTONE = 2;
    private static final int REQUEST_CODE_FOR_EVALUATION = 3;
    private static final int REQUEST_CODE_FOR_INTERVIEW = 4;
    /**
     * Runs a one-tick-per-second countdown. Each tick shows the current value, decrements it, and
     * reschedules itself until the value drops below zero.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (textViewCountDown == null) {
                return;
            }
            // The value is shown before it is decremented, so the display lags the stored value by
            // one.
            textViewCountDown.setText(ProjectInfoResult.Countdown.getCOuntdown(mProjectInfoResult.getCountdown().getLeft()));
            mProjectInfoResult.getCountdown().setLeft(mProjectInfoResult.getCountdown().getLeft() - 1);
            // Worked example: with left = 2, the ticks show 2, then 1, then 0. At that point left
            // becomes -1 and the view is hidden, so three ticks run after the initial display.
            if (mProjectInfoResult.getCountdown().getLeft() < 0) {
                textViewCountDown.setVisibility(View.GONE);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops any pending countdown tick so the handler does not keep posting after the fragment
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_action, container, false);

        // Requires arguments with a "jone" boolean. A fragment created without arguments would
        // throw here.
        ISJONE = getArguments().getBoolean("jone");
        textViewStatus = (TextView) view.findViewById(R.id.tv_status);
        textViewCountDown = (TextView) view.findViewById(R.id.tv_count_down);
        buttonNo = (ButtonEx) view.findViewById(R.id.btn_no);
        buttonYes = (ButtonEx) view.findViewById(R.id.btn_yes);
        // All three buttons share the fragment's onClick, which tells them apart by view id.
        buttonNo.setOnClickListener(this);
        buttonYes.setOnClickListener(this);

        viewContainerProcess = view.findViewById(R.id.rl_process);
        viewProcess = view.findViewById(R.id.v_process);
        textViewProcess = (TextView) view.findViewById(R.id.tv_process);

        buttonAdd = (Button) view.findViewById(R.id.btn_add);
        buttonAdd.setOnClickListener(this);
        // Starts in the empty state: only the status text is shown until refreshAction supplies a
        // project.
        hideView();

        return view;
    }

    /**
     * Resets visibility only, not button text. Every refresh calls this first and then re-shows
     * the buttons the new state needs.
     */
    public void hideView() {
        textViewStatus.setVisibility(View.VISIBLE);
        buttonNo.setVisibility(View.GONE);
        buttonYes.setVisibility(View.GONE);
        buttonAdd.setVisibility(View.GONE);
        viewContainerProcess.setVisibility(View.GONE);
    }

    /**
     * Entry point for new data. It stores the result, derives status from role and status_bar, and
     * rebuilds the countdown, the progress bar and the buttons for the current pro_status.
     */
    public void refreshAction(ProjectInfoResult projectInfoResult, int status_bar) {
        mProjectInfoResult = projectInfoResult;
        this.project = projectInfoResult.getBasic();
        // Role flags are checked developer, then hirer, then manager, so the first true flag wins.
        // A developer or manager with status_bar 0 or 1 gets the first-phase code (1 or 5), and
        // any other value gets 2 or 6. A hirer gets 3 only for status_bar 0; for example,
        // status_bar 1 gives 4. With no role flag set, status keeps its previous value.
        if (project.getRole_info().is_developer()) {
            if (status_bar == 0 || status_bar == 1) {
                this.status = 1;
            } else {
                this.status = 2;
            }
        } else if (project.getRole_info().is_hirer()) {
            if (status_bar == 0) {
                this.status = 3;
            } else {
                this.status = 4;
            }
        } else if (project.getRole_info().is_manager()) {
            if (status_bar == 0 || status_bar == 1) {
                this.status = 5;
            } else {
                this.status = 6;
            }
        }

        // Clears every button before the switch below, so only the branches that match the new
        // state make buttons visible.
        hideView();
        textViewStatus.setText(project.getStatus_name());
        // Shows the progress bar only in pro_status 7 for the first-phase roles; see setProcess.
        setProcess();
        // A countdown is shown only when left is positive. A zero or missing countdown removes any
        // pending tick and hides the view.
        if (projectInfoResult.getCountdown() != null && projectInfoResult.getCountdown().getLeft() > 0) {
            textViewCountDown.setVisibility(View.VISIBLE);
            // When a tick loop is already running, only the data is replaced. The running loop
            // reads mProjectInfoResult on its next tick, so repeated refreshes do not speed up the
            // countdown.
            if (!mHandler.hasMessages(MSG_COUNT_DOWN)) {
                textViewCountDown.setText(ProjectInfoResult.Countdown.getCOuntdown(projectInfoResult.getCountdown().getLeft()));
                mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
            }
        } else {
            mHandler.removeMessages(MSG_COUNT_DOWN);
            textViewCountDown.setVisibility(View.GONE);
        }
        // Picks the buttons from the server's pro_status combined with status. Codes not listed
        // leave only the status text visible. onClick holds the matching actions for each code.
        switch (project.getPro_status()) {
            case 21:
                if (this.status == 3 || this.status == 5) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("修改项目");
                }
                break;
            case 41:
                if (this.status == 3) {//雇主
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("修改项目");
                }
                break;
            case 50:
                if (project.canInterview) {
                    buttonYes.setText("面试评价");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else {
                    buttonYes.setText("联系对方");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 51:
                if (this.status == 1) {//开发者
                    textViewStatus.setText("对接失败，是否加价对接？");
                } else if (this.status == 3) {//雇主
                    buttonYes.setText("同意调价");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 53:
                if (this.status == 1) {//开发者
                    buttonYes.setText("提议流程");
                    buttonYes.setVisibility(View.VISIBLE);
                    // && binds tighter than ||, so this reads as (manager_uid non-empty and equal
                    // to "0") or the user is hirer. For example, manager_uid "12" for a non-hirer
                    // labels the button as contacting the project manager, while "0" labels it as
                    // contacting the other party.
                    if (!TextUtils.isEmpty(project.getRole_info().getManager_uid()) && project.getRole_info().getManager_uid().equalsIgnoreCase("0") || project.getRole_info().is_hirer()) {//没有项目经理联系对方
                        buttonNo.setText("联系对方");
                        buttonNo.setVisibility(View.VISIBLE);
                    } else {//包含项目经理的联系项目经理
                        buttonNo.setText("联系项目经理");
                        buttonNo.setVisibility(View.VISIBLE);
                    }
                } else if (this.status == 2) {//开发者
                    buttonYes.setText("提交");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonAdd.setText("添加里程碑");
                    buttonAdd.setVisibility(View.VISIBLE);
                    // In this phase the developer gets submit, add milestone and the primary
                    // button, and the status text is hidden.
                    textViewStatus.setVisibility(View.GONE);
                } else if (this.status == 3 || this.status == 5) {
                    buttonYes.setText("联系对方");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 54:
                if (this.status == 1) {//开发者
                    buttonYes.setText("联系项目经理");
                    buttonYes.setVisibility(View.VISIBLE);
                } else if (this.status == 3) {//雇主
                    buttonYes.setVisibility(View.GONE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (this.status == 4) {//雇主
                    buttonYes.setVisibility(View.GONE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (this.status == 5) {//项目经理
                    buttonYes.setText("确认流程");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (this.status == 6) {//项目经理
                    buttonYes.setText("确认");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("拒绝");
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 81:
                if (this.status == 3 || this.status == 4) {//雇主
                    buttonYes.setText("确认完成");
                    buttonNo.setText("拒绝");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 82:
            case 91:
                if (this.status == 1 || this.status == 2) {//开发者
                    buttonYes.setText("继续开发");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("申请仲裁");
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (this.status == 3) {//雇主
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (this.status == 1) {//开发者
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (this.status == 1) {//开发者
                    // Only a manager_uid of exactly "0" selects the demand-side contact label. An
                    // empty or null manager_uid fails the isEmpty test and falls through to the
                    // project-manager label.
                    if (!TextUtils.isEmpty(project.getRole_info().getManager_uid()) && project.getRole_info().getManager_uid().equalsIgnoreCase("0")) {
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonYes.setText("联系需求方");
                    } else {
                        buttonYes.setText("联系项目经理");
                        buttonYes.setVisibility(View.VISIBLE);
                    }
                } else if (this.status == 2) {//开发者
                    if (!TextUtils.isEmpty(project.getRole_info().getManager_uid()) && project.getRole_info().getManager_uid().equalsIgnoreCase("0")) {
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonYes.setText("联系对方");
                    } else {
                        buttonYes.setText("联系项目经理");
                        buttonYes.setVisibility(View.VISIBLE);
                    }
                } else if (this.status == 3) {//雇主
                    // For hirer and manager roles in pro_status 6, the delegate is asked to show
                    // the development flow before the buttons are set.
                    mDelegate.showDevFlow();
                    buttonYes.setText("待付款");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.GONE);
                } else if (this.status == 4) {//雇主
                    mDelegate.showDevFlow();
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("付款");
                    buttonNo.setText("拒绝");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (this.status == 5) {//项目经理
                    mDelegate.showDevFlow();
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (this.status == 6) {//项目经理
                    mDelegate.showDevFlow();
                    buttonNo.setText("联系对方");
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (this.status == 1) {//开发者
                    buttonYes.setText("完成开发");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("提交进度");
                    buttonNo.setVisibility(View.VISIBLE);
                } else if (this.status == 2) {//开发者
                    buttonYes.setText("完成开发");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setText("提交进度");
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonAdd.setText("添加里程碑");
                    buttonAdd.setVisibility(View.VISIBLE);
                    textViewStatus.setVisibility(View.GONE);
                } else if (this.status == 3 || this.status == 5) {//雇主,项目经理
                    buttonYes.setText("提交进度");
                    buttonYes.setVisibility(View.VISIBLE);
                } else if (this.status == 4 || this.status == 6) {//雇主,项目经理
                    buttonYes.setText("提交进度");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonAdd.setText("添加里程碑");
                    buttonAdd.setVisibility(View.VISIBLE);
                    textViewStatus.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (this.status == 5 || this.status == 6) {//项目经理
                    buttonYes.setText("确认");
                    buttonNo.setText("拒绝");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                if (this.status == 3) {//雇主
                    buttonYes.setText("评价");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
            case 11:
                // The modify-rating button needs a non-null rating_modify that reports canModify.
                // Otherwise nothing beyond the status text is shown.
                if (this.status == 3 || this.status == 4) {//雇主可以修改评分
                    if (project.getRating_modify() != null && project.getRating_modify().canModify()) {//修改评价
                        buttonYes.setText("修改评价");
                        buttonYes.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;

        }
        // Must run after the switch, because the styling depends on the final visibility and
        // labels just set.
        updateButtonsStatus();
    }

    /**
     * Styles buttonNo from its label and from how many of the two main buttons are visible.
     * buttonAdd is not counted.
     */
    private void updateButtonsStatus() {
        // The reject and cancel labels always get the grey style, whatever else is shown. The
        // label is read even when the button is hidden, and hideView leaves labels unchanged.
        if ("拒绝".equals(buttonNo.getText().toString()) || "取消".equals(buttonNo.getText().toString())) {
            buttonNo.setBackgroundColor(0xFFE6E6E6);
            buttonNo.setTextColor(0xFF666666);
        } else {
            // With exactly one of the two main buttons visible, buttonNo takes the filled
            // app-colour style. With zero or two visible, it takes the light style with app-colour
            // text, so next to buttonYes it reads as secondary.
            int count = 0;
            if (buttonNo.getVisibility() == View.VISIBLE) {
                count = count + 1;
            }
            if (buttonYes.getVisibility() == View.VISIBLE) {
                count = count + 1;
            }
            if (count == 1) {
                buttonNo.setBackgroundColor(getResources().getColor(R.color.app_color));
                buttonNo.setTextColor(0xFFFFFFFF);
            } else {
                buttonNo.setBackgroundColor(0xFFDEEDFF);
                buttonNo.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }

    /**
     * Opens the details screen with both the project and the full result serialized to JSON
     * strings. It does nothing before the first refreshAction.
     */
    private void initProjectDetails() {
        if (mProjectInfoResult == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ProjectDetailsActivity.class);
        intent.putExtra("project", new Gson().toJson(project));
        intent.putExtra("projectInfo", new Gson().toJson(mProjectInfoResult));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The add button and the progress container are handled by view id before the status
        // switch, so they act the same in every project state.
        if (v.getId() == R.id.btn_add) {// 添加里程碑
            checkJone(ADDMILEAGE);
            return;
        } else if (v.getId() == R.id.rl_process) {// 里程碑列表
            mDelegate.switchToMilestone();
            return;
        }
        switch (project.getPro_status()) {
            case 21:
            case 41:
                if (this.status == 3 || this.status == 5) {
                    // In these states both buttons open the project editor. Note that
                    // refreshAction shows an edit button for status 5 only in pro_status 21.
                    if (v.getId() == R.id.btn_no) {
                        initRecode();
                    } else if (v.getId() == R.id.btn_yes) {
                        initRecode();
                    }
                }
                break;
            case 82:
            case 91:
                if (this.status == 1 || this.status == 2) {//开发者
                    if (v.getId() == R.id.btn_no) {
                        apioutsource_developerArbitrate();
                    } else if (v.getId() == R.id.btn_yes) {
                        apioutsource_developerContinue();
                    }
                }
                break;
            case 50:
                if (v.getId() == R.id.btn_yes) {
                    if (project.canInterview) {
                        // The interview screen is started for result, and
                        // REQUEST_CODE_FOR_INTERVIEW triggers a refresh when it returns OK.
                        ProjectInterviewActivity.startActivityForResult(this, project.getPro_id(), REQUEST_CODE_FOR_INTERVIEW);
                    } else {
                        mDelegate.contact();
                    }
                } else if (v.getId() == R.id.btn_no) {
                    mDelegate.contact();
                }
                break;
            case 51:
                if (this.status == 3) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoPraise();
                    } else if (v.getId() == R.id.btn_yes) {
                        apioutsource_hirerReprice();
                    }
                }
                break;
            case 53:
                if (this.status == 1) {//开发者
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToMilestone();
                    }
                } else if (this.status == 2) {//开发者
                    if (v.getId() == R.id.btn_yes) {
                        apioutsource_developerSubmitMilestone();
                    }
                } else if (this.status == 3 || this.status == 5) {
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                }
                break;
            case 54:
                if (this.status == 1) {//开发者
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                } else if (this.status == 3) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToMilestone();
                    }
                } else if (this.status == 4) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    }
                } else if (this.status == 5) {//项目经理
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToMilestone();
                    }
                } else if (this.status == 6) {//项目经理
                    if (v.getId() == R.id.btn_no) {
                        // The reject dialog is posted through the status view's queue with a 200
                        // ms delay, so it opens after the click has finished rather than inside
                        // it.
                        textViewStatus.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reject_milestone();
                            }
                        }, 200);
                    } else if (v.getId() == R.id.btn_yes) {//确认
                        confirm_milestone();
                    }
                }
                break;
            case 81:
                if (this.status == 3 || this.status == 4) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoFinish();
                    } else if (v.getId() == R.id.btn_yes) {
                        // Switches the host to the timeline first, then asks for confirmation. On
                        // confirm, the comment screen opens with flag 1 and request code 1000.
                        mDelegate.switchToTimeline();
                        showDialogComment(1);
                    }
                } else if (this.status == 5) {//项目经理
                    textViewStatus.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (this.status == 1) {//开发者
                    if (v.getId() == R.id.btn_no) {
                        apioutsource_hirerConfirmPrice();
                    }
                } else if (this.status == 3) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        showDialogDataPositive();
                    } else if (v.getId() == R.id.btn_yes) {
                        apioutsource_hirerConfirmPrice();
                    }
                }
                break;
            case 5:
                if (this.status == 1) {//开发者
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoDev();
                    } else if (v.getId() == R.id.btn_yes) {
                        // Accepting shows a confirmation that includes the project name and price.
                        // Only the positive button calls the delegate to accept, and cancel just
                        // dismisses.
                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                                .setMessage("确认接单:" + project.getPro_name() + " RMB" + project.getPro_price() + "元")
                                .setTitle("提示")
                                .setPositiveButton("确认接单", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        mDelegate.apioutsource_developerAcceptAppointment();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }
                break;
            case 6:
                if (this.status == 1 || this.status == 2) {//开发者
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.contact();
                    }
                } else if (this.status == 3) {//雇主
                    if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToMilestone();
                    }
                } else if (this.status == 4) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        reject_milestone();
                    } else if (v.getId() == R.id.btn_yes) {
                        // If is_paid is 0, the payment flow starts. Otherwise only the server-side
                        // pay confirmation is sent.
                        if (project.getIs_paid() == 0) {
                            initPay();
                        } else {
                            apioutsource_hirer_confirm_pay();
                        }
                    }
                } else if (this.status == 5 || this.status == 6) {//项目经理
                    if (v.getId() == R.id.btn_no) {
                        mDelegate.contact();
                    }
                }
                break;
            case 7:
                if (this.status == 1 || this.status == 2) {//开发者
                    if (v.getId() == R.id.btn_no) {
                        initProjectCommit();
                    } else if (v.getId() == R.id.btn_yes) {
                        // Finishing development goes through the server check in checkJone, which
                        // decides between a confirmation dialog and a progress-gated direct
                        // finish.
                        checkJone(ACCOMPLISH);
                    }
                } else if (this.status == 3 || this.status == 5) {//雇主,项目经理
                    if (v.getId() == R.id.btn_no) {
                        initProjectCommit();
                    } else if (v.getId() == R.id.btn_yes) {
                        initProjectCommit();
                    }
                } else if (this.status == 4 || this.status == 6) {//雇主,项目经理
                    if (v.getId() == R.id.btn_yes) {
                        initProjectCommit();
                    }
                }
                break;
            case 8:
                if (this.status == 3) {//雇主
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoFinish();
                    } else if (v.getId() == R.id.btn_yes) {
                        mDelegate.switchToTimeline();
                        showDialogComment(1);
                    }
                } else if (this.status == 5 || this.status == 6) {//项目经理
                    if (v.getId() == R.id.btn_no) {
                        showDialogNoFinishManager();
                    } else if (v.getId() == R.id.btn_yes) {
                        finishSubProjectByManager();
                    }
                }
                break;
            case 9:
                // Pro_status 9 reacts only to the hirer's primary button, which opens the comment
                // flow with its confirmation dialog.
                if (this.status == 3 && v.getId() == R.id.btn_yes) {//雇主
                    showDialogComment(1);
                }
                break;
            case 10:
            case 11:
                if (this.status == 3 || this.status == 4) {// 修改评价
                    showDialogComment(3);
                }
                break;
            default:
        }
    }

    private void apioutsource_developerSubmitMilestone() {
        // Asks the user to confirm before sending. Cancel passes a null listener and just closes
        // the dialog, and the request is sent only from the positive button.
        new AlertDialog.Builder(getContext())
                .setMessage("所有提交的里程碑都需要跟项目经理协商讨论，您是否已经跟项目经理确认")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProjectDetailBody body = new ProjectDetailBody();
                        body.pro_id = project.getPro_id();
                        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty baseResult, Response response) {
                                super.success(baseResult, response);
                                // Only a response status of 1 refreshes and shows the toast. Other
                                // statuses are silent here, and network failure is left to the
                                // base callback.
                                if (baseResult.getStatus() == 1) {
                                    apioutsource_projectDetail();
                                    ToastHelper.toast("提议流程成功，等待对方确认");
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                super.failure(retrofitError);
                            }
                        };
                        Api.getService().apioutsource_developerSubmitMilestone(body.getMap()).enqueue(callback);
                    }
                })
                .create().show();
    }

    //拒绝报价
    public void showDialogDataPositive() {
        // The body is built before the dialog is shown and captured by the listener, so the pro_id
        // is the one current when the dialog opened.
        final ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        AlertPositiveDialogData data = new AlertPositiveDialogData();
        data.setMessage("拒绝报价将结束本次项目发布，您确认要拒绝本次报价么？");
        data.setAlertDialogListener(new AlertPositiveDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener() {
                Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResult, Response response) {
                        super.success(baseResult, response);
                        if (baseResult.getStatus() == 1) {
                            apioutsource_projectDetail();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                    }
                };
                Api.getService().apioutsource_hirerRejectPrice(body.getMap()).enqueue(callback);
            }
        });
        // Shown through the child fragment manager, so the dialog's lifetime is tied to this
        // fragment.
        AlertPositiveDialogFragment dialog = new AlertPositiveDialogFragment();
        dialog.setmDialogData(data);
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * 编辑项目
     */
    public void initRecode() {
        // Delegates the edit screen to ProjectUtil with the current project.
        ProjectUtil.intoProjectEdit(getActivity(), project);
    }

    /**
     * 支付
     */
    public void initPay() {
        // Adds a discount line to the payment description only for VIP pricing. Otherwise desc
        // stays null.
        String extra = null;
        if (mProjectInfoResult.isVipPrice()) {
            // The doubled percent sign in the format yields a literal "%". For example, if
            // MoneyUtil returns "20", the text ends in "减免20%".
            extra = String.format(Locale.ENGLISH,
                    "会员折扣：平台服务费减免%s%%",
                    MoneyUtil.getHumanReadable(
                            getContext(),
                            mProjectInfoResult.getBasic().company_service_fee_rate_reduce)
            );
        }
        // Product type 2 with the project's id. The result comes back on REQUEST_CODE_FOR_COMMIT,
        // which onActivityResult answers with a refresh.
        new PayBuilder()
                .productId(project.getPro_id())
                .productType(2)
                .desc(extra)
                .start(this, REQUEST_CODE_FOR_COMMIT);
    }

    //接受报价
    public void apioutsource_hirerConfirmPrice() {
        // Sends pro_id to the accept-price endpoint. On status 1 it refreshes and toasts, and it
        // is used by both hirer and developer branches in pro_status 4.
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                    ToastHelper.toast("您已接受报价");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().apioutsource_hirerConfirmPrice(body.getMap()).enqueue(callback);
    }

    //同意调价 (重新报价)
    public void apioutsource_hirerReprice() {
        // Sends pro_id to the reprice endpoint. On status 1 it refreshes and toasts that a new
        // quote will follow.
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                    ToastHelper.toast("您已同意加价，平台将重新为您报价");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().apioutsource_hirerReprice(body.getMap()).enqueue(callback);
    }

    //开发完成
    public void apioutsource_developerFinish() {
        // Posts pro_id to the hirer confirm-finish endpoint. On status 1 it refreshes and then
        // shows an informational dialog with no listener attached.
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                    AlertPositiveDialogData data = new AlertPositiveDialogData();
                    data.setMessage("恭喜项目成功完成！我们将在一个工作日内付款给开发者。希望客栈的服务让您满意。还请您给开发者打个分吧。");
                    AlertPositiveDialogFragment dialog = new AlertPositiveDialogFragment();
                    dialog.setmDialogData(data);
                    dialog.show(getChildFragmentManager(), "");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().apioutsource_hirerConfirmFinish(body.getMap()).enqueue(callback);
    }

    //申请仲裁
    public void apioutsource_developerArbitrate() {
        // Sends pro_id to the arbitration endpoint and refreshes on status 1. No confirmation
        // dialog is shown first.
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().apioutsource_developerArbitrate(body.getMap()).enqueue(callback);
    }

    //确认流程
    public void confirm_milestone() {
        // Confirms the proposed milestones only after an extra dialog, and sends the request
        // through ApiV2.
        new AlertDialog.Builder(getContext())
                .setMessage("确认流程后，开发者需要严格按照提议的里程碑进行开发，请您再次确认是否同意开发者的提议？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProjectDetailRequest body = new ProjectDetailRequest();
                        body.pro_id = project.getPro_id();
                        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty baseResult, Response response) {
                                super.success(baseResult, response);
                                // Skips the refresh and toast when the fragment has been destroyed
                                // while the request was in flight.
                                if (isDestroy) return;
                                if (baseResult.getStatus() == 1) {
                                    apioutsource_projectDetail();
                                    ToastHelper.toast("您已确认开发流程");
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                super.failure(retrofitError);
                            }
                        };
                        ApiV2.getService().confirm_milestone(body.getMap()).enqueue(callback);
                    }
                })
                .create().show();
    }

    /**
     * 拒绝流程
     */
    public void reject_milestone() {
        // Opens the reject dialog. The right button sends the typed reason to ApiV2's
        // reject_milestone.
        new RejectMilestoneDialog(getContext())
                .setLeftButton("取消", null)
                .setRightButton("确定", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The dialog is dismissed before validation, so when checkParams fails the
                        // dialog is already closed and nothing is sent.
                        dialog.dismiss();
                        RejectMilestoneDialog rejectMilestoneDialog = (RejectMilestoneDialog) dialog;

                        if (!rejectMilestoneDialog.checkParams()) return;
                        ProjectDetailRequest body = new ProjectDetailRequest();

                        body.pro_id = project.getPro_id();
                        // The reason is the dialog's content, read after checkParams has passed.
                        body.reason = rejectMilestoneDialog.getContent();
                        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty baseResult, Response response) {
                                super.success(baseResult, response);
                                if (isDestroy) return;
                                if (baseResult.getStatus() == 1) {
                                    apioutsource_projectDetail();
                                    ToastHelper.toast("您已拒绝开发流程");
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                super.failure(retrofitError);
                            }
                        };
                        ApiV2.getService().reject_milestone(body.getMap()).enqueue(callback);
                    }
                })
                .show();
    }


    //确认付款
    public void apioutsource_hirer_confirm_pay() {
        // Uses the ApiV2 service with an Api callback type. On status 1 it refreshes, unless the
        // fragment was destroyed first.
        ProjectDetailRequest body = new ProjectDetailRequest();
        body.pro_id = project.getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (isDestroy) return;
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        ApiV2.getService().apioutsource_hirer_confirm_pay(body.getMap()).enqueue(callback);
    }

    //继续开发
    public void apioutsource_developerContinue() {
        // Sends pro_id to continue development and refreshes on status 1.
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (isDestroy) return;
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().apioutsource_developerContinue(body.getMap()).enqueue(callback);
    }

    //拒绝接单
    public void showDialogNoDev() {
        // Declines the appointment with a required reason. An empty entry shows a toast instead of
        // sending a request.
        EditDialogData data = new EditDialogData();
        data.setIsHint(true);
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String content) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case sends
                // nothing.
                if (!TextUtils.isEmpty(content)) {
                    ProjectDetailBody body = new ProjectDetailBody();
                    body.pro_id = project.getPro_id();
                    body.reason = content;
                    Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(BaseResulty baseResult, Response response) {
                            super.success(baseResult, response);
                            if (baseResult.getStatus() == 1) {
                                ToastHelper.toast("您已拒绝接单");
                                apioutsource_projectDetail();
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                        }
                    };
                    Api.getService().apioutsource_developerRejectAppointment(body.getMap()).enqueue(callback);
                } else {
                    ToastHelper.toast("请输入拒绝原因");
                }
            }
        });
        data.setMessage("请输入拒绝原因");
        EditDialogFragment dialog = new EditDialogFragment();
        dialog.setmDialogData(data);
        dialog.show(getChildFragmentManager(), "");
    }

    //拒绝加价
    public void showDialogNoPraise() {
        // Confirming ends the publication through the reject-reprice endpoint. On status 1 it
        // refreshes and shows a toast.
        AlertPositiveDialogData data = new AlertPositiveDialogData();
        data.setMessage("拒绝加价将结束本次项目发布，您确认要拒绝加价么？");
        data.setAlertDialogListener(new AlertPositiveDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener() {
                final ProjectDetailBody body = new ProjectDetailBody();
                body.pro_id = project.getPro_id();
                Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResult, Response response) {
                        super.success(baseResult, response);
                        if (baseResult.getStatus() == 1) {
                            apioutsource_projectDetail();
                            ToastHelper.toast("您已拒绝加价，结束本次项目");
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                    }
                };
                Api.getService().apioutsource_hirerRejectReprice(body.getMap()).enqueue(callback);
            }
        });
        AlertPositiveDialogFragment dialog = new AlertPositiveDialogFragment();
        dialog.setmDialogData(data);
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * 雇主拒绝完成
     */
    public void showDialogNoFinish() {
        // Hirer declines completion with a required reason, sent to ApiV2's hirer reject-finish
        // endpoint. An empty reason only shows a toast.
        EditDialogData data = new EditDialogData();
        data.setIsHint(true);
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String content) {
                if (!TextUtils.isEmpty(content)) {
                    ProjectDetailRequest body = new ProjectDetailRequest();
                    body.pro_id = project.getPro_id();
                    body.reason = content;
                    Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(final BaseResulty baseResult, Response response) {
                            super.success(baseResult, response);
                            if (isDestroy) return;
                            if (baseResult.getStatus() == 1) {
                                apioutsource_projectDetail();
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                        }
                    };
                    ApiV2.getService().project_hirer_reject_finish(body.getMap()).enqueue(callback);
                } else {
                    ToastHelper.toast("请输入拒绝原因");
                }
            }
        });
        data.setMessage("请输入拒绝原因");
        EditDialogFragment dialog = new EditDialogFragment();
        dialog.setmDialogData(data);
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * 项目经理拒绝完成
     */
    public void showDialogNoFinishManager() {
        // Manager declines completion with a required reason, sent to ApiV2's manager
        // reject-finish endpoint. An empty reason only shows a toast.
        EditDialogData data = new EditDialogData();
        data.setIsHint(true);
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String content) {
                if (!TextUtils.isEmpty(content)) {
                    ProjectDetailRequest body = new ProjectDetailRequest();
                    body.pro_id = project.getPro_id();
                    body.reason = content;
                    Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(BaseResulty baseResult, Response response) {
                            super.success(baseResult, response);
                            if (isDestroy) return;
                            if (baseResult.getStatus() == 1) {
                                apioutsource_projectDetail();
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                        }
                    };
                    ApiV2.getService().manager_reject_finish(body.getMap()).enqueue(callback);
                } else {
                    ToastHelper.toast("请输入拒绝原因");
                }
            }
        });
        data.setMessage("请输入拒绝原因");
        EditDialogFragment dialog = new EditDialogFragment();
        dialog.setmDialogData(data);
        dialog.show(getChildFragmentManager(), "");
    }


    /**
     * 显示评分页面
     * 1：去评分 2：去反馈评价 3：去修改评价
     */
    public void showDialogComment(final int flag) {

        // Only flag 1 asks for confirmation first, because confirming ends the project and settles
        // payment. Flags 2 and 3 open the comment screen directly.
        if (flag == 1) {
            NormalDialog normalDialog = new NormalDialog(getContext());
            normalDialog.setMessage("确认完成，表示当前项目结束，平台将结算开发者费用，请您再次确认是否项目完成？");
            normalDialog.setLeftButton("取消", null);
            normalDialog.setRightButton("确认", new NormalDialog.Callback() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                    gotoComment(flag);
                }
            });
            normalDialog.show();

        } else {
            gotoComment(flag);
        }
    }

    /**
     * Starts the comment screen with a request code chosen by flag, and onActivityResult reacts by
     * code.
     */
    private void gotoComment(int flag) {
        Intent intent = new Intent(getActivity(), ProjectCommentActivity.class);
        // The project is passed as an object extra, unlike the details and milestone screens,
        // which receive JSON strings.
        intent.putExtra("project", project);
        intent.putExtra("flag", flag);
        intent.putExtra("status", project.getPro_status());
        // Flag 2 uses 1004, flag 1 uses 1000 and flag 3 uses 1010. Any other flag starts nothing.
        if (flag == 2) {
            startActivityForResult(intent, 1004);
        } else if (flag == 1) {
            startActivityForResult(intent, 1000);
        } else if (flag == 3) {
            startActivityForResult(intent, 1010);
        }
    }

    /**
     * Called after the first comment returns. It refreshes, then offers a private feedback round:
     * "反馈" reopens comments with flag 2, and "无" shows the coupon notice if one is stored.
     */
    public void fankui() {
        apioutsource_projectDetail();
        new CommandDialog(getActivity())
                .confirmText("反馈")
                .cancelText("无")
                .confirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //2：去反馈评价
                        showDialogComment(2);
                    }
                }).cancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A non-empty "cash_data" value is parsed as HireFinishCommitVO, and its coupon
                // amount goes into the message. initPopRights then clears the value, so the notice
                // appears once.
                if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(getActivity(), "cash_data").toString())) {
                    String temp = "成功完成项目，获得" + new Gson().fromJson(CoolSPUtil.getDataFromLoacl(getActivity(), "cash_data").toString(), HireFinishCommitVO.class).getCash_coupon_delivered().getAmount() + "元现金券一张！现金券使用规则可前往企业权益查看";
                    initPopRights(temp);
                }
            }
        })
                .title("提交成功！")
                .message("如果您希望仅向客栈反馈一些评价，不向开发者公开，请点击\"反馈\"。")
                .show();
    }

    /**
     * Only forwards to the delegate. The buttons change only when the host calls refreshAction
     * again with new data.
     */
    public void apioutsource_projectDetail() {
        mDelegate.refreshData();
    }

    /**
     * Must be called before the fragment receives data or clicks.
     */
    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Implemented by the host screen. It supplies contact, tab switching, development-flow display
     * and progress, and reloads for data, milestones and timeline.
     */
    public interface Delegate {
        void contact();

        void refreshData();

        void refreshMilestone();

        void apioutsource_developerAcceptAppointment();

        void showDevFlow();

        /**
         * Expected as a fraction from 0 to 1. showProcess multiplies it by screen width and by
         * 100, and checkJone needs it to reach 100 whole percent.
         */
        float getProgress();

        void switchToTimeline();

        void switchToMilestone();

        void refreshTimeline();
    }

    /**
     * Dispatches by request code in this order, and the first matching branch wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results do nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Sends the returned "result" string as the id along with the API host. The default
        // callback adds no success handling.
        if (requestCode == REQUESTCODE_CUPTURE) {
            String result = data.getStringExtra("result");
            GoBody body = new GoBody();
            body.id = result;
            body.url = Api.HOST_API;
            final Api.BaseCallback<BaseResulty> baseCallback = new Api.BaseCallback<>();
            Api.getService().apiwormhole_go(body.getMap()).enqueue(baseCallback);
        } else if (requestCode == 1000) {
            fankui();
        } else if (requestCode == 1004) {
            apioutsource_projectDetail();
            if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(getActivity(), "cash_data").toString())) {
                String temp = "成功完成项目，获得" + new Gson().fromJson(CoolSPUtil.getDataFromLoacl(getActivity(), "cash_data").toString(), HireFinishCommitVO.class).getCash_coupon_delivered().getAmount() + "元现金券一张！现金券使用规则可前往企业权益查看";
                initPopRights(temp);
            }
        } else if (requestCode ==  getRequestCode(1)) {// 提交进度
            mDelegate.refreshTimeline();
        } else if (requestCode == getRequestCode(REQUEST_CODE_FOR_ADD_MILESTONE)) {// 添加里程碑
            apioutsource_projectDetail();
        } else if (requestCode == REQUEST_CODE_FOR_EVALUATION) {// 提交评价
            apioutsource_projectDetail();
            //评价proginn
            if (!PrefsHelper.getBooleanPref(getContext(), "key_has_comment_galvirex", false)) {
                AppScoreDialog.show(getActivity());
                PrefsHelper.savePref(getContext(), "key_has_comment_galvirex", true);
            }
        } else if (requestCode == REQUEST_CODE_FOR_COMMIT) {
            apioutsource_projectDetail();
        } else if (requestCode == REQUEST_CODE_FOR_INTERVIEW) {
            apioutsource_projectDetail();
        }
    }


    /**
     * Manager confirms completion through ApiV2. On status 1 it refreshes and shows a stored
     * coupon notice if present.
     */
    private void finishSubProjectByManager() {
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                if (isDestroy) return;
                if (baseResult.getStatus() == 1) {
                    apioutsource_projectDetail();
                    if (!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(getActivity(), "cash_data").toString())) {
                        String temp = "成功完成项目，获得" + new Gson().fromJson(CoolSPUtil.getDataFromLoacl(getActivity(), "cash_data").toString(), HireFinishCommitVO.class).getCash_coupon_delivered().getAmount() + "元现金券一张！现金券使用规则可前往企业权益查看";
                        initPopRights(temp);
                    }
                }
            }
        };
        // The request object is built from pro_id alone.
        ApiV2.getService().finishSubProjectByManager(new FinishSubProjectByManagerlRequest(project.getPro_id()).getMap()).enqueue(callback);
    }

    /**
     * Shows the progress bar only when pro_status is 7 and status is 1, 3 or 5. Other cases leave
     * it hidden by the earlier hideView.
     */
    public void setProcess() {
        if (project.getPro_status() == 7) {
            switch (status) {
                case 1://开发者
                case 3: //雇主
                case 5://项目经理
                    showProcess();
                    break;
            }
        }
    }

    /**
     * Sizes the bar as a share of screen width and labels it. It does nothing when the fragment is
     * detached.
     */
    public void showProcess() {
        if (getActivity() == null) {
            return;
        }
        float progress = mDelegate.getProgress();
        viewContainerProcess.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewProcess.getLayoutParams();
        // Width in pixels is the app's screen width times progress. For example, 1080 px at 0.5
        // gives 540 px, and the label shows 50%.
        layoutParams.width = (int) (MyApp.sWidthPix * progress);
        viewProcess.setLayoutParams(layoutParams);
        textViewProcess.setText("开发中（完成" + (int) (progress * 100) + "%）");
        // A click on the bar reaches onClick's rl_process branch, which switches to the milestone
        // tab.
        viewContainerProcess.setOnClickListener(this);
    }

    /**
     * Clears "cash_data" before showing the notice, so callers that check for a non-empty value
     * will not show the same coupon twice.
     */
    public void initPopRights(String temp) {
        CoolSPUtil.insertDataToLoacl(getActivity(), "cash_data", "");
        new CommandDialog(getActivity())
                .confirmText("前往企业权益")
                .cancelText("取消")
                .confirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getActivity(), CompanyRightsActivity.class));
                    }
                }).title("提示").message(temp)
                .show();
    }

    public interface JoneConfirm {
        void accomplishJone();
    }

    /**
     * Progress submission also goes through the server check first.
     */
    private void initProjectCommit() {
        checkJone(SUBMITSCHEDULE);
    }


    /**
     * Asks the server whether this project's action must be done on the PC client, then runs the
     * action picked by type. Type 1 and the project id are sent every time.
     */
    private void checkJone(final int type) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("type", 1);
        builder.put("project_id", project.getPro_id());
        ApiV2.getService().checkJone(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CheckJoneBean>>() {
            @Override
            public void success(BaseResulty<CheckJoneBean> baseResult, Response response) {
                super.success(baseResult, response);
                // An unsuccessful response shows the server's info text, and no action runs.
                if (!baseResult.isSuccess()) {
                    com.galvirex.helper.ToastHelper.showToash("" + baseResult.getInfo());
                    return;
                }
                // True means the action is redirected: the add and submit paths only show a toast,
                // and finishing uses a confirmation dialog.
                boolean resultCode = baseResult.getData().isResultCode();
                switch (type) {
                    case ADDMILEAGE:
                        if (resultCode) {
                            ToastHelper.toast("请前往PC端提交");
                        } else {
                            // Opens the add-milestone screen only while a project is set.
                            if (project != null) {
                                addMilestone();
                            }
                        }
                        break;
                    case SUBMITSCHEDULE:
                        if (resultCode) {
                            com.galvirex.helper.ToastHelper.showToash("请前往PC端提交进度");
                        } else {
                            Intent intent = new Intent(getActivity(), ProjectCommitActivity.class);
                            intent.putExtra("pro_id", project.getPro_id());
                            // getRequestCode(1) here pairs with the matching branch in
                            // onActivityResult, which reloads the timeline.
                            startActivityForResult(intent, getRequestCode(1));
                        }
                        break;
                    case ACCOMPLISH:
                        if (resultCode) {
                            // The dialog's callback runs the same finish path as the direct branch
                            // below.
                            new DialogAccomplish(requireActivity(), () -> {
                                apioutsource_developerFinishProject();
                            }).show();
                        } else {
                            // Progress is truncated to whole percent and must equal 100. For
                            // example, 0.99 gives 99 and is refused with a toast, while 1.0 gives
                            // 100 and proceeds.
                            if ((int) (mDelegate.getProgress() * 100) != 100) {
                                ToastHelper.toast("请确认里程碑已全部完成");
                                return;
                            }
                            apioutsource_developerFinishProject();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<CheckJoneBean>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                com.galvirex.helper.ToastHelper.showToash("" + throwable.getMessage());
            }
        });
    }


    /**
     * Passes the project as JSON, and the result is matched through
     * getRequestCode(REQUEST_CODE_FOR_ADD_MILESTONE).
     */
    private void addMilestone() {
        Intent intent = new Intent(getActivity(), ProjectProcessAddActivity.class);
        intent.putExtra("project", new Gson().toJson(project));
        startActivityForResult(intent, getRequestCode(REQUEST_CODE_FOR_ADD_MILESTONE));
    }

    /**
     * 完成项目
     */
    private void apioutsource_developerFinishProject() {
        // When the appointed uid equals the manager uid, the finish request is sent directly.
        // TextUtils.equals also treats two nulls as equal. Otherwise the developer must first rate
        // the project manager.
        if (TextUtils.equals(project.getPro_appoint_uid(), project.getRole_info().getManager_uid())) {
            ProjectDetailBody body = new ProjectDetailBody();
            body.pro_id = project.getPro_id();
            Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty baseResult, Response response) {
                    super.success(baseResult, response);
                    if (baseResult.getStatus() == 1) {
                        apioutsource_projectDetail();
                        // A manager_uid of exactly "0" names the demand side in the toast. Any
                        // other value, including empty, names the project manager.
                        if (!TextUtils.isEmpty(project.getRole_info().getManager_uid()) && project.getRole_info().getManager_uid().equalsIgnoreCase("0")) {
                            ToastHelper.toast("您已提交开发完成，我们将提醒需求方尽快确认");
                        } else
                            ToastHelper.toast("您已提交开发完成，我们将提醒项目经理尽快确认");
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                }
            };
            Api.getService().apioutsource_developerFinishProject(body.getMap()).enqueue(callback);
        } else {
            //评价项目经理
            Intent intent = new Intent(getContext(), ProjectEvaluationActivity.class);
            intent.putExtra("project", GsonUtils.toJson(project));
            startActivityForResult(intent, REQUEST_CODE_FOR_EVALUATION);
        }
    }
}
