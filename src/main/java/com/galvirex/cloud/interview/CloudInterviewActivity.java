/*
 * Shows one job's cloud interview for evaluation: it loads the interviewer, rating labels and
 * impression tags for the job id, then lets the user pick a star rating, toggle impression tags
 * and write a comment. The user then rejects or approves. Control runs from onCreate, which needs
 * a non-empty id, to requestPageInfo, whose success callback builds the views in setupView. The
 * click listeners there fill mRating and mSelectedImpressions, and submit later reads them
 * together with the comment text. Every network callback checks isDestroy before it touches the
 * UI, because the screen may close while a request is still running.
 */
package com.galvirex.cloud.interview;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.KeyBoardUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Response;

public class CloudInterviewActivity extends BaseSwipeActivity {

    /**
     * The same key is used when startActivityForResult writes the job id and when onCreate reads
     * it back.
     */
    private static final String EXTRA_STR_ID = "id";
    private String mJobId;

    TagFlowLayout mImpressionsLayout;
    LinearLayout mLlStars;
    TextView mTvStartLevel;
    EditText mEtContent;

    private static final int SELECTED_COLOR = 0xFF308EFF;
    private static final int UN_SELECTED_COLOR = 0xFF999999;

    private InterviewDetail mInterviewDetail;
    /**
     * Stays 0 until a star is tapped, and checkParams uses that 0 to block submitting without a
     * rating.
     */
    private int mRating;
    /**
     * Set membership depends on SelectableItem.equals, which compares only key, so two items with
     * the same key count as one selection.
     */
    private final Set<InterviewDetail.SelectableItem> mSelectedImpressions = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJobId = getIntent().getStringExtra(EXTRA_STR_ID);
        // A missing or empty id closes the screen before any layout is set or request is made.
        if (TextUtils.isEmpty(mJobId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_cloud_interview);
        ButterKnife.bind(this);
        requestPageInfo();
    }

    private void requestPageInfo() {
        showProgressDialog(false);

        ApiV2.BaseCallback<BaseResulty<InterviewDetail>> baseCallback = new ApiV2.BaseCallback<BaseResulty<InterviewDetail>>() {
            @Override
            public void success(BaseResulty<InterviewDetail> resulty, Response response) {
                // The response can arrive after the activity is destroyed, and returning here
                // keeps it from touching the dialog or views.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A result that is not successful goes to the base callback's own handling, and
                // then the screen closes, since it has no data to show.
                if (!resulty.isSuccess()) {
                    super.success(resulty, response);
                    finish();
                    return;
                }
                mInterviewDetail = resulty.getData();
                setupView();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                finish();
            }
        };
        ApiV2.getService()
                .getCloudInterviewDetail(
                        new RequestBuilder()
                                .put("job_id", mJobId)
                                .build()
                )
                .enqueue(baseCallback);
    }

    private void setupView() {
        CoolGlideUtil.urlInto(getContext(), mInterviewDetail.interviewer.iconUrl, (ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_name)).setText(mInterviewDetail.interviewer.nickname);

        // Each star child gets a listener, and the tapped star's position sets the rating. For
        // example, tapping the third child (index 2) sets mRating to 3, shows children 0 to 2 as
        // on and every later child as off.
        for (int i = 0, len = mLlStars.getChildCount(); i < len; i ++) {
            mLlStars.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = mLlStars.indexOfChild(v);
                    mRating = index + 1;
                    for (int k = 0, len2 = mLlStars.getChildCount(); (k < len2); k ++) {
                        ImageView iv = (ImageView) mLlStars.getChildAt(k);
                        boolean on = k <= index;
                        iv.setImageResource(on ? R.drawable.ic_interview_star_on : R.drawable.ic_interview_star_off);
                        iv.setTag(on);
                        // The label is read from ratings at position mRating, so a rating of 3
                        // shows the text of ratings element 3.
                        mTvStartLevel.setText(mInterviewDetail.ratings.get(mRating).text);
                    }
                }
            });
        }

        int strokeWidth = getResources().getDimensionPixelSize(R.dimen.dp_1);
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_15);
        // There is one background per state, and every tag shows one of these two shared
        // drawables; they differ only in stroke colour.
        final GradientDrawable selectedBg = new GradientDrawable();
        selectedBg.setStroke(strokeWidth, SELECTED_COLOR);
        selectedBg.setCornerRadius(radius);
        final GradientDrawable unSelectedBg = new GradientDrawable();
        unSelectedBg.setStroke(strokeWidth, UN_SELECTED_COLOR);
        unSelectedBg.setCornerRadius(radius);
        mImpressionsLayout.setAdapter(new TagAdapter<InterviewDetail.SelectableItem>(mInterviewDetail.impressions) {
            @Override
            public View getView(FlowLayout parent, int position, InterviewDetail.SelectableItem selectableItem) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_interview_impression, parent, false);
                final TextView tv = view.findViewById(R.id.tv_title);
                tv.setText(selectableItem.text);
                // The colour comes from membership in mSelectedImpressions, so each redraw shows
                // the state that onSelected keeps.
                if (mSelectedImpressions.contains(mInterviewDetail.impressions.get(position))) {
                    tv.setTextColor(SELECTED_COLOR);
                    tv.setBackgroundDrawable(selectedBg);
                } else {
                    tv.setTextColor(UN_SELECTED_COLOR);
                    tv.setBackgroundDrawable(unSelectedBg);
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                InterviewDetail.SelectableItem item = mInterviewDetail.impressions.get(position);
                // Each call flips the item in or out of the set, and notifyDataChanged then
                // rebuilds all the tag views so getView recolours them.
                if (mSelectedImpressions.contains(item)) {
                    mSelectedImpressions.remove(item);
                } else {
                    mSelectedImpressions.add(item);
                }
                mImpressionsLayout.getAdapter().notifyDataChanged();
            }
        });
    }

    void reject() {
        submit(false);
    }

    void approve() {
        submit(true);
    }

    /**
     * result true sends is_interview_ok as "1" and false sends "0". Nothing is sent unless a
     * rating and a non-empty comment are present.
     */
    private void submit(boolean result) {
        if (!checkParams()) {
            return;
        }
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty resulty, Response response) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Only a successful submit returns RESULT_OK and closes the screen. A failed
                // result or network error leaves the screen open with its input intact, so the
                // user can try again.
                if (resulty.isSuccess()) {
                    ToastHelper.show("已评价");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    super.success(resulty, response);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        // The rating is sent as its decimal string and the comment is trimmed, and impressions is
        // a comma-joined key list from createImpressionsParam.
        ApiV2.getService()
                .submitCloudInterview(
                        new RequestBuilder()
                                .put("job_id", mJobId)
                                .put("rating", String.valueOf(mRating))
                                .put("impressions", createImpressionsParam())
                                .put("content", mEtContent.getText().toString().trim())
                                .put("is_interview_ok", String.valueOf(result ? 1 : 0))
                                .build()
                )
                .enqueue(baseCallback);
    }

    private boolean checkParams() {
        if (mRating == 0) {
            ToastHelper.show("请选择面试评级");
            return false;
        }
        // This checks the untrimmed text, while submit sends the trimmed text.
        if (mEtContent.getText().toString().length() <= 0) {
            ToastHelper.show("请评价开发者的面试表现");
            return false;
        }
        return true;
    }

    /**
     * Joins the keys of the selected impressions with commas. For two selected keys a and b the
     * result is "a,b" or "b,a", because HashSet has no fixed order, and with nothing selected it
     * is an empty string.
     */
    private String createImpressionsParam() {
        final StringBuilder builder = new StringBuilder();
        for (InterviewDetail.SelectableItem impression : mSelectedImpressions) {
            builder.append(impression.key);
            builder.append(",");
        }
        // The loop adds a comma after every key, so removing the last character drops the extra
        // one; the length check skips this when no key was added.
        if (builder.length() > 0) {
            //删除最后的逗号
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        // The keyboard is closed while the edit text is still attached, before the base class
        // tears the activity down.
        KeyBoardUtils.closeKeybord(mEtContent, this);
        super.onDestroy();
    }

    /**
     * The result comes back to the given fragment with requestCode; it is RESULT_OK only after a
     * successful submit.
     */
    public static void startActivityForResult(Fragment fragment, String jobId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CloudInterviewActivity.class);
        intent.putExtra(EXTRA_STR_ID, jobId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
