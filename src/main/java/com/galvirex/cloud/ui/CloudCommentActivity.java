/*
 * Collects a written comment and three sub-ratings of a cloud job's developer, shows their rounded
 * average as the overall rating, and submits it. The static starters serialise the job entity to
 * JSON with Gson and pass an optional period id and a state flag, which onCreate reads back. On a
 * click of tv_next, the text and all three sub-ratings must be filled in. State 1 posts the
 * comment straight away; any other state asks for confirmation and then calls endJob. Both request
 * paths post a refresh_cloud_job_detail event with the job id on success before closing the
 * screen.
 */
package com.galvirex.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.cjoe.utils.ToastHelper;
import com.caltabex.dialog.LoadingDialog;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.IntentUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.request.CloudJobCommentRequest;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.CoolCommonPop;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CloudCommentActivity extends BaseSwipeActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Extra key carrying the job entity as a Gson JSON string rather than a Serializable.
     */
    public static final String EXTRA_CLOUD_JOB = "job";
    private EditText mEditTextComment;
    /**
     * 1 submits the comment through commentEvaluate. Any other value goes through the confirmation
     * pop-up and endJob.
     */
    private int mState = 1;

    private CloudJobEntity mJobEntity;
    private ProgressBar seekBar;
    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private SeekBar seekBar3;
    private TextView mTextViewHint1;
    private TextView mTextViewHint2;
    private TextView mTextViewHint3;
    /**
     * Indexed by each SeekBar's progress. Index 0 is the empty text for an unrated bar, so a bar
     * whose progress could exceed 5 would index past the array.
     */
    private String[] seekBars = {"", "强烈投诉", "要投诉", "马马虎虎", "值得推荐","强烈推荐", };

    private static final String EXTRA_PERIOD_ID = "periodId";
    private String mJobPeriodId;
    private AppCompatTextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_comment);
        tvNext = (AppCompatTextView) findViewById(R.id.tv_next);
        // Clicks reach this activity's onClick override, which also calls the base class's
        // onClick.
        tvNext.setOnClickListener(this);
        // Rebuilds the entity from the JSON put by the starters. Gson returns null for a missing
        // extra.
        mJobEntity = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CLOUD_JOB), CloudJobEntity.class);
        mJobPeriodId = getIntent().getStringExtra(EXTRA_PERIOD_ID);
        // startActivityForResult puts no "state" extra, so that path always gets the default 1.
        mState = getIntent().getIntExtra("state", 1);
        getSupportActionBar().setTitle("评价开发者");

        mEditTextComment = (EditText) findViewById(R.id.et_comment);
        // The overall rating is a plain ProgressBar set only in code; the three SeekBars are the
        // user's inputs.
        seekBar = (ProgressBar) findViewById(R.id.sb);
        seekBar1 = (SeekBar) findViewById(R.id.sb_1);
        seekBar2 = (SeekBar) findViewById(R.id.sb_2);
        seekBar3 = (SeekBar) findViewById(R.id.sb_3);
        mTextViewHint1 = (TextView) findViewById(R.id.tv_hint_1);
        mTextViewHint2 = (TextView) findViewById(R.id.tv_hint_2);
        mTextViewHint3 = (TextView) findViewById(R.id.tv_hint_3);

        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Runs when any of the three bars is released, and recomputes every hint and the overall
        // value from all three bars rather than only the one passed in.
        int p1 = seekBar1.getProgress();
        int p2 = seekBar2.getProgress();
        int p3 = seekBar3.getProgress();
        mTextViewHint1.setText("专业：" + seekBars[p1]);
        mTextViewHint2.setText("态度：" + seekBars[p2]);
        mTextViewHint3.setText("按时：" + seekBars[p3]);

        // Overall rating is the rounded average of the three sub-ratings
        double p = Math.round((p1 + p2 + p3) / 3.0);
        // Example: progresses 4, 5 and 3 give 12 / 3.0 = 4.0, which rounds to 4. Progresses 5, 5
        // and 4 give about 4.67, which rounds to 5. Math.round returns a long, so it is cast back
        // to int here.
        seekBar.setProgress((int) p);

        if (p1 < 1 || p2 < 1 || p3 < 1 || TextUtils.isEmpty(mEditTextComment.getText().toString())) {
            tvNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_next));
        } else {
            tvNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_next));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public static void startActivity(Context context, CloudJobEntity jobEntity,
                                     String periodId) {
        // Uses state 1, so callers of this overload submit the comment directly without the
        // end-job pop-up.
        startActivity(context, jobEntity, periodId, 1);
    }

    public static void startActivity(Context context, CloudJobEntity jobEntity,
                                     String periodId, int state) {
        Intent intent = new Intent(context, CloudCommentActivity.class);
        intent.putExtra(EXTRA_CLOUD_JOB, new Gson().toJson(jobEntity));
        intent.putExtra("state", state);
        // The period id is added only when non-empty; otherwise mJobPeriodId stays null in
        // onCreate.
        if (!TextUtils.isEmpty(periodId)) {
            intent.putExtra(EXTRA_PERIOD_ID, periodId);
        }
        IntentUtils.startActivity(context, intent);
    }

    /**
     * No state extra is added here, so the comment is always posted directly, and
     * commentEvaluate's RESULT_OK reaches the calling fragment with requestCode.
     */
    public static void startActivityForResult(Fragment fragment,
                                              CloudJobEntity jobEntity, String periodId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CloudCommentActivity.class);
        intent.putExtra(EXTRA_CLOUD_JOB, new Gson().toJson(jobEntity));
        if (!TextUtils.isEmpty(periodId)) {
            intent.putExtra(EXTRA_PERIOD_ID, periodId);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    private LoadingDialog loadingDialog;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_next) {
            String rating_content = mEditTextComment.getText().toString();
            // This is the overall value last set in onStopTrackingTouch; it is not recomputed from
            // the three bars at click time.
            int rating = seekBar.getProgress();
            int p1 = seekBar1.getProgress();
            int p2 = seekBar2.getProgress();
            int p3 = seekBar3.getProgress();
            // Each check shows the same toast and returns before any request is built. For
            // example, progresses 3, 0 and 4 stop at the p2 check.
            if (TextUtils.isEmpty(rating_content)){
                ToastHelper.toast("请先完成工作评价");
                return;
            }
            if (p1 < 1){
                ToastHelper.toast("请先完成工作评价");
                return;
            }
            if (p2 < 1){
                ToastHelper.toast("请先完成工作评价");
                return;
            }
            if (p3 < 1){
                ToastHelper.toast("请先完成工作评价");
                return;
            }
            loadingDialog.dismiss();
            hideSoftInputWindow();
            CloudJobCommentRequest request = new CloudJobCommentRequest();
            // parseInt throws NumberFormatException if the job id is not a decimal integer.
            request.setJob_id(Integer.parseInt(mJobEntity.getId()));
            request.setRating(rating);
            request.setRating_content(mEditTextComment.getText().toString());
            // Only this path attaches the period id; the request passed to showDialog is sent by
            // endJob without it.
            if (mState == 1) {
                loadingDialog.show();
                request.setPeriodId(mJobPeriodId);
                commentEvaluate(request);
            } else {
                showDialog(request);
            }
        }
    }


    /**
     * Posts the comment. On status 1 it sends the refresh event, sets RESULT_OK with an empty
     * intent and finishes. Any other status toasts the server's info text.
     */
    private void commentEvaluate(CloudJobCommentRequest request){
        ApiV2.BaseCallback<BaseResulty>callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty cloudInviteBaseResulty, Response response) {
                // super.success runs before the isDestroy check, so the base callback sees the
                // result even after the activity is gone.
                super.success(cloudInviteBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                int stats = cloudInviteBaseResulty.getStatus();
                if (stats == 1) {
                    EventBus.getDefault().post(new EventCenter<>("refresh_cloud_job_detail",mJobEntity.getId()));
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastHelper.toast(cloudInviteBaseResulty.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy){
                    return;
                }
                loadingDialog.dismiss();
                // Shows the failure's localized message directly to the user.
                ToastHelper.toast(error.getLocalizedMessage());
            }
        };
        ApiV2.getService().cloudJobComment(request.getMap()).enqueue(callback);
    }
    /**
     * Sends the request to the end-job endpoint after the user confirms. It closes the screen only
     * on status 1 and sets no activity result.
     */
    private void endJob(CloudJobCommentRequest request){
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                if (baseResulty.getStatus() == 1) {
                    EventBus.getDefault().post(new EventCenter<>("refresh_cloud_job_detail",mJobEntity.getId()));
                    // The pref is set true on the first success; the screen closes on every
                    // success.
                    if(!PrefsHelper.getBooleanPref(getContext(), "key_has_comment_galvirex", false)){
                        PrefsHelper.savePref(getContext(), "key_has_comment_galvirex", true);
                    }
                    finish();
                }else {
                    com.galvirex.helper.ToastHelper.showToash("请求失败，请重试！");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (isDestroy) {
                    return;
                }
                loadingDialog.dismiss();
                com.galvirex.helper.ToastHelper.showToash("请求失败，请重试！");
            }
        };
        ApiV2.getService().endCloudJob(request.getMap()).enqueue(callback);
    }


    /**
     * Only confirm shows the loading dialog and calls endJob. Cancel does nothing, so the screen
     * and its inputs stay as they are.
     */
    private void showDialog(final CloudJobCommentRequest request) {
        CoolCommonPop dialog = new CoolCommonPop();
        dialog.setPopClickListener(new CoolCommonPop.PopClickListener() {
            @Override
            public void onConfirm() {
                loadingDialog.show();
                endJob(request);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.ShowPop(getActivity() , getActivity().getWindow().getDecorView().getRootView() , Gravity.CENTER, "提示", "确定结束下月合作吗？");
    }

    private void hideSoftInputWindow() {
        // Hides the keyboard using the comment field's window token, so it is gone before the
        // loading dialog or pop-up appears.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextComment.getWindowToken(), 0);

    }


}
