/*
 * Collects ratings for each project participant except the current user and submits them in one
 * request. initData decodes the project from a JSON extra and builds one evaluation entry per
 * rated member. initView shows these entries in a RecyclerView. The complete button checks that
 * every entry has a rating before sending, and a reply with status 1 returns RESULT_OK and closes
 * the screen.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.fast.library.utils.GsonUtils;
import com.galvirex.R;
import com.galvirex.adapter.EvaluationListAdapter;
import com.galvirex.bean.ProjectEvaluationBean;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Project;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.DeveloperFinishRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ProjectEvaluationActivity extends BaseSwipeActivity {
    /**
     * Package-visible rather than private so the generated view binder can assign these three
     * views.
     */
    TextView evaluationTipsTv;
    RecyclerView list;
    CheckBox anonymousCb;

    private List<ProjectEvaluationBean> evaluationBeanList;
    private Project project;
    private EvaluationListAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Mirrors the anonymous checkbox and becomes is_hide_name in the request: 1 when checked, 0
     * otherwise.
     */
    private boolean isCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_evaluation);
        ButterKnife.bind(this);
        initData();
        // initData finishes the screen when the project extra is missing, which leaves project
        // null; returning here keeps initView from dereferencing it, since finish() does not stop
        // onCreate.
        if (project == null) {
            return;
        }
        initView();
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("评价");
        // The tip says the project goes to the requester for acceptance only when it has no parent
        // id and is_package is not 1; in every other case it says the project manager.
        if (TextUtils.isEmpty(project.getParent_id()) && project.getIs_package() != 1) {
            evaluationTipsTv.setText("请对项目参与人员进行评价，评价完成后，项目将提交给需求方验收");
        } else {
            evaluationTipsTv.setText("请对项目参与人员进行评价，评价完成后，项目将提交给项目经理验收");
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluationListAdapter(this, evaluationBeanList);
        list.setAdapter(adapter);
        anonymousCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                if (isChecked) {
                    ToastHelper.showToash("您的评价展示时将不公开您的身份信息");
                } else {
                    ToastHelper.showToash("您的评价展示时将公开您的身份信息");
                }
            }
        });
        // Created here and used by onViewClick, so the submit path depends on initView having run.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        String data = getIntent().getStringExtra("project");
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        // Decoded with Gson. convertData then iterates getRating_developer_list, so that list must
        // be present in the JSON.
        project = GsonUtils.toBean(data, Project.class);
        evaluationBeanList = new ArrayList<>();
        convertData();
    }


    private void convertData() {
        String uid = UserPref.readUid().getUid();
        for (Project.Member member : project.getRating_developer_list()) {
            // The signed-in user's own entry is skipped, so nobody rates themselves. A list
            // holding only that user leaves no entries.
            if(TextUtils.equals(uid,member.getMember().getUid())){
                continue;
            }
            ProjectEvaluationBean bean = new ProjectEvaluationBean();
            bean.setName(member.getMember().getNickname());
            bean.setUid(member.getMember().getUid());
            bean.setIconUrl(member.getMember().getIcon_url());
            bean.setRole(member.getMember().getRole());
            bean.setDirection(member.getMember().getRole());
            evaluationBeanList.add(bean);
        }
    }


    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_complete) {
            for (ProjectEvaluationBean bean : evaluationBeanList) {
                // A total of 0 means the member was not rated, and one unrated entry stops the
                // submit. An empty list passes this check and sends no ratings.
                if (bean.getTotalRating() == 0) {
                    ToastHelper.showToash("请对所有项目参与人员进行评价");
                    return;
                }
            }
            DeveloperFinishRequest request = new DeveloperFinishRequest();
            // pro_id is a string on the model and must parse as an int, or parseInt throws
            // NumberFormatException.
            request.setPro_id(Integer.parseInt(project.getPro_id()));
            request.setIs_hide_name(isCheck ? 1 : 0);
            List<DeveloperFinishRequest.RatingComment> ratings = new ArrayList<>();
            for (ProjectEvaluationBean bean : evaluationBeanList) {
                DeveloperFinishRequest.RatingComment ratingComment = new DeveloperFinishRequest.RatingComment();
                ratingComment.setTo_uid(bean.getUid());
                ratingComment.setRating1(bean.getRating1());
                ratingComment.setRating2(bean.getRating2());
                ratingComment.setRating3(bean.getRating3());
                // Content is left unset when the comment is blank, so only non-empty comments are
                // sent.
                if (!TextUtils.isEmpty(bean.getComment())) {
                    ratingComment.setContent(bean.getComment());
                }
                ratings.add(ratingComment);
            }
            request.setRatings(ratings);
            loadingDialog.show();

            ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty result, Response response) {
                    super.success(result, response);
                    // Skips all work when the inherited isDestroy flag is set, so a late reply
                    // does not touch the dialog or set a result.
                    if (isDestroy) {
                        return;
                    }
                    loadingDialog.dismiss();
                    // On any status other than 1 the dialog closes but the screen stays open for
                    // another try.
                    if (result.getStatus() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroy) {
                        return;
                    }
                    loadingDialog.dismiss();
                }
            };

            ApiV2.getService().projectDeveloperFinish(request.getMap()).enqueue(callback);
        }
    }
}
