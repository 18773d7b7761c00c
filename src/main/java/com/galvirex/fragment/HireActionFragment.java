/*
 * Shows the status of one hire record and up to two action buttons whose labels and effects depend
 * on the numeric hire status and on whether the viewer is the developer or the hirer. After the
 * view exists, the host calls refreshAction, which stores the record in mHire, works out the role,
 * resets the views through hideView and then shows the buttons for that status and role. onClick
 * walks the same status and role switch to send the matching ApiV2 request, open a reason or
 * confirmation dialog, or start another activity. After a request that succeeds, hireDateil hands
 * control to the host HireDetailsActivity through its own hireDateil method. While a hirer waits
 * for acceptance, a Handler runs a one-second countdown that calls the same method when it ends,
 * and onDestroyView drops any pending ticks.
 */
package com.galvirex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caltabex.dialog.CommandDialog;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.HireDetailsActivity;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.PayActivity;
import com.galvirex.activity.ProjectCommentActivity;
import com.galvirex.activity.ProjectCommitActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.dialog.ContactDialogData;
import com.galvirex.dialog.ContactDialogFragment;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.ProductInfo;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.Api;
import com.galvirex.net.body.PayBody;
import com.galvirex.net.request.ProductBody;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireDateilRequest;
import com.galvirex.utils.GalvirexUtil;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class HireActionFragment extends BaseFragment {
    /**
     * 开发者
     */
    public static final int dev = 2;
    /**
     * 雇主
     */
    public static final int hire = 1;
    /**
     * Request code checked in onActivityResult: an OK result under this code fetches payment info
     * again through initPay.
     */
    private static final int request_confirm_order = 100;

    /**
     * 角色
     */
    private int role;

    /**
     * Always visible; its text comes from GalvirexUtil.getHireStatusName on each refresh.
     */
    private TextView mTextViewStatus;
    /**
     * Visible only while a countdown tick is showing remaining seconds; hideView and the end of
     * the countdown set it back to GONE.
     */
    private TextView mTextViewTime;

    /**
     * The two buttons are shared by every status; refreshAction changes their labels, and onClick
     * tells them apart only by view id, so a label has no effect on what a click does.
     */
    private Button buttonNo;
    private Button buttonYes;

    /**
     * Token of the current countdown; a tick reposts itself only while its message what equals
     * this value, and refreshAction sets it to 999 when it starts a countdown.
     */
    private int what;
    /**
     * Record set by refreshAction and read by the handler, onClick, phone, initPay and the
     * activity launches, so refreshAction must run before any button can be clicked.
     */
    private Hire mHire;
    /**
     * One request object reused by every ApiV2 call here; its id is replaced on each refresh, and
     * reason is written by the reject dialogs and not cleared afterwards.
     */
    private HireDateilRequest mRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and mRequest are created here, so refreshAction can run only after onCreateView
        // has returned.
        View view = inflater.inflate(R.layout.fragment_hire_action, container, false);
        mRequest = new HireDateilRequest();

        mTextViewStatus = (TextView) view.findViewById(R.id.tv_status);
        mTextViewTime = (TextView) view.findViewById(R.id.tv_time);

        buttonNo = (Button) view.findViewById(R.id.btn_no);
        // Both buttons send clicks to this fragment's onClick, which dispatches on mHire status
        // and role rather than on the button label.
        buttonNo.setOnClickListener(this);
        buttonYes = (Button) view.findViewById(R.id.btn_yes);
        buttonYes.setOnClickListener(this);

        // Starts with every action hidden until refreshAction sets up buttons for a real record.
        hideView();

        return view;
    }

    /**
     * Resets to a blank state in which only the status text shows; refreshAction calls it first so
     * buttons left over from an earlier status never stay visible.
     */
    public void hideView() {
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewTime.setVisibility(View.GONE);

        buttonNo.setVisibility(View.GONE);
        buttonYes.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Before refreshAction has supplied a record, or after the views are gone, no
            // countdown runs; the else branch only hides the time view.
            if (mTextViewTime != null && mHire != null) {
                // The countdown stops once it reaches zero, when the tick belongs to another
                // token, or when the record has left status 1. In each of those cases the time is
                // hidden and the host is called through hireDateil. For example, accept_timer 3
                // shows 3, 2 and 1 a second apart, and the tick with arg1 0 ends it.
                if (msg.arg1 <= 0 || what != msg.what || mHire.getStatus() != 1) {
                    mTextViewTime.setVisibility(View.GONE);
                    hireDateil();
                } else {
                    if (mTextViewTime.getVisibility() != View.VISIBLE) {
                        mTextViewTime.setVisibility(View.VISIBLE);
                    }
                    // The remaining seconds in arg1 are formatted by
                    // ProjectInfoResult.Countdown.getCOuntdown before they are displayed.
                    mTextViewTime.setText(ProjectInfoResult.Countdown.getCOuntdown(msg.arg1));

                    // 每秒倒计时一次
                    Message msg_cd = new Message();
                    // A new Message is built for each tick because the delivered one is still in
                    // use by the looper and cannot be sent again.
                    msg_cd.arg1 = msg.arg1 - 1;
                    msg_cd.what = what;
                    handler.sendMessageDelayed(msg_cd, 1000);
                }
            } else if (mTextViewTime!=null){
                mTextViewTime.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Applies a record to the UI: it stores the record, points mRequest at its id, picks the role
     * from is_developer, clears the views and then shows the buttons for the current status.
     * Statuses not listed in the switch, and statuses 2, 8, 9, 10 and 61, show only the status
     * text.
     */
    public void refreshAction(Hire h) {
        mHire = h;
        mRequest.id = mHire.getId();
        if (mHire.is_developer()) {
            role = dev;
        } else {
            role = hire;
        }
        hideView();

        // The status label also depends on the role and the payment timer, so the same status
        // number can read differently for developer and hirer.
        mTextViewStatus.setText(GalvirexUtil.getHireStatusName(mHire.is_developer(), mHire.getStatus(),mHire.getPay_timer()));

        switch (mHire.getStatus()) {
            // Status 1: the developer gets accept and reject buttons. The hirer sees a countdown
            // while accept_timer is positive, and urge and cancel buttons only once it is zero or
            // less.
            case 1:
                switch (role) {
                    case dev:
                        buttonYes.setText("接受");
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonNo.setText("拒绝");
                        buttonNo.setVisibility(View.VISIBLE);
                        break;
                    case hire:
                        // accept_timer is read once per refresh; the handler counts down locally
                        // instead of changing the record, so the buttons appear only when the
                        // countdown's call to hireDateil leads to another refresh.
                        if (mHire.getAccept_timer() > 0) {
                            Message message = new Message();
                            message.arg1 = mHire.getAccept_timer();// 秒
                            message.what = 999;
                            // Recording the token here lets the handler tell ticks of this
                            // countdown from messages with any other what value.
                            what = message.what;
                            handler.sendMessage(message);
                        } else {
                            buttonYes.setText("催他回应");
                            buttonYes.setVisibility(View.VISIBLE);
                            buttonNo.setText("取消预约");
                            buttonNo.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            case 2:
            case 9:
            case 10:
                switch (role) {
                    case dev:
                        break;
                    case hire:
                        break;
                }
                break;
            // Status 3: the hirer always gets the payment button, and either role gets the cancel
            // button only when pay_timer is zero or below. A positive pay_timer therefore leaves
            // the developer with no button at all.
            case 3:
                switch (role) {
                    case dev:
                        if (mHire.getPay_timer() <= 0) {
                            buttonNo.setText("取消预约");
                            buttonNo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case hire:
                        buttonYes.setText("确认付款");
                        buttonYes.setVisibility(View.VISIBLE);
                        if (mHire.getPay_timer() <= 0) {
                            buttonNo.setText("取消预约");
                            buttonNo.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            // Status 4: both roles get the contact button on btn_no, and only the developer also
            // gets the completion button.
            case 4:
                switch (role) {
                    case dev:
                        buttonYes.setText("提交完工");
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonNo.setText("联系对方");
                        buttonNo.setVisibility(View.VISIBLE);
                        break;
                    case hire:
                        buttonNo.setText("联系对方");
                        buttonNo.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Status 5: only the hirer acts, either by opening the comment screen or by rejecting
            // the completion with a reason.
            case 5:
                switch (role) {
                    case dev:
                        break;
                    case hire:
                        buttonYes.setText("评价");
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonNo.setText("拒绝");
                        buttonNo.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Status 6: only the developer acts, either by continuing development or by applying
            // for arbitration.
            case 6:
                switch (role) {
                    case dev:
                        buttonYes.setText("继续开发");
                        buttonYes.setVisibility(View.VISIBLE);
                        buttonNo.setText("申请仲裁");
                        buttonNo.setVisibility(View.VISIBLE);
                        break;
                    case hire:
                        break;
                }
                break;
            // Status 7: the hirer can change the comment through btn_no or start a new invitation
            // to the same developer through btn_yes.
            case 7:
                switch (role) {
                    case dev:
                        break;
                    case hire:
                        buttonNo.setText("修改评价");
                        buttonNo.setVisibility(View.VISIBLE);
                        buttonYes.setText("还要雇他");
                        buttonYes.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 8:
                switch (role) {
                    case dev:
                        break;
                    case hire:
                        break;
                }
                break;
            case 61:
                switch (role) {
                    case dev:
                        break;
                    case hire:
                        break;
                }
                break;
        }
    }

    /**
     * Mirrors the status and role switch of refreshAction so each visible button reaches the
     * branch that matches its label. Because the status is read from mHire, a click before
     * refreshAction has run would dereference a null record.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (mHire.getStatus()) {
            case 1:
                switch (role) {
                    case dev:
//                        接受
                        if (v.getId() == R.id.btn_yes) {
                            // Sends the id held in mRequest; only a result status of 1 shows the
                            // toast and calls the host, and any other status or failure is left to
                            // ApiV2.BaseCallback.
                            ApiV2.getService().hire_developer_accept(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty baseResulty, Response response) {
                                    super.success(baseResulty, response);
                                    if (baseResulty.getStatus() == 1) {
                                        ToastHelper.showToash("已接受预约");
                                        hireDateil();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);
                                }
                            });
                            //                        拒绝
                        } else if (v.getId() == R.id.btn_no) {
                            // Rejection needs a reason; the dialog's positive callback sends the
                            // request only when the text is non-empty and otherwise shows a toast
                            // asking for one, without calling the server.
                            EditDialogData editDialogDataNameReal = new EditDialogData();
                            editDialogDataNameReal.setIsHint(true);
                            editDialogDataNameReal.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                                @Override
                                public void onPositiveListener(String result) {
                                    if (!TextUtils.isEmpty(result)) {
                                        // The reason is stored in the shared request before getMap
                                        // is called, so the map for this call is built after the
                                        // reason is set.
                                        mRequest.reason = result;
                                        ApiV2.getService().hire_developer_reject(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                            @Override
                                            public void success(BaseResulty baseResulty, Response response) {
                                                super.success(baseResulty, response);
                                                if (baseResulty.getStatus() == 1) {
                                                    ToastHelper.showToash("已拒绝预约");
                                                    hireDateil();
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                super.failure(retrofitError);
                                            }
                                        });
                                    } else {
                                        ToastHelper.showToash("请输入拒绝原因");
                                    }
                                }
                            });
                            editDialogDataNameReal.setMessage("请输入拒绝原因");
                            EditDialogFragment editDialogFragmentNameReal = new EditDialogFragment();
                            editDialogFragmentNameReal.setmDialogData(editDialogDataNameReal);
                            // Shown through the child fragment manager so the dialog is tied to
                            // this fragment rather than to the activity.
                            editDialogFragmentNameReal.show(getChildFragmentManager(), "");
                        }
                        break;
                    case hire:
//                        催他回应
                        if (v.getId() == R.id.btn_yes) {
//                            是否逾期
                            if (mHire.getAccept_timer() <= 0) {
                                ApiV2.getService().hire_hirer_urge(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                    @Override
                                    public void success(BaseResulty baseResulty, Response response) {
                                        super.success(baseResulty, response);
                                        if (baseResulty.getStatus() == 1) {
                                            hireDateil();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {
                                        super.failure(retrofitError);
                                    }
                                });
                            }
//                        取消预约
                        } else if (v.getId() == R.id.btn_no) {
//                            是否逾期
                            if (mHire.getAccept_timer() <= 0) {
                                // A successful cancel has no toast here; the host call is the only
                                // visible effect.
                                ApiV2.getService().hire_hirer_cancel(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                    @Override
                                    public void success(BaseResulty baseResulty, Response response) {
                                        super.success(baseResulty, response);
                                        if (baseResulty.getStatus() == 1) {
                                            hireDateil();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {
                                        super.failure(retrofitError);
                                    }
                                });
                            }
                        }
                        break;
                }
                break;
            case 2:
            case 9:
            case 10:
                switch (role) {
                    case dev:
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {
                            // The host activity closes and hands an OK result back to its caller.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else if (v.getId() == R.id.btn_no) {

                        }
                        break;
                }
                break;
            case 3:
                switch (role) {
                    case dev:
//                        取消预约
                        if (v.getId() == R.id.btn_yes) {

                        } else if (v.getId() == R.id.btn_no) {
                            // Cancelling in status 3 asks for confirmation first; the request is
                            // sent only from the positive button, after the dialog is dismissed,
                            // and the negative button just closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                            builder.setMessage("您即将取消本次预约");
                            builder.setTitle("提示");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ApiV2.getService().hire_developer_cancel(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                        @Override
                                        public void success(BaseResulty baseResulty, Response response) {
                                            super.success(baseResulty, response);
                                            if (baseResulty.getStatus() == 1) {
                                                ToastHelper.showToash("你已取消本次预约");
                                                hireDateil();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError retrofitError) {
                                            super.failure(retrofitError);
                                        }
                                    });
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
                        break;
                    case hire:
//                        确认付款
                        if (v.getId() == R.id.btn_yes) {
                            // Payment starts with a server lookup of the amount instead of opening
                            // the payment screen directly.
                            initPay();
//                        取消预约
                        } else if (v.getId() == R.id.btn_no) {
                            // Same confirmation flow as the developer branch, but through the
                            // hirer's cancel endpoint.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                            builder.setMessage("您即将取消本次预约");
                            builder.setTitle("提示");
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ApiV2.getService().hire_hirer_cancel(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                        @Override
                                        public void success(BaseResulty baseResulty, Response response) {
                                            super.success(baseResulty, response);
                                            if (baseResulty.getStatus() == 1) {
                                                ToastHelper.showToash("你已取消本次预约");
                                                hireDateil();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError retrofitError) {
                                            super.failure(retrofitError);
                                        }
                                    });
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
                        break;
                }
                break;
            case 4:
                switch (role) {
                    case dev:
                        //                        提交完工
                        if (v.getId() == R.id.btn_yes) {
                            // Reports the work as complete; on success the toast is shown and the
                            // host is called so the next status can be applied.
                            ApiV2.getService().hire_developer_finish(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty baseResulty, Response response) {
                                    super.success(baseResulty, response);
                                    if (baseResulty.getStatus() == 1) {
                                        ToastHelper.showToash("已提交完成");
                                        hireDateil();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);
                                }
                            });
//                            联系对方
                        } else if (v.getId() == R.id.btn_no) {
                            // Contact details are fetched for the other party of the hire, which
                            // phone picks from the role.
                            phone();
                        }
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {

//                            联系对方
                        } else if (v.getId() == R.id.btn_no) {
                            phone();
                        }
                        break;
                }
                break;
            case 5:
                switch (role) {
                    case dev:
//                            无操作
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {
//                            评价
                            Intent mIntent = new Intent(getActivity(), ProjectCommentActivity.class);
                            mIntent.putExtra("hire", mHire);
                            startActivityForResult(mIntent, 1000);
                        } else if (v.getId() == R.id.btn_no) {
                            // Rejecting a completion follows the same reason dialog as rejecting a
                            // booking, but sends hire_hirer_reject_finish.
                            EditDialogData editDialogDataNameReal = new EditDialogData();
                            editDialogDataNameReal.setIsHint(true);
                            editDialogDataNameReal.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
                                @Override
                                public void onPositiveListener(String result) {
                                    if (!TextUtils.isEmpty(result)) {
                                        mRequest.reason = result;
                                        ApiV2.getService().hire_hirer_reject_finish(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                            @Override
                                            public void success(BaseResulty baseResulty, Response response) {
                                                super.success(baseResulty, response);
                                                if (baseResulty.getStatus() == 1) {
                                                    ToastHelper.showToash("你已拒绝完成");
                                                    hireDateil();
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError retrofitError) {
                                                super.failure(retrofitError);
                                            }
                                        });
                                    } else {
                                        ToastHelper.showToash("请输入拒绝原因");
                                    }
                                }
                            });
                            editDialogDataNameReal.setMessage("请输入拒绝原因");
                            EditDialogFragment editDialogFragmentNameReal = new EditDialogFragment();
                            editDialogFragmentNameReal.setmDialogData(editDialogDataNameReal);
                            editDialogFragmentNameReal.show(getChildFragmentManager(), "");
                        }
                        break;
                }
                break;
            case 6:
                switch (role) {
                    case dev:
                        //                        继续开发
                        if (v.getId() == R.id.btn_yes) {
                            // Continuing development has no toast; a result status of 1 only calls
                            // the host.
                            ApiV2.getService().hire_developer_continue_develop(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                        @Override
                                        public void success(BaseResulty baseResulty, Response response) {
                                            super.success(baseResulty, response);
                                            if (baseResulty.getStatus() == 1) {
                                                hireDateil();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError retrofitError) {
                                            super.failure(retrofitError);
                                        }
                                    }

                            );
//                            申请仲裁
                        } else if (v.getId() == R.id.btn_no) {
                            // Arbitration is requested straight away, with no confirmation dialog.
                            ApiV2.getService().hire_developer_arbitrate(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty baseResulty, Response response) {
                                    super.success(baseResulty, response);
                                    if (baseResulty.getStatus() == 1) {
                                        ToastHelper.showToash("已申请仲裁");
                                        hireDateil();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);
                                }
                            });
                        }
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {
                        } else if (v.getId() == R.id.btn_no) {
                        }
                        break;
                }
                break;
            case 7:
                switch (role) {
                    case dev:
                        if (v.getId() == R.id.btn_yes) {
                        } else if (v.getId() == R.id.btn_no) {
                            //                            无操作
                        }
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {
                            Intent mIntent = new Intent(getActivity(), HireInviteActivity.class);
                            // The developer info is passed to the invite screen as a JSON string
                            // under the key user, so the receiver must parse it back.
                            mIntent.putExtra("user", new Gson().toJson(mHire.getDeveloper_info()));
                            startActivity(mIntent);
                        } else if (v.getId() == R.id.btn_no) {
                            Intent mIntent = new Intent(getActivity(), ProjectCommentActivity.class);
                            mIntent.putExtra("hire", mHire);
                            // Flag 3 is sent with the record to the comment screen, and code 1004
                            // makes an OK return call the host's hireDateil.
                            mIntent.putExtra("flag", 3);
                            startActivityForResult(mIntent, 1004);

                        }
                        break;
                }
                break;
            case 8:
                switch (role) {
                    case dev:
                        if (v.getId() == R.id.btn_yes) {
                        } else if (v.getId() == R.id.btn_no) {
                            //                            无操作
                        }
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {
                        } else if (v.getId() == R.id.btn_no) {
                        }
                        break;
                }
                break;
            case 61:
                switch (role) {
                    case dev:
                        if (v.getId() == R.id.btn_yes) {
                        } else if (v.getId() == R.id.btn_no) {
                            //                            无操作
                        }
                        break;
                    case hire:
                        if (v.getId() == R.id.btn_yes) {
                        } else if (v.getId() == R.id.btn_no) {
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Chooses the other party of the hire: a developer looks up the record's uid and a hirer looks
     * up developer_uid; the chosen id goes to shoePhoneRequest.
     */
    public void phone() {
        Intent intent = new Intent(getActivity(), HomepageAcitvity.class);
        String toID;
        if (role == dev) {
            toID = mHire.getUid();
        } else {
            toID = mHire.getDeveloper_uid();
        }
        intent.putExtra("intent_user_id", toID);
        intent.putExtra("show_phone_Hint", false);
        shoePhoneRequest(toID);
    }

    /**
     * Fetches the profile of toID through the older Api service and, when the result status is 1
     * and data is present, shows a dialog listing that user's contact fields.
     */
    public void shoePhoneRequest(String toID) {
        ViewBody viewRequestBody = new ViewBody();
        viewRequestBody.viewuid = toID;

        Api.getService().view(viewRequestBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> viewResultBodyBaseResulty, Response response) {
                super.success(viewResultBodyBaseResulty, response);
                if (viewResultBodyBaseResulty.getStatus() == 1) {
                    ViewResultBody viewResultBody = viewResultBodyBaseResulty.getData();
                    if (viewResultBody != null) {
                        ContactDialogData dialogData = new ContactDialogData();
                        // Each contact field is copied only when it is non-empty, so the dialog
                        // receives only the channels the user actually filled in.
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeixin())) {
                            dialogData.setWx(viewResultBody.getRecordUserLogin().getWeixin());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getEmail())) {
                            dialogData.setEmail(viewResultBody.getRecordUserLogin().getEmail());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getQq())) {
                            dialogData.setQq(viewResultBody.getRecordUserLogin().getQq());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeibo())) {
                            dialogData.setWb(viewResultBody.getRecordUserLogin().getWeibo());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getMobile())) {
                            dialogData.setPhone(viewResultBody.getRecordUserLogin().getMobile());
                        }
                        // Tapping an entry copies its text to the clipboard through
                        // GalvirexUtil.copy and shows a toast.
                        dialogData.setDialogListListener(new ContactDialogFragment.DialogListListener() {
                            @Override
                            public void onItemClick(String str) {
                                ToastHelper.showToash("已复制到剪贴板");
                                GalvirexUtil.copy(str, getActivity());
                            }
                        });
                        ContactDialogFragment listDialogFragment = new ContactDialogFragment();
                        listDialogFragment.setmDialogData(dialogData);
                        listDialogFragment.show(getChildFragmentManager(), "");
                    }
                } else if (viewResultBodyBaseResulty.getStatus() == -11) {

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * 获取支付信息
     */
    public void initPay() {
        final ProductBody body = new ProductBody();
        body.product_id = mHire.getId();
        // The product id is the hire id and the type is the fixed value 4; both are copied
        // unchanged into the pay body sent on.
        body.product_type = 4;
        Api.getService().apipay_getPaymentInfo(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<ProductInfo>>() {
            @Override
            public void success(BaseResulty<ProductInfo> productInfoBaseResulty, Response response) {
                super.success(productInfoBaseResulty, response);
                if (productInfoBaseResulty.getStatus() == 1) {
                    ProductInfo productInfo = productInfoBaseResulty.getData();
                    PayBody payBody = new PayBody();
                    payBody.product_id = body.product_id;
                    payBody.product_type = body.product_type;
                    // The amount comes from the server response rather than from the local record.
                    payBody.amount = productInfo.getAmount();

                    Intent intentPay = new Intent(getActivity(), PayActivity.class);
                    intentPay.putExtra("pay_body", new Gson().toJson(payBody));
                    intentPay.putExtra("msg", productInfo.getProduct_info().getTitle());
                    intentPay.putExtra("coupon", productInfo.getProduct_info().getCash_coupon_deduction());
                    // PayActivity is started for result with request code 1.
                    startActivityForResult(intentPay, 1);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Runs after the comment screen returns OK: it calls the host's hireDateil, then offers a
     * dialog whose confirm button opens the comment screen again with flag 2 and request code
     * 1004. The getActivity check skips everything once the fragment is detached.
     */
    private void fankui() {
        if (getActivity() != null) {
            ((HireDetailsActivity) getActivity()).hireDateil();
            // The confirm button is labelled for feedback and the cancel button for none; only the
            // confirm listener starts an activity.
            new CommandDialog(getActivity()).confirmText("反馈").cancelText("无").confirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent mIntent = new Intent(getActivity(), ProjectCommentActivity.class);
                    mIntent.putExtra("hire", mHire);
                    mIntent.putExtra("flag", 2);
                    startActivityForResult(mIntent, 1004);
                }
            }).title("提交成功！").message("如果您希望仅向客栈反馈一些评价，不向开发者公开，请点击\"反馈\"。").show();
        }
    }

    /**
     * Casts the host to HireDetailsActivity and calls its hireDateil, so this fragment must be
     * attached to that activity whenever a callback or countdown reaches this method.
     */
    public void hireDateil(){
        ((HireDetailsActivity) getActivity()).hireDateil();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == request_confirm_order) {
            if (resultCode == Activity.RESULT_OK) {
                initPay();
                return;
            }
        }

        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                fankui();
                return;
            }
        }

        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                ((HireDetailsActivity) getActivity()).hireDateil();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending message and callback, so no countdown tick runs
        // against views that no longer exist.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Opens ProjectCommitActivity for the current hire, passing its id under hire_id; it needs
     * mHire to have been set by refreshAction.
     */
    public void initProjectCommit() {
        Intent mIntent = new Intent(getActivity(), ProjectCommitActivity.class);
        mIntent.putExtra("hire_id", mHire.getId());
        startActivity(mIntent);
    }
}
