/*
 * Shows a bottom dialog that asks the user to rate a named account manager with a star bar, then
 * pick tags and submit. The constructor stores the per-grade options. onCreateView binds the views
 * and highlights the nickname in the prompt. Each rating change replaces the prompt text and the
 * tag list with that grade's entries, clears earlier tag choices, and reveals the submit button.
 * Submitting posts the grade and the comma-joined tags, and closes the dialog only when the server
 * reports success.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.view.RatingStar;
import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.EvaOptins;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

import retrofit2.Response;

public class DialogEvaluate extends BaseDialog {

    TextView ranktip;
    TagFlowLayout tagFlowLayoutEva;
    Button btnSubmit;
    RatingStar ratingStar;
    ImageView close;

    /**
     * Comma-joined text of the selected tags; an empty value means nothing is selected, and submit
     * is refused.
     */
    private String lable = "";

    /**
     * Last value reported by the rating bar; it indexes gradeBeans and is sent to the server as
     * grade + 1.
     */
    private int grade = 0;

    private String mNickname;
    /**
     * Indexed directly by the rating value, so it needs an entry for every value the rating bar
     * can report, or get throws.
     */
    private ArrayList<EvaOptins.GradeBean> gradeBeans;

    public DialogEvaluate(Context context, EvaOptins evaOptins, String nickname) {
        super(context);
        this.gradeBeans = evaOptins.getAllGrade1();
        this.mNickname = nickname;
    }

    @Override
    protected void onCreateView() {
        // Must run before any bound field is used; it fills ranktip, ratingStar and the others
        // through DialogEvaluate$$ViewBinder.
        ButterKnife.bind(this);
        String str1 = "你对客户经理  " + mNickname + " 的服务满意吗 ？";
        // Finds the first occurrence of the nickname. For "Ann", the eight-character prefix (six
        // characters plus two spaces) gives start = 8 and end = 11. A nickname that also appears
        // inside the prefix would match there first.
        int start = str1.indexOf(mNickname);
        int end = start + mNickname.length();
        SpannableString string1 = new SpannableString(str1);
        // The span's click does nothing; it serves only to draw the nickname in the app colour
        // without an underline.
        string1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ranktip.setText(string1);

        ratingStar.setRatingChangeListener(new RatingStar.RatingChangeListener() {
            @Override
            public void changeIndexListener(int rating) {
                grade = rating;
                // A new rating clears the tags chosen under the previous grade, because the
                // adapter set below shows a different label list.
                lable = "";
                final EvaOptins.GradeBean gradeBean = gradeBeans.get(rating);
                ranktip.setTextColor(Color.parseColor("#FFFEB800"));
                // Replaces the highlighted prompt with this grade's info text.
                ranktip.setText(gradeBean.info);
                tagFlowLayoutEva.setAdapter(new TagAdapter<String>(gradeBean.label) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eva, parent, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                // The listener captures this grade's gradeBean, so selected positions map into the
                // current label list. Example: positions {0, 2} of ["a","b","c"] give "a,c", while
                // an empty set gives "" and blocks submit.
                tagFlowLayoutEva.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (Integer index : selectPosSet) {
                            arrayList.add(gradeBean.label.get(index));
                        }
                        lable = TextUtils.join(",", arrayList);
                        Log.d("onSelected", "lable " + lable);
                    }
                });
                // Submit becomes visible once a rating has been chosen.
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_evaluate;
    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    public void close() {
        dismiss();
    }

    public void onViewClicked() {
        if (TextUtils.isEmpty(lable)) {
            ToastHelper.toast("需要选择标签，提出可以改进的地方~");
        } else {
            // Sends the zero-based rating shifted by one (index 2 is sent as 3). The request runs
            // asynchronously through Retrofit's enqueue.
            ApiV2.getService().gradeAccountManager(new RequestBuilder().put("grade", grade + 1).put("label", lable).build())
                    .enqueue(new ApiV2.BaseCallback<BaseResulty<Void>>() {
                        @Override
                        public void success(BaseResulty<Void> resulty, Response response) {
                            super.success(resulty, response);
                            // When the result is not a success, the dialog stays open; only
                            // success toasts and dismisses it.
                            if (resulty.isSuccess()) {
                                ToastHelper.toast("提交成功");
                                dismiss();
                            }
                        }
                    });
        }
    }
}
