/*
 * Screen where an interviewer rates a developer after a project interview and then passes or
 * rejects them. onCreate takes the project id from the intent and requests the interview detail.
 * setupView then fills in the interviewer, the star row and the impression tags from that detail;
 * star taps set mRating and tag taps toggle entries in mSelectedImpressions. reject and approve
 * both go through submit, which validates these values, sends them with the comment and closes
 * with RESULT_OK on success.
 */
package com.galvirex.project.interview;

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

public class ProjectInterviewActivity extends BaseSwipeActivity {

    /**
     * Intent extra holding the project id; startActivityForResult writes it and onCreate reads it.
     */
    private static final String EXTRA_STR_ID = "id";

    /**
     * Opaque ARGB colours used for both the text and the border of selected and unselected
     * impression tags.
     */
    private static final int SELECTED_COLOR = 0xff308EFF;
    private static final int UN_SELECTED_COLOR = 0xff999999;

    private String mJobId;
    private ProjectInterviewDetail mInterviewDetail;

    /**
     * Toggled by tag taps. HashSet relies on SelectableItem equality by key, so two items with the
     * same key count as one.
     */
    private final Set<ProjectInterviewDetail.SelectableItem> mSelectedImpressions = new HashSet<>();
    /**
     * Stays 0 until a star is tapped, and checkParams rejects 0.
     */
    private int mRating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJobId = getIntent().getStringExtra(EXTRA_STR_ID);
        // Without an id there is nothing to load, so the activity closes before a layout is set or
        // any views are bound.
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
        ApiV2.BaseCallback<BaseResulty<ProjectInterviewDetail>> callback = new ApiV2.BaseCallback<BaseResulty<ProjectInterviewDetail>>() {
            @Override
            public void success(BaseResulty<ProjectInterviewDetail> resulty, Response response) {
                // isDestroy guards against callbacks that arrive after the activity is gone; in
                // that case UI work is skipped.
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    mInterviewDetail = resulty.getData();
                    setupView();
                } else {
                    // The base success handling runs only for an unsuccessful result, after which
                    // the page closes because there is no detail to show.
                    super.success(resulty, response);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) return;
                hideProgressDialog();
                finish();
            }
        };
        ApiV2.getService()
                .getProjectInterviewDetail(new RequestBuilder().put("pro_id", mJobId).build())
                .enqueue(callback);
    }

    private void setupView() {
        CoolGlideUtil.urlInto(getContext(), mInterviewDetail.interviewer.iconUrl, (ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_name)).setText(mInterviewDetail.interviewer.nickname);
        for (int i = 0; i < mLlStars.getChildCount(); i++) {
            mLlStars.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third star gives position 2, so mRating is 3, stars 0
                    // to 2 show the on icon with tag true, and the label shows
                    // ratings.get(3).text.
                    int position = mLlStars.indexOfChild(v);
                    mRating = position + 1;
                    for (int j = 0; j < mLlStars.getChildCount(); j++) {
                        ImageView imageView = (ImageView) mLlStars.getChildAt(j);
                        boolean selected = j <= position;
                        imageView.setImageResource(selected ? R.drawable.ic_interview_star_on : R.drawable.ic_interview_star_off);
                        imageView.setTag(selected);
                        mTvStartLevel.setText(mInterviewDetail.ratings.get(mRating).text);
                    }
                }
            });
        }

        // Stroke width and corner radius come from the dp_1 and dp_15 dimensions in pixels. The
        // two drawables below are shared by every tag view.
        final int lineWidth = getResources().getDimensionPixelSize(R.dimen.dp_1);
        final int corner = getResources().getDimensionPixelSize(R.dimen.dp_15);


        final GradientDrawable selectedBackground = new GradientDrawable();
        selectedBackground.setStroke(lineWidth, SELECTED_COLOR);
        selectedBackground.setCornerRadius(corner);
        final GradientDrawable unSelectedBackground = new GradientDrawable();

        unSelectedBackground.setStroke(lineWidth, UN_SELECTED_COLOR);
        unSelectedBackground.setCornerRadius(corner);

        mImpressionsLayout.setAdapter(new TagAdapter<ProjectInterviewDetail.SelectableItem>(mInterviewDetail.impressions) {
            @Override
            public View getView(FlowLayout parent, int position, ProjectInterviewDetail.SelectableItem t) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_interview_impression, parent, false);
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

                tvTitle.setText(t.text);
                // Selection is read from mSelectedImpressions rather than from the flow layout, so
                // each redraw reflects the set.
                boolean selected = mSelectedImpressions.contains(mInterviewDetail.impressions.get(position));
                if (selected) {
                    tvTitle.setTextColor(SELECTED_COLOR);
                    tvTitle.setBackgroundDrawable(selectedBackground);
                } else {
                    tvTitle.setTextColor(UN_SELECTED_COLOR);
                    tvTitle.setBackgroundDrawable(unSelectedBackground);
                }
                return itemView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ProjectInterviewDetail.SelectableItem item = mInterviewDetail.impressions.get(position);
                // Toggles membership in the set. notifyDataChanged then rebuilds every tag through
                // getView so the colours match the set.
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

    private void submit(boolean approve) {
        // When a rating or comment is missing, nothing is sent and no dialog is shown.
        if (!checkParams()) return;
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty resulty, Response response) {
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    ToastHelper.show("已评价");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On an unsuccessful result the page stays open, so the user can change the
                    // input and submit again.
                    super.success(resulty, response);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        // is_interview_ok is "1" for approve and "0" for reject; impressions carries the
        // comma-joined keys.
        ApiV2.getService()
                .submitProjectInterview(new RequestBuilder()
                        .put("pro_id", mJobId)
                        .put("rating", String.valueOf(mRating))
                        .put("impressions", createImpressionsParam())
                        .put("content", mEtContent.getText().toString().trim())
                        .put("is_interview_ok", String.valueOf(approve ? 1 : 0))
                        .build()
                ).enqueue(callback);
    }

    private boolean checkParams() {
        if (mRating == 0) {
            ToastHelper.show("请选择面试评级");
            return false;
        }
        if (mEtContent.getText().toString().length() <= 0) {
            ToastHelper.show("请评价开发者的面试表现");
            return false;
        }
        return true;
    }

    /**
     * Joins the selected keys with commas and drops the final comma. Keys "a" and "b" give "a,b"
     * or "b,a", since HashSet order is not fixed, and no selection gives an empty string.
     */
    private String createImpressionsParam() {
        StringBuilder impressionsBuilder = new StringBuilder();
        for (ProjectInterviewDetail.SelectableItem item : mSelectedImpressions) {
            impressionsBuilder.append(item.key).append(",");
        }
        if (impressionsBuilder.length() > 0) {
            impressionsBuilder.deleteCharAt(impressionsBuilder.length() - 1);
        }
        return impressionsBuilder.toString();
    }

    TagFlowLayout mImpressionsLayout;
    LinearLayout  mLlStars;
    TextView      mTvStartLevel;
    EditText      mEtContent;

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard tied to the comment field before the activity is torn down.
        KeyBoardUtils.closeKeybord(mEtContent, this);
        super.onDestroy();
    }

    /**
     * The calling fragment receives the result under the given request code; RESULT_OK means the
     * evaluation was submitted.
     */
    public static void startActivityForResult(Fragment fragment, String id, int request) {
        Intent intent = new Intent(fragment.getContext(), ProjectInterviewActivity.class);
        intent.putExtra(EXTRA_STR_ID, id);
        fragment.startActivityForResult(intent, request);
    }

}
