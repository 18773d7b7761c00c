/*
 * Shows the status line, a countdown and the action buttons for one hire order, and carries out
 * the action a tapped button stands for. refreshAction takes the Hire and a display mode, derives
 * the viewer's role, and picks labels and styles per status. onClick reads the same status and
 * role, and for the secondary button its label, to call the matching ApiV2 endpoint, open a dialog
 * or start another activity. Successful actions and returning activities call onOperationSuccess,
 * which asks the host HireDetailsActivity to reload through hireDateil. A Handler ticks the accept
 * and pay countdowns once a second, and a developer's acceptance also creates a three-member group
 * chat and binds its id to the hire.
 */
package com.galvirex.hire.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.caltabex.dialog.CommandDialog;
import com.google.gson.Gson;
import com.belveren.pushlibrary.base.IUIKitCallBack;
import com.belveren.pushlibrary.modules.chat.GroupChatManagerKit;
import com.belveren.pushlibrary.modules.group.info.GroupInfo;
import com.belveren.pushlibrary.modules.group.member.GroupMemberInfo;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.ProjectCommentActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.base.Constant;
import com.galvirex.dialog.AlertPositiveDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.AppScoreDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.hire.detail.milestone.AddMilestoneActivity;
import com.galvirex.hire.edithire.ConfirmHireModificationActivity;
import com.galvirex.hire.progress.AddProgressActivity;
import com.galvirex.hire.refund.HireRefundActivity;
import com.galvirex.hire.refund.HireRefundReviewActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.CreatGroup;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireDateilRequest;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.ReceiptLimitTipDialogHelper;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The AlertPositiveDialogFragment.AlertDialogListener contract is met only by onPositiveListener,
 * which opens an app market.
 */
public class HireActionFragment extends BaseFragment implements AlertPositiveDialogFragment.AlertDialogListener {
    /**
     * Message.what codes for the accept and the pay countdown. Each code keeps ticking only while
     * the hire has status 1 or 3 respectively.
     */
    private static final int MSG_COUNT_DOWN = 1000;
    private static final int MSG_COUNT_DOWN_PAY = 2000;

    private TextView mTextViewStatus;
    private TextView mTextViewTime;
    private HireDateilRequest mRequest;
    /**
     * Holds either hire or dev, set from mHire.is_developer() on every refreshAction. onClick
     * relies on the value from the last refresh.
     */
    private int role;
    /**
     * onActivityResult answers this request code by starting payment again.
     */
    private static final int request_confirm_order = 100;
    /**
     * Set once the view exists. Until then refreshAction only stores its arguments, and
     * onViewCreated replays them.
     */
    private boolean mHasInflated;
    /**
     * onActivityResult reloads the hire for REQUEST_CODE_ARBITRATE and REQUEST_CODE_FOR_MILESTONE.
     * The edition and refund-review codes are passed when starting those screens.
     */
    private static final int REQUEST_CODE_ARBITRATE = 9000;
    private static final int REQUEST_CODE_FOR_CONFIRM_EDITION = 19000;
    private static final int REQUEST_CODE_FOR_MILESTONE = 19001;
    private static final int REQUEST_CODE_FOR_REFUND_REVIEW = 19002;
    /**
     * Display modes for refreshAction. MODE_MILESTONE hides the status text and is the only mode
     * in which the add-milestone button can appear; the other two keep the status text visible.
     */
    public static final int MODE_TIME_LINE = 0;
    public static final int MODE_MILESTONE = 1;
    public static final int MODE_ORDER_DETAIL = 2;
    /**
     * Values of role: hire when is_developer() is false, dev when it is true.
     */
    public static final int hire = 1;
    public static final int dev = 2;
    /**
     * onClick compares buttonNo's current text against these labels, so they double as action
     * keys. Changing either string, or the literal labels set in refreshAction, changes which
     * branch a tap takes.
     */
    private static final String TEXT_PROCESS = "提交进度";
    private static final String TEXT_CONTACT = "联系对方";
    private int mMode = MODE_TIME_LINE;

    /**
     * Package-private so the generated ViewBinder in the same package can assign it directly. It
     * is filled by ButterKnife.bind in onCreateView.
     */
    Button mBtnConfirmEdition;

    Button mBtnAddMilestone;

    /**
     * Fixed group type and join type handed to every group chat created after a developer accepts.
     */
    private String mGroupType = "Public";
    private int mJoinTypeIndex = 0;

    /**
     * Makes createGroupChat ignore a second call while a creation is still pending. Both result
     * callbacks clear it.
     */
    boolean mCreating = false;

    /**
     * Drives both countdowns. msg.arg1 is the remaining seconds; each tick shows it and posts a
     * copy with arg1 one lower after 1000 ms. For example, an accept_timer of 3 shows 3, 2 and 1
     * over three seconds, then the arg1 == 0 message hides the time and reloads the hire. The loop
     * also ends with a reload if the hire's status no longer matches the message code.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Without a view or a hire, the tick only hides the time and stops the loop without
            // posting again.
            if (mTextViewTime != null && mHire != null) {
                // arg1 > 0 is tested first, then the code-and-status pair decides whether this
                // timer may continue.
                if (msg.arg1 > 0 && (msg.what == MSG_COUNT_DOWN && mHire.getStatus() == 1 || msg.what == MSG_COUNT_DOWN_PAY && mHire.getStatus() == 3)) {
                    if (mTextViewTime.getVisibility() != View.VISIBLE) {
                        mTextViewTime.setVisibility(View.VISIBLE);
                    }
                    mTextViewTime.setText(ProjectInfoResult.Countdown.getCOuntdown(msg.arg1));
                    int what = msg.what;
                    // A new Message is built because the Looper recycles the one being handled
                    // once handleMessage returns.
                    Message message = new Message();
                    message.arg1 = msg.arg1 - 1;
                    message.what = what;
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    mTextViewTime.setVisibility(View.GONE);
                    onOperationSuccess();
                }
            } else {
                if (mTextViewTime != null) {
                    mTextViewTime.setVisibility(View.GONE);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_hire_action, container, false);
        // Runs the generated binder, which fills mBtnConfirmEdition and mBtnAddMilestone and
        // routes their taps to onClick.
        ButterKnife.bind(this, mView);

        // One request object per view, reused for every action call. refreshAction sets its id,
        // and the reject dialogs set its reason, which then stays on it.
        mRequest = new HireDateilRequest();

        mTextViewStatus = (TextView) mView.findViewById(R.id.tv_status);
        mTextViewTime = (TextView) mView.findViewById(R.id.tv_time);
        // buttonNo and buttonYes are wired by hand to the same onClick, so that method is the
        // single dispatcher for all four buttons.
        this.buttonNo = (Button) mView.findViewById(R.id.btn_no);
        this.buttonNo.setOnClickListener(this);
        this.buttonYes = (Button) mView.findViewById(R.id.btn_yes);
        this.buttonYes.setOnClickListener(this);


        // The view starts in the empty state until refreshAction supplies a hire.
        hideView();


        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHasInflated = true;
        // Replays a refreshAction or setHire call that arrived before the view existed, using the
        // stored mode.
        if (mHire != null) {
            refreshAction(mHire, mMode);
        }
    }

    /**
     * Resets to the baseline state: status text shown, countdown and both action buttons hidden.
     * refreshAction calls it before choosing what to show again.
     */
    public void hideView() {
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewTime.setVisibility(View.GONE);
        buttonNo.setVisibility(View.GONE);
        buttonYes.setVisibility(View.GONE);
    }

    /**
     * Stores the hire and mode, then rebuilds the action area in order: role, status text, a
     * per-status button setup, the edit-confirmation state, and finally styling rules that depend
     * on which buttons ended up visible. Each call starts again from hideView's state, so it can
     * be called repeatedly.
     */
    public void refreshAction(Hire hireInfo, int mode) {
        mHire = hireInfo;
        mMode = mode;
        if (!mHasInflated) {
            return;
        }
        // Hidden here and possibly shown again by updateEditHireOperation further down.
        mBtnConfirmEdition.setVisibility(View.GONE);
        // Every later action call sends this id through mRequest.
        mRequest.id = this.mHire.getId();
        if (mHire.is_developer()) {
            role = dev;
        } else {
            role = hire;
        }
        hideView();

        // In milestone mode the status line gives way to the add-milestone button, which also
        // needs canEditMilestone().
        mTextViewStatus.setVisibility(mode == MODE_MILESTONE ? View.GONE : View.VISIBLE);
        mBtnAddMilestone.setVisibility(mHire.canEditMilestone() && mode == MODE_MILESTONE ? View.VISIBLE : View.GONE);
        // The status text comes from a helper keyed on side, status and pay_timer. When the helper
        // yields null or empty, it falls back to the server's status_name.
        String text = GalvirexUtil.getHireStatusName(mHire.is_developer(), mHire.getStatus(), mHire.getPay_timer());
        if (TextUtils.isEmpty(text)) {
            text = mHire.getStatus_name();
        }
        mTextViewStatus.setText(text);
        // Each case sets labels, visibility and colours for the viewer's role. Statuses without a
        // case, and roles a case ignores, leave both buttons hidden for the fallback below.
        switch (mHire.getStatus()) {
            case 1:
                if (role == hire) {
                    // While the accept timer runs, the hirer gets no buttons, only the countdown.
                    // removeMessages first keeps repeated refreshes from starting parallel tick
                    // chains.
                    if (mHire.getAccept_timer() > 0) {
                        handler.removeMessages(MSG_COUNT_DOWN);
                        Message message = new Message();
                        message.arg1 = mHire.getAccept_timer();
                        message.what = MSG_COUNT_DOWN;
                        handler.sendMessage(message);
                    } else {
                        buttonYes.setText("催他回应");
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonNo.setVisibility(View.VISIBLE);
                        buttonNo.setText("取消预约");
                        buttonNo.setBackgroundColor(0xffeeeeee);
                        buttonNo.setTextColor(0xff666666);
                    }
                } else if (role == dev) {
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonYes.setText("接受");
                    if (isAdded()) {
                        buttonYes.setBackgroundColor(getResources().getColor(R.color.app_color));
                    }
                    buttonYes.setTextColor(0xffffffff);
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonNo.setText("拒绝");
                    buttonNo.setBackgroundColor(0xffeeeeee);
                    buttonNo.setTextColor(0xff666666);
                }
                break;
            case 3:
                if (role == hire) {
                    // Unlike the accept countdown, the pay countdown runs alongside the pay and
                    // cancel buttons.
                    if (mHire.getPay_timer() > 0) {
                        handler.removeMessages(MSG_COUNT_DOWN_PAY);
                        Message message = new Message();
                        message.arg1 = mHire.getPay_timer();
                        message.what = MSG_COUNT_DOWN_PAY;
                        handler.sendMessage(message);
                    }
                    buttonYes.setText("付款");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonNo.setText("取消预约");
                    buttonNo.setBackgroundColor(0xffeeeeee);
                    buttonNo.setTextColor(0xff666666);

                } else if (role == dev) {
                    // While the hirer can still pay, the developer gets no buttons here and ends
                    // up with only the contact fallback.
                    if (mHire.getPay_timer() > 0) {
                        break;
                    }
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonNo.setText("取消预约");
                    buttonNo.setBackgroundColor(0xffeeeeee);
                    buttonNo.setTextColor(0xff666666);
                }

                break;
            case 4:
                if (role == dev) {
                    buttonYes.setText("提交完工");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonNo.setText("提交进度");
                    buttonNo.setBackgroundColor(0xffdeedff);
                    buttonNo.setTextColor(0xff308eff);
                } else if (role == hire) {
                    // canApplyRefund decides whether the hirer sees progress plus a refund button,
                    // or progress alone on buttonNo.
                    if (mHire.canApplyRefund) {
                        buttonYes.setText(TEXT_PROCESS);
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonNo.setVisibility(View.VISIBLE);
                        buttonNo.setText("申请退款");
                        buttonNo.setBackgroundColor(0xffeeeeee);
                        buttonNo.setTextColor(0xff666666);
                    } else {
                        buttonNo.setText(TEXT_PROCESS);
                        buttonNo.setVisibility(View.VISIBLE);
                        buttonNo.setBackgroundColor(0xffdeedff);
                        buttonNo.setTextColor(0xff308eff);
                    }
                }
                break;
            case 5:
                if (role == hire) {
                    buttonYes.setText("评价");
                    buttonYes.setVisibility(View.VISIBLE);
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonNo.setText("拒绝");
                    buttonNo.setBackgroundColor(0xffeeeeee);
                    buttonNo.setTextColor(0xff666666);
                }
                break;
            case 6:
                if (role == dev) {
                    buttonYes.setText("继续开发");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (role == hire) {
                    buttonNo.setVisibility(View.VISIBLE);
                    buttonNo.setText("修改评价");
                    buttonNo.setBackgroundColor(0xffdeedff);
                    buttonNo.setTextColor(0xff308eff);
                    buttonYes.setText("还要雇他");
                    buttonYes.setVisibility(View.VISIBLE);
                }


                break;
            case 8:
            case 11:
                // Only the side that did not apply for the refund can open the application, while
                // both sides get the contact button.
                if (!mHire.isRefundApplier) {
                    buttonYes.setText("查看申请");
                    buttonYes.setVisibility(View.VISIBLE);
                }
                buttonNo.setVisibility(View.VISIBLE);
                buttonNo.setText(TEXT_CONTACT);
                buttonNo.setBackgroundColor(0xffdeedff);
                buttonNo.setTextColor(0xff308eff);

                break;


        }


        // Runs after the switch so that an edit awaiting agreement can replace the status text
        // chosen above.
        updateEditHireOperation();

        // Fallback: from here on buttonNo is always visible, showing TEXT_CONTACT if no case set
        // it.
        if (buttonNo.getVisibility() != View.VISIBLE) {
            buttonNo.setVisibility(View.VISIBLE);
            buttonNo.setText(TEXT_CONTACT);
            buttonNo.setBackgroundColor(0xffdeedff);
            buttonNo.setTextColor(0xff308eff);
        }
        // A lone buttonNo gets the app colour with white text. Example: status 4, hirer,
        // canApplyRefund false leaves only the progress button, which takes this style.
        if (buttonNo.getVisibility() == View.VISIBLE && buttonYes.getVisibility() != View.VISIBLE) {
            if (isAdded()) {
                // getResources needs the fragment attached; when detached, only the text colour
                // changes.
                buttonNo.setBackgroundColor(getResources().getColor(R.color.app_color));
            }
            buttonNo.setTextColor(0xffffffff);
        }

        // When the edit-confirmation button is showing and only one of the pair is visible, that
        // button is restyled to the 0xffdeedff/0xff308eff look, overriding the app colour set just
        // above.
        if (mBtnConfirmEdition.getVisibility() == View.VISIBLE && (buttonNo.getVisibility() != View.VISIBLE || buttonYes.getVisibility() != View.VISIBLE)) {
            if (buttonYes.getVisibility() == View.VISIBLE) {
                buttonYes.setBackgroundColor(0xffdeedff);
                buttonYes.setTextColor(0xff308eff);
            } else {
                buttonNo.setBackgroundColor(0xffdeedff);
                buttonNo.setTextColor(0xff308eff);
            }
        }
    }

    /**
     * Only an edit that still needs agreement changes anything. Its author sees a waiting text,
     * while the other side sees the plain status name and the confirm-edition button.
     */
    private void updateEditHireOperation() {
        if (mHire.editInfo == null) {
            return;
        }

        if (mHire.editInfo.needAgree()) {
            if (isEditBySelf()) {
                mTextViewStatus.setText("等待对方确认");
            } else {
                mTextViewStatus.setText(mHire.getStatus_name());

                mBtnConfirmEdition.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Compares the edit's uid with the logged-in user's uid from UserPref; TextUtils.equals treats
     * two nulls as equal.
     */
    private boolean isEditBySelf() {
        return TextUtils.equals(mHire.editInfo.uid, UserPref.readUserInfo().getUid());
    }

    /**
     * Dispatches in order: the confirm-edition button, buttonNo by its current label, the
     * add-milestone button, and finally a switch on status and role using the ids btn_yes and
     * btn_no. The label checks come first, so a buttonNo showing TEXT_CONTACT or TEXT_PROCESS is
     * handled there whatever the status.
     */
    @Override
    public void onClick(View v) {
        // BaseFragment sees the tap first, and this method still continues afterwards.
        super.onClick(v);

        if (v.getId() == R.id.btn_confirm_edition) {
            ConfirmHireModificationActivity.startForResult(getActivity(), mHire, mHire.editInfo, REQUEST_CODE_FOR_CONFIRM_EDITION);
            return;
        }

        // The label must match the constant exactly for the shortcut to apply.
        if (v.getId() == buttonNo.getId()) {
            if (TextUtils.equals(buttonNo.getText().toString(), TEXT_CONTACT)) {
                // mDelegate must have been set through setDelegate before any contact tap.
                mDelegate.contactMember();
                return;
            } else if (TextUtils.equals(buttonNo.getText(), TEXT_PROCESS)) {
                addProgress();
                return;
            }

        }

        if (v == mBtnAddMilestone) {
            AddMilestoneActivity.startActivityForResult(getActivity(), null, mHire, REQUEST_CODE_FOR_MILESTONE);
            return;
        }

        switch (mHire.getStatus()) {
            case 1:
                if (role == hire) {

                    // Taps are ignored while the accept countdown runs.
                    if (mHire.getAccept_timer() > 0) {
                        return;
                    }
                    if (v.getId() == R.id.btn_yes) {

                        // The action callbacks share a pattern: stop if the fragment was destroyed
                        // meanwhile, and reload only when the server returns status 1.
                        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                            @Override
                            public void success(BaseResulty baseResulty, Response response) {
                                super.success(baseResulty, response);

                                if (isDestroy) {
                                    return;
                                }

                                if (baseResulty.getStatus() == 1) {
                                    onOperationSuccess();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };

                        ApiV2.getService().hire_hirer_urge(mRequest.getMap())
                                .enqueue(callback);
                    } else if (v.getId() == R.id.btn_no) {
                        confirmToCancelHire();
                    }
                } else if (role == dev) {
                    if (v.getId() == R.id.btn_yes) {
                        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                            @Override
                            public void success(BaseResulty baseResulty, Response response) {
                                if (isDestroy) {
                                    return;
                                }

                                if (baseResulty.getStatus() == 1) {
                                    ToastHelper.showToash("已接受预约");
                                    // Acceptance sets up a group chat for the hire, using the id
                                    // held by the host HireDetailsActivity rather than
                                    // mRequest.id.
                                    creatGroup(((HireDetailsActivity) getActivity()).getmHireId());
                                    onOperationSuccess();

                                } else if (baseResulty.getStatus() == -11) {
                                    // Server status -11 shows a tip dialog carrying the server's
                                    // info text.
                                    ReceiptLimitTipDialogHelper.show(getContext(), baseResulty.getInfo());
                                } else {
                                    // Unlike the other callbacks, super.success runs here only for
                                    // statuses other than 1 and -11.
                                    super.success(baseResulty, response);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }

                        };

                        ApiV2.getService().hire_developer_accept(mRequest.getMap())
                                .enqueue(callback);

                    } else if (v.getId() == R.id.btn_no) {
                        // 拒绝
                        EditDialogData dialogData = new EditDialogData();
                        // The dialog's positive listener rejects with the typed text; an empty
                        // entry only shows a toast and sends nothing.
                        dialogData.setIsHint(true);
                        dialogData.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                            @Override
                            public void onPositiveListener(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    // The reason stays on the shared mRequest after this call.
                                    mRequest.reason = s;
                                    ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
                                        @Override
                                        public void success(BaseResulty baseResulty, Response response) {
                                            super.success(baseResulty, response);

                                            if (isDestroy) {
                                                return;
                                            }

                                            if (baseResulty.getStatus() == 1) {
                                                ToastHelper.showToash("已拒绝预约");
                                                onOperationSuccess();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            super.failure(error);
                                        }
                                    };

                                    ApiV2.getService().hire_developer_reject(mRequest.getMap())
                                            .enqueue(callback);
                                } else {
                                    ToastHelper.showToash("请输入拒绝原因");
                                }
                            }
                        });

                        dialogData.setMessage("请输入拒绝原因");
                        EditDialogFragment dialogFragment = new EditDialogFragment();
                        dialogFragment.setmDialogData(dialogData);
                        // Shown through the child fragment manager, so the dialog is tied to this
                        // fragment rather than the activity.
                        dialogFragment.show(getChildFragmentManager(), "");

                    }
                }
                break;
            case 2:
            case 9:
            case 10:
                // For these statuses the hirer's yes button returns RESULT_OK to the host's caller
                // and closes the host.
                if (role == hire && v.getId() == R.id.btn_yes) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
            case 3:
                if (role == hire) {
                    if (v.getId() == R.id.btn_yes) {
                        initPay();
                    } else if (v.getId() == R.id.btn_no) {
                        confirmToCancelHire();
                    }
                } else if (role == dev) {
                    if (v.getId() == R.id.btn_no) {
                        // The developer's cancel uses the same confirmation text as
                        // confirmToCancelHire but calls hire_developer_cancel.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                        builder.setMessage("您即将取消本次预约");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                                    @Override
                                    public void success(BaseResulty baseResulty, Response response) {
                                        super.success(baseResulty, response);

                                        if (isDestroy) {
                                            return;
                                        }

                                        if (baseResulty.getStatus() == 1) {
                                            ToastHelper.showToash("你已取消本次预约");
                                            onOperationSuccess();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        super.failure(error);
                                    }

                                };

                                ApiV2.getService().hire_developer_cancel(mRequest.getMap())
                                        .enqueue(callback);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                }
                break;
            case 4:
                if (role == dev) {

                    // 完工
                    if (v.getId() == R.id.btn_yes) {

                        // Finishing is blocked until every milestone is done. For example, 2
                        // finished of 3 total shows a toast and sends nothing; with no
                        // processRsult the check is skipped.
                        if (mHire.processRsult != null) {
                            if (mHire.processRsult.getFinished() != mHire.processRsult.getTotal()) {
                                ToastHelper.showToash("请完成所有里程碑后再提交完成");
                                return;
                            }
                        }


                        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                            @Override
                            public void success(BaseResulty baseResulty, Response response) {
                                super.success(baseResulty, response);

                                if (isDestroy) {
                                    return;
                                }

                                if (baseResulty.getStatus() == 1) {
                                    ToastHelper.showToash("已提交完成");
                                    onOperationSuccess();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };

                        // Sent only after the milestone check above passes.
                        ApiV2.getService().hire_developer_finish(mRequest.getMap())
                                .enqueue(callback);
                    } else if (v.getId() == R.id.btn_no) {
                        mDelegate.contactMember();
                    }
                } else if (role == hire) {
                    if (v.getId() == R.id.btn_yes) {
                        addProgress();
                    } else if (v.getId() == R.id.btn_no) {
                        // The hire travels to the refund screen as Gson JSON under "entity".
                        Intent intent = new Intent(getActivity(), HireRefundActivity.class);
                        intent.putExtra("entity", new Gson().toJson(mHire));
                        // Launched through the activity, so the REQUEST_CODE_STOP_HIRE result goes
                        // to the host activity and not to this fragment's onActivityResult.
                        getActivity().startActivityForResult(intent, HireDetailsActivity.REQUEST_CODE_STOP_HIRE);
                    }

                }
                break;
            case 5:
                if (role == hire) {
                    if (v.getId() == R.id.btn_yes) {
                        Intent intent = new Intent(getActivity(), ProjectCommentActivity.class);
                        intent.putExtra("hire", mHire);
                        // REQUEST_PROJECT_COMMENT makes onActivityResult show the feedback dialog and
                        // the one-time app score prompt.
                        startActivityForResult(intent, Constant.REQUEST_PROJECT_COMMENT);
                    } else if (v.getId() == R.id.btn_no) {
                        // Rejecting completion works like the developer's reject: a reason is
                        // required and stored on mRequest before hire_hirer_reject_finish is
                        // called.
                        EditDialogData dialogData = new EditDialogData();
                        dialogData.setIsHint(true);
                        dialogData.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                            @Override
                            public void onPositiveListener(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    mRequest.reason = s;
                                    ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                                        @Override
                                        public void success(BaseResulty baseResulty, Response response) {
                                            super.success(baseResulty, response);

                                            if (isDestroy) {
                                                return;
                                            }

                                            if (baseResulty.getStatus() == 1) {
                                                ToastHelper.showToash("你已拒绝完成");
                                                onOperationSuccess();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            super.failure(error);
                                        }

                                    };

                                    ApiV2.getService().hire_hirer_reject_finish(mRequest.getMap())
                                            .enqueue(callback);
                                } else {
                                    ToastHelper.showToash("请输入拒绝原因");
                                }
                            }
                        });

                        dialogData.setMessage("请输入拒绝原因");
                        EditDialogFragment dialogFragment = new EditDialogFragment();
                        dialogFragment.setmDialogData(dialogData);
                        dialogFragment.show(getChildFragmentManager(), "");
                    }
                }
                break;
            case 6:
                // Continue development has only a yes action for the developer, and success just
                // reloads.
                if (role == dev && v.getId() == R.id.btn_yes) {
                    ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                        @Override
                        public void success(BaseResulty baseResulty, Response response) {
                            super.success(baseResulty, response);

                            if (isDestroy) {
                                return;
                            }

                            if (baseResulty.getStatus() == 1) {
                                onOperationSuccess();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };

                    ApiV2.getService().hire_developer_continue_develop(mRequest.getMap())
                            .enqueue(callback);
                }
                break;
            case 7:
                if (role == hire) {
                    if (v.getId() == R.id.btn_yes) {

                        Intent intent = new Intent(getActivity(), HireInviteActivity.class);
                        // The developer info is handed over as JSON under "user" to start a new
                        // invite.
                        intent.putExtra("user", new Gson().toJson(mHire.getDeveloper_info()));
                        startActivity(intent);

                    } else if (v.getId() == R.id.btn_no) {

                        Intent intent = new Intent(getActivity(), ProjectCommentActivity.class);
                        intent.putExtra("hire", mHire);
                        intent.putExtra("flag", ProjectCommentActivity.FLAG_MODIFY);
                        // Request code 1004 makes onActivityResult reload the host.
                        startActivityForResult(intent, 1004);
                    }

                }
                break;

            case 8:
            case 11: {
                // btn_no here means contact. The only other id that reaches this switch is
                // btn_yes, which opens the refund review screen.
                if (v.getId() == R.id.btn_no) {
                    mDelegate.contactMember();
                } else {
                    Intent intent = new Intent(getContext(), HireRefundReviewActivity.class);
                    intent.putExtra("entity", new Gson().toJson(mHire));
                    startActivityForResult(intent, REQUEST_CODE_FOR_REFUND_REVIEW);
                }

            }
            break;
        }
    }

    /**
     * Confirmation dialog for the hirer's cancel, used in statuses 1 and 3. Only the positive
     * button calls hire_hirer_cancel, and both buttons dismiss the dialog.
     */
    private void confirmToCancelHire() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.AppTheme_Dialog);
        builder.setMessage("您即将取消本次预约");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {

                    @Override
                    public void success(BaseResulty baseResulty, Response response) {
                        super.success(baseResulty, response);

                        if (isDestroy) {
                            return;
                        }

                        if (baseResulty.getStatus() == 1) {
                            ToastHelper.showToash("你已取消本次预约");
                            onOperationSuccess();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }

                };

                ApiV2.getService().hire_hirer_cancel(mRequest.getMap())
                        .enqueue(callback);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Used both for the progress label on buttonNo and for the hirer's yes button in status 4.
     */
    private void addProgress() {
        AddProgressActivity.startForResult(this, mHire, 0);
    }


    /**
     * Starts payment for this hire with product type 4 and request code 1; a RESULT_OK under code
     * 1 reloads the hire.
     */
    public void initPay() {
        new PayBuilder().productId(mHire.getId()).productType(4).start(HireActionFragment.this, 1);
    }

    /**
     * Called after a comment is submitted. It reloads the host first, then offers a dialog whose
     * confirm opens the comment screen in feedback mode under request 1004. It does nothing once
     * the fragment is detached.
     */
    private void fankui() {
        if (getActivity() != null) {
            ((HireDetailsActivity) getActivity()).hireDateil();
            CommandDialog cd = new CommandDialog(getActivity());
            cd.confirmText("反馈")
                    .cancelText("无")
                    .confirmListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(),
                                    ProjectCommentActivity.class);
                            intent.putExtra("hire", mHire);
                            intent.putExtra("flag", ProjectCommentActivity.FLAG_FEEDBACK);
                            startActivityForResult(intent, 1004);
                        }
                    })
                    .title("提交成功！")
                    .message("如果您希望仅向客栈反馈一些评价，不向开发者公开，请点击\"反馈\"。")
                    .show();
        }
    }

    /**
     * Yes and no action buttons found by id in onCreateView. Their labels and colours are
     * reassigned on every refreshAction.
     */
    private Button buttonNo;
    private Button buttonYes;


    /**
     * Current hire, replaced by refreshAction or setHire. All actions and the countdown read it.
     */
    private Hire mHire;

    /**
     * Requires the host to be a HireDetailsActivity and asks it to reload the hire details. This
     * is the common follow-up to each successful action, returning activity and finished
     * countdown.
     */
    public void onOperationSuccess() {
        ((HireDetailsActivity) getActivity()).hireDateil();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Set through setDelegate; handles every contact action.
     */
    private Delegate mDelegate;


    /**
     * Asks the server for the group data of this hire, then creates the chat from it. Failures go
     * only through the base callback.
     */
    private void creatGroup(String hireId) {

        RequestBuilder builder = new RequestBuilder().put("hireId", hireId);
        ApiV2.getService().groupUser(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<CreatGroup>>() {

                    @Override
                    public void success(BaseResulty<CreatGroup> baseModel, Response response) {
                        super.success(baseModel, response);

                        if (isDestroy) {
                            return;
                        }

                        if (baseModel.isSuccess()) {
                            createGroupChat(baseModel.getData());
                        }
                    }
                });
    }


    /**
     * Creates the IM group with the manager, hirer and developer as members. The title is cut to
     * 20 characters: a 25-character title becomes its first 17 plus three dots, 20 in all, while
     * one of exactly 20 stays whole. group.title and the three member objects are dereferenced
     * directly, so they must be non-null.
     */
    private void createGroupChat(final CreatGroup group) {
        if (mCreating) {
            return;
        }
        GroupInfo groupInfo = new GroupInfo();
        String chatName = group.title;
        if (chatName.length() > 20) {      // 截取群组名称最多字符数 20个
            chatName = chatName.substring(0, 17) + "...";
        }
        groupInfo.setChatName(chatName);            // 设置群名称

        groupInfo.setGroupName(chatName);

        ArrayList<GroupMemberInfo> memberDetails = new ArrayList<>();

        GroupMemberInfo managerInfo = new GroupMemberInfo();
        managerInfo.setAccount(group.manager.tencent_uid);
        memberDetails.add(managerInfo);

        GroupMemberInfo hirerInfo = new GroupMemberInfo();
        hirerInfo.setAccount(group.hirer.tencent_uid);
        memberDetails.add(hirerInfo);

        GroupMemberInfo developerInfo = new GroupMemberInfo();
        developerInfo.setAccount(group.developer.tencent_uid);
        memberDetails.add(developerInfo);

        groupInfo.setMemberDetails(memberDetails);
        groupInfo.setGroupType(mGroupType);
        groupInfo.setJoinType(mJoinTypeIndex);
        // Set just before the asynchronous call and cleared in both callbacks, so a second call
        // made before the result is ignored.
        mCreating = true;

        GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {

                //创建成功后，发一条提示
                GroupChatManagerKit.getInstance();
                // data is the new group id, used as a string for the tip message, the owner
                // transfer and the binding.
                GroupChatManagerKit.createGroupTip("group_tips", data + "", "项目基本情况大家已经了解，接下来\n大家再沟通一下详细需求细节吧！");
                // Ownership goes to the manager account, and its result is ignored either way.
                GroupChatManagerKit.transferGroupOwner(data + "", group.manager.tencent_uid, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
                // Binding runs right after the transfer is requested, without waiting for it.
                bindGroupId(data.toString());
                mCreating = false;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Cleared on error so a later accept can try again; the error code and message are
                // shown in a long toast.
                mCreating = false;
                ToastUtil.toastLongMessage("createGroupChat fail:" + errCode + "=" + errMsg);

            }
        });
    }

    /**
     * Stores the chat group id on the hire through bindGroup; the outcome is only logged.
     */
    private void bindGroupId(String groupId) {

        Log.d("HireActionFragment", "bind groupid " + groupId);
        RequestBuilder builder = new RequestBuilder().put("hireId", mHire.getId()).put("groupId", groupId);
        ApiV2.getService().bindGroup(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Void>>() {

                    @Override
                    public void success(BaseResulty<Void> baseModel, Response response) {
                        super.success(baseModel, response);

                        if (isDestroy) {
                            return;
                        }

                        if (baseModel.isSuccess()) {
                            Log.d("HireActionFragment", "bind groupid success");
                        } else {
                            Log.d("HireActionFragment", "bind groupid fail");
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled payment, comment or edit leaves the
        // view unchanged until something else reloads it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == request_confirm_order) {
            initPay();
        } else if (requestCode == Constant.REQUEST_PROJECT_COMMENT) {
            fankui();
            //如果用户还没有给应用评分
            boolean hasCommentGalvirex = PrefsHelper.getBooleanPref(getContext(), "key_has_comment_galvirex", false);
            if (!hasCommentGalvirex) {
                AppScoreDialog.show(getActivity());
                PrefsHelper.savePref(getContext(), "key_has_comment_galvirex", true);
            }

        } else if (requestCode == 1004) {
            ((HireDetailsActivity) getActivity()).hireDateil();
        } else if (requestCode == REQUEST_CODE_ARBITRATE) {
            // 申请仲裁完成
            onOperationSuccess();
        } else if (requestCode == 1) {
            // Code 1 is the payment started by initPay.
            onOperationSuccess();
        } else if (requestCode == REQUEST_CODE_FOR_MILESTONE) {
            onOperationSuccess();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none fires after destroy and calls into the host.
        handler.removeMessages(MSG_COUNT_DOWN);
        handler.removeMessages(MSG_COUNT_DOWN_PAY);
    }

    /**
     * Answers the positive button of an AlertPositiveDialogFragment by opening an app-market
     * activity in a new task. If none can be started, the exception is printed and nothing else
     * happens.
     */
    @Override
    public void onPositiveListener() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_MARKET);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host supply the contact action used by every contact button.
     */
    public interface Delegate {
        void contactMember();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Stores the hire without redrawing. onViewCreated draws it if the view does not exist yet;
     * otherwise refreshAction must be called.
     */
    public void setHire(Hire hire) {
        mHire = hire;
    }


}
