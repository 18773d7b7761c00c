/*
 * Submits either a rating with a comment or a private feedback text, for a hire or a project,
 * depending on the flag extra. onCreate reads the hire, project and flag, closes at once when
 * neither target is given, and adjusts the title, tip and fields to the flag. submit validates the
 * input, fills a HireRequest and sends it to one of four endpoints. Every callback ends in
 * onSubmitted or onSubmitFailed.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.model.Project;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.HireFinishCommitVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireRequest;
import com.galvirex.utils.CoolSPUtil;
import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 需求方评价雇佣（extra "hire"）或项目（extra "project"）。extra "flag"：
 * 1（默认）确认完成并评分，2 仅向平台反馈（不公开），3 修改评价。提交成功后 RESULT_OK 返回；
 * 项目评分若送了现金券，券信息以 JSON 存入 "cash_data"，由调用方提示。
 */
public class ProjectCommentActivity extends CoolBaseActivity {

    /**
     * Values of the "flag" extra. Any value other than FLAG_FEEDBACK takes the rating path, and
     * FLAG_MODIFY changes only the title.
     */
    public static final int FLAG_COMMENT = 1;
    public static final int FLAG_FEEDBACK = 2;
    public static final int FLAG_MODIFY = 3;

    private Hire mHire;
    private Project mProject;
    private int mFlag;

    private RatingBar mRating1;
    private RatingBar mRating2;
    private RatingBar mRating3;
    private EditText mEtComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_project_comment);
        mHire = (Hire) getIntent().getSerializableExtra("hire");
        mProject = (Project) getIntent().getSerializableExtra("project");
        mFlag = getIntent().getIntExtra("flag", FLAG_COMMENT);
        // Without a target there is nothing to submit to; the return stops the rest of setup after
        // finish.
        if (mHire == null && mProject == null) {
            finish();
            return;
        }
        mRating1 = findViewById(R.id.rb_rating1);
        mRating2 = findViewById(R.id.rb_rating2);
        mRating3 = findViewById(R.id.rb_rating3);
        mEtComment = findViewById(R.id.et_comment);
        TextView tvTip = findViewById(R.id.tv_comment_tip);
        // Feedback mode hides the three ratings, which is why submit asks only for text in that
        // mode.
        if (mFlag == FLAG_FEEDBACK) {
            setmTopTitle("反馈");
            tvTip.setText("反馈内容仅客栈可见，不会向开发者公开");
            findViewById(R.id.ll_ratings).setVisibility(View.GONE);
            mEtComment.setHint("请输入反馈内容");
        } else {
            setmTopTitle(mFlag == FLAG_MODIFY ? "修改评价" : "评价");
            tvTip.setText("请对开发者的工作进行评价");
            mEtComment.setHint("说说你对这次合作的评价吧");
        }
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String comment = mEtComment.getText().toString().trim();
        HireRequest request = new HireRequest();
        request.comment = comment;
        // Feedback requires text, while a rating submission may leave the comment empty.
        if (mFlag == FLAG_FEEDBACK) {
            if (TextUtils.isEmpty(comment)) {
                ToastHelper.toast("请输入反馈内容");
                return;
            }
        } else {
            // Each bar must be at least 1, so a bar left at 0 blocks submission.
            if (mRating1.getRating() < 1 || mRating2.getRating() < 1 || mRating3.getRating() < 1) {
                ToastHelper.toast("请为每一项打分");
                return;
            }
            // Ratings are cast to int, so a half step such as 3.5 is sent as "3".
            request.rating1 = String.valueOf((int) mRating1.getRating());
            request.rating2 = String.valueOf((int) mRating2.getRating());
            request.rating3 = String.valueOf((int) mRating3.getRating());
        }

        showProgressDialog("提交中...");
        // When both extras are present the hire wins, and the project branch does not run.
        if (mHire != null) {
            request.id = mHire.getId();
            Map<String, String> params = request.getMap();
            // Feedback goes to the internal comment endpoint; both comment and modify go to the
            // hirer confirm-finish endpoint.
            Call<BaseResulty> call = mFlag == FLAG_FEEDBACK
                    ? ApiV2.getService().hire_inner_comment(params)
                    : ApiV2.getService().hire_hirer_confirm_finish(params);
            call.enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty result, Response response) {
                    super.success(result, response);
                    onSubmitted(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    onSubmitFailed();
                }
            });
            // This return means the project code below runs only when mHire is null, and onCreate
            // has then ensured that mProject is set.
            return;
        }

        // 项目用 pro_id
        request.map.put("pro_id", mProject.getPro_id());
        Map<String, String> params = request.getMap();
        if (mFlag == FLAG_FEEDBACK) {
            ApiV2.getService().project_inner_comment(params).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty result, Response response) {
                    super.success(result, response);
                    onSubmitted(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    onSubmitFailed();
                }
            });
        } else {
            ApiV2.getService().project_hirer_finish_comment(params).enqueue(new ApiV2.BaseCallback<BaseResulty<HireFinishCommitVO>>() {
                @Override
                public void success(BaseResulty<HireFinishCommitVO> result, Response response) {
                    super.success(result, response);
                    HireFinishCommitVO data = result.getData();
                    // The coupon is stored only for status 1 with a delivered coupon present. It
                    // is saved before onSubmitted closes the screen, so the caller can read
                    // "cash_data" afterwards.
                    if (result.getStatus() == 1 && data != null && data.getCash_coupon_delivered() != null) {
                        CoolSPUtil.insertDataToLoacl(ProjectCommentActivity.this, "cash_data", new Gson().toJson(data));
                    }
                    onSubmitted(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    onSubmitFailed();
                }
            });
        }
    }

    /**
     * Common end of all four calls. Status 1 shows a toast, sets RESULT_OK and closes the screen.
     * Any other status shows the server's info text and keeps the form open for another try. The
     * validity check comes first because the reply may arrive after the screen is gone.
     */
    private void onSubmitted(BaseResulty result) {
        if (!isActivityValid()) return;
        hideProgressDialog();
        if (result.getStatus() == 1) {
            ToastHelper.toast("提交成功");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastHelper.toast(result.getInfo());
        }
    }

    /**
     * After the base callback has handled the error, only the dialog is hidden, so the entered
     * ratings and text remain.
     */
    private void onSubmitFailed() {
        if (!isActivityValid()) return;
        hideProgressDialog();
    }
}
