/*
 * Lets a company rate how a recruitment ended: whether a developer was found, which problems
 * occurred, and free-text advice. onCreate loads the recruit named by the intent's id, then the
 * list of problem options, and only when both succeed fills the title and one CheckBox per
 * problem; a failed or unsuccessful load closes the screen. chooseFound and chooseNotFound record
 * the outcome and restyle both option panels, and confirm sends the recruit id, outcome, checked
 * problem values and advice, returning RESULT_OK when the server accepts it. Most callbacks check
 * isDestroy first so no views are touched after the activity is gone.
 */
package com.galvirex.employment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.Joiner;
import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.RecruitProblem;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 评价招聘需求
 */
public class EvaluateRecruitActivity extends BaseSwipeActivity {
    /**
     * Intent key for the recruit id, set by startActivityForResult and sent as recruitId.
     */
    private static final String EXTRA_STR_ID = "id";

    /**
     * Package-private so the view binder can assign them during ButterKnife.bind.
     */
    TextView mTvName;
    LinearLayout mLlProblems;
    TextView mTvFound;
    TextView mTvNotFound;
    EditText mEtDesc;

    private Employment mEmployment;
    /**
     * Null until the user picks an outcome; confirm refuses to submit while it is null.
     */
    private Boolean mFoundDeveloper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_recruit);
        ButterKnife.bind(this);
        // The progress dialog stays up through both requests and is hidden only when the problem
        // list also loads.
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<Employment>> callback = new ApiV2.BaseCallback<BaseResulty<Employment>>() {
            @Override
            public void success(final BaseResulty<Employment> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                if (resulty.isSuccess()) {
                    // The problem request starts only after the recruit has loaded, so resulty is
                    // still at hand when both are shown together.
                    ApiV2.BaseCallback<BaseResulty<List<RecruitProblem>>> callback = new ApiV2.BaseCallback<BaseResulty<List<RecruitProblem>>>() {
                        @Override
                        public void success(BaseResulty<List<RecruitProblem>> listBaseResulty, Response response) {
                            super.success(listBaseResulty, response);
                            if (isDestroy) return;
                            if (listBaseResulty.isSuccess()) {
                                hideProgressDialog();
                                // Recruit and problems are applied together, so the screen never
                                // shows one without the other.
                                setRecruit(resulty.getData());
                                setProblems(listBaseResulty.getData());
                            } else {
                                // An unsuccessful problem list closes the screen instead of
                                // showing it half filled.
                                finish();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            finish();
                        }
                    };
                    ApiV2.getService().getRecruitProblems(new RequestBuilder().build()).enqueue(callback);
                } else {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                finish();
            }
        };
        // Starts the chain; the id comes from the intent extra set by startActivityForResult.
        ApiV2.getService().getRecruit(new RequestBuilder().put("recruitId", getIntent().getStringExtra(EXTRA_STR_ID)).build()).enqueue(callback);
    }

    private void setRecruit(Employment employment) {
        mEmployment = employment;
        mTvName.setText(mEmployment.title);
    }

    private void setProblems(List<RecruitProblem> problems) {
        // Clearing first keeps repeated calls from adding duplicate boxes.
        mLlProblems.removeAllViews();
        for (RecruitProblem problem : problems) {
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(problem.label);
            checkBox.setTextColor(getResources().getColor(R.color.font_666666));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.F14));
            checkBox.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_44));
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            // The tag carries the RecruitProblem so confirm can read its value back from each
            // checked box.
            checkBox.setTag(problem);
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked boxes turn bold and darker; unchecked ones return to normal weight
                    // and the lighter color.
                    checkBox.setTypeface(Typeface.defaultFromStyle(b ? Typeface.BOLD : Typeface.NORMAL));
                    checkBox.setTextColor(getResources().getColor(b ? R.color.font_333333 : R.color.font_666666));
                }
            });
            // mLlProblems must hold only these CheckBoxes, since confirm casts every child to
            // CheckBox.
            mLlProblems.addView(checkBox);
        }
    }


    /**
     * 选择已找到码农
     */
    void chooseFound() {
        // Records found, styles the found panel as selected and resets the not-found panel.
        mFoundDeveloper = true;
        findViewById(R.id.fl_found).setBackgroundResource(R.drawable.bg_evaluate_recruit_result_selected);
        mTvFound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        mTvFound.setTextColor(getResources().getColor(R.color.app_color));
        findViewById(R.id.fl_not_found).setBackgroundResource(R.drawable.bg_evaluate_recruit_result_un_selected);
        mTvNotFound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_un_checked, 0, 0, 0);
        mTvNotFound.setTextColor(getResources().getColor(R.color.font_666666));
    }

    /**
     * 选择未找到码农
     */
    void chooseNotFound() {
        // Mirror of chooseFound with the two panels reversed.
        mFoundDeveloper = false;
        findViewById(R.id.fl_not_found).setBackgroundResource(R.drawable.bg_evaluate_recruit_result_selected);
        mTvNotFound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        mTvNotFound.setTextColor(getResources().getColor(R.color.app_color));
        findViewById(R.id.fl_found).setBackgroundResource(R.drawable.bg_evaluate_recruit_result_un_selected);
        mTvFound.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_un_checked, 0, 0, 0);
        mTvFound.setTextColor(getResources().getColor(R.color.font_666666));
    }

    /**
     * 确认提交评价
     */
    void confirm() {
        // The toast asks the user to pick a recruitment result first.
        if (mFoundDeveloper == null) {
            ToastHelper.toast("请选择招聘结果");
            return;
        }
        List<String> problems = new ArrayList<>();
        // Example: if the second and third of four boxes are checked and their values are b and c,
        // problems becomes [b, c] and is sent as "b,c".
        for (int i = 0; i < mLlProblems.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) mLlProblems.getChildAt(i);
            if (checkBox.isChecked()) {
                problems.add(((RecruitProblem) mLlProblems.getChildAt(i).getTag()).value);
            }
        }
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) return;
                // On success the toast thanks the user, and RESULT_OK tells the caller the
                // evaluation was saved.
                if (baseResulty.isSuccess()) {
                    ToastHelper.toast("评价提交成功，感谢您的反馈");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // On rejection or failure the dialog is hidden and the form stays as it is, so
                    // the user can submit again.
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        // recruitResult is "1" for found and "2" for not found; advice is trimmed, so
        // whitespace-only advice goes out as an empty string. mEmployment is set by setRecruit, so
        // this relies on the initial load having completed.
        ApiV2.getService().commentRecruitByCompany(new RequestBuilder()
                .put("recruitId", mEmployment.id)
                .put("recruitResult", mFoundDeveloper ? "1" : "2")
                .put("problems", Joiner.on(",").join(problems))
                .put("advice", mEtDesc.getText().toString().trim())
                .build())
                .enqueue(callback);
    }

    /**
     * 评价招聘
     */
    public static void startActivityForResult(Activity activity, String id, int requestCode) {
        // The caller receives RESULT_OK for requestCode only after a successful submission.
        Intent intent = new Intent(activity, EvaluateRecruitActivity.class);
        intent.putExtra(EXTRA_STR_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }
}
