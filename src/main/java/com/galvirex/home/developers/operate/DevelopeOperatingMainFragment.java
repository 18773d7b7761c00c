/*
 * Shows a developer's progress toward three certification levels and, once level one is qualified,
 * swaps in an embedded OperatingFragment. On every lazy resume, initData fetches the profile and
 * passes it to setFreeworkInfo. setFreeworkInfo wires the three radio buttons and renders the
 * selected level through CompoundButtonClick. That method fills the task list with showFView and
 * toggles between the task page and the embedded fragment with showDevelopRg. is_select_f_id and
 * isFirstInit keep the chosen level across reloads. Task rows open different screens depending on
 * the runtime type of their info object.
 */
package com.galvirex.home.developers.operate;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseLazyFragment;
import com.galvirex.constants.Uris;
import com.galvirex.helper.UserPref;
import com.galvirex.home.developers.OperatingFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.settings.PortfolioActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DevelopeOperatingMainFragment extends BaseLazyFragment {

    // Bound by DevelopeOperatingMainFragment$$ViewBinder
    TextView task_progress;
    RadioButton developeRgF1;
    RadioButton developeRgF2High;
    RadioButton developeRgF3Expert;
    RadioGroup developeRg;
    TextView certificationStatusTv;
    FrameLayout certificationStatusFl;
    LinearLayout taskContainer;
    LinearLayout taskPage;
    FrameLayout developeContainer;
    FrameLayout taskTopContainer;

    /**
     * True until the first profile arrives. It makes the first render select level one and lets
     * later reloads redraw the level the user last chose.
     */
    boolean isFirstInit = true;
    /**
     * Level shown on the last render (1, 2 or 3). It is replayed on each reload after the first.
     */
    private int is_select_f_id = 1;
    /**
     * Created at most once and then kept, so repeated qualification checks reuse the same child
     * fragment.
     */
    private OperatingFragment operatingFragment;
    /**
     * Set from each profile response before rendering, because levels two and three read their
     * F2_url and F3_url from it.
     */
    private OperatBaseBean.WorkUrlBean workUrl;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching. The base class is then responsible for placing the view.
        View view = inflater.inflate(R.layout.fragment_main_operating_develope, container, false);
        // Fills the widget fields through DevelopeOperatingMainFragment$$ViewBinder. Every later
        // method assumes this has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onRealViewCreated() {
        super.onRealViewCreated();
        initView();
    }

    @Override
    public void onResumeLazy() {
        Log.e("110112", "刷新界面数据");
        // The profile is reloaded on every lazy resume, so returning from a task screen shows
        // fresh progress.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        RequestBuilder configParams = new RequestBuilder();
        ApiV2.getService().getProfile(configParams.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseBean>>() {

            @Override
            public void success(BaseResulty<OperatBaseBean> resulty, Response response) {
                // The response arrives asynchronously. If the fragment is destroyed or detached by
                // then, touching views or calling requireContext further down would fail.
                if (isDestroy) {
                    return;
                }

                if (!isAdded()) {
                    return;
                }
                hideProgressDialog();

                if (resulty.isSuccess()) {
                    OperatBaseBean data = resulty.getData();
                    OperatBaseBean.FreeworkInfo freework_info = data.freework_info;
                    // Stored before rendering because CompoundButtonClick reads the level URLs
                    // from this field.
                    workUrl = data.work_url;
                    if (freework_info != null && isAdded()) {
                        setFreeworkInfo(freework_info);
                    }
                } else {
                    // Concatenating with an empty string turns a null info message into the text
                    // "null" instead of passing null to the toast.
                    ToastHelper.toast(resulty.getInfo() + "");
                }

            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseBean>> call, Throwable e) {
                // Failure only clears the progress dialog, under the same lifecycle guards. The
                // previous render stays on screen.
                super.onFailure(call, e);
                if (isDestroy) {
                    return;
                }

                if (!isAdded()) {
                    return;
                }
                hideProgressDialog();
            }
        });

    }

    /**
     * Redraws the screen for level checkType and records it as the current level. Any value other
     * than 1, 2 or 3 changes nothing. Level one lists its tasks without a final "passed" row and
     * may switch to the operating fragment. Levels two and three append that row pointing at their
     * URL and always keep the task page visible.
     */
    private void CompoundButtonClick(int checkType, OperatBaseBean.FreeworkInfo freework_info) {
        List<OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean> f1List = freework_info.f1.getF1List();
        List<OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean> f2List = freework_info.f2.getF2List();
        List<OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean> f3List = freework_info.f3.getF3List();
        if (checkType == 1) {
            is_select_f_id = 1;
            if (isAdded()) {
                showFView(f1List, false, "");
                // A qualified level shows "已认证" (certified) and enables both status views.
                // Otherwise both are disabled and the text reads "未认证" (not certified).
                if (freework_info.f1.qualified) {
                    certificationStatusTv.setText("已认证");
                    certificationStatusTv.setEnabled(true);
                    certificationStatusFl.setEnabled(true);
                } else {
                    certificationStatusTv.setEnabled(false);
                    certificationStatusFl.setEnabled(false);
                    certificationStatusTv.setText("未认证");
                }
                // Only level one's qualification can reveal the embedded operating fragment.
                showDevelopRg(freework_info.f1.qualified);
            }
        } else if (checkType == 2) {
            is_select_f_id = 2;
            if (isAdded()) {
                showFView(f2List, true, workUrl.F2_url);
                if (freework_info.f2.qualified) {
                    certificationStatusTv.setText("已认证");
                    certificationStatusTv.setEnabled(true);
                    certificationStatusFl.setEnabled(true);
                } else {
                    certificationStatusTv.setEnabled(false);
                    certificationStatusFl.setEnabled(false);
                    certificationStatusTv.setText("未认证");
                }
                // Level two never shows the operating fragment, even when qualified.
                showDevelopRg(false);
            }
        } else if (checkType == 3) {
            is_select_f_id = 3;
            if (isAdded()) {
                showFView(f3List, true, workUrl.F3_url);
                if (freework_info.f3.qualified) {
                    certificationStatusTv.setText("已认证");
                    certificationStatusTv.setEnabled(true);
                    certificationStatusFl.setEnabled(true);
                } else {
                    certificationStatusTv.setEnabled(false);
                    certificationStatusFl.setEnabled(false);
                    certificationStatusTv.setText("未认证");
                }
                showDevelopRg(false);
            }
        }
    }

    /**
     * Applies a freshly loaded profile. Its listeners are replaced each time so they capture this
     * response's freework_info, not an older one.
     */
    private void setFreeworkInfo(OperatBaseBean.FreeworkInfo freework_info) {
        List<OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean> f1List = freework_info.f1.getF1List();
        freework_info.f2.getF2List();
        freework_info.f3.getF3List();
        // The listener also fires on the button being unchecked when another is picked. Reacting
        // only to isChecked makes each tab switch render once.
        CompoundButton.OnCheckedChangeListener onCheckedChange=(buttonView, isChecked) -> {
            if (isChecked) {
                if (R.id.develope_rg_f1 == buttonView.getId()) {
                    CompoundButtonClick( 1, freework_info);
                } else if (R.id.develope_rg_f2_high == buttonView.getId()) {
                    CompoundButtonClick( 2, freework_info);
                } else if (R.id.develope_rg_f3_expert == buttonView.getId()) {
                    CompoundButtonClick( 3, freework_info);
                }
            }
         };
        developeRgF1.setOnCheckedChangeListener(onCheckedChange);
        developeRgF2High.setOnCheckedChangeListener(onCheckedChange);
        developeRgF3Expert.setOnCheckedChangeListener(onCheckedChange);
        // On the first load, level one is drawn directly with a passed row and an empty URL.
        // setChecked notifies the listener only if the button was unchecked. In that case
        // CompoundButtonClick(1) immediately redraws level one without the passed row.
        if (isFirstInit) {
            isFirstInit = false;
            showFView(f1List, true, "");
            developeRgF1.setChecked(true);
            showDevelopRg(freework_info.f1.qualified);
        } else {
            // Later reloads redraw whichever level was last selected. The radio button's checked
            // state is left as is.
            CompoundButtonClick(is_select_f_id, freework_info);

        }


    }

    /**
     * 是否展示正常业务界面。
     */
    private void showDevelopRg(boolean show) {
        // Creates and adds the child fragment only once. commitAllowingStateLoss avoids an
        // exception when this runs from a network callback after the host state has been saved.
        if (show) {
            if (operatingFragment == null) {
                operatingFragment = new OperatingFragment();
                operatingFragment.setShowBanner(false);
                getChildFragmentManager().beginTransaction().add(R.id.developeContainer, operatingFragment).commitAllowingStateLoss();
            }

            // The two containers are kept mutually exclusive: the operating fragment and the task
            // header are never visible together.
            taskTopContainer.setVisibility(View.GONE);
            developeContainer.setVisibility(View.VISIBLE);
        } else {
            taskTopContainer.setVisibility(View.VISIBLE);
            developeContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the task rows for one level. Tasks are copied into a new list so that appending the
     * passed row does not change the profile's own list.
     */
    private void showFView(List<OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean> f1List, boolean showPassed, String url) {
        ArrayList<OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean> tasks = new ArrayList<>();
        tasks.addAll(f1List);
        // Clearing first keeps repeated renders from stacking duplicate rows.
        taskContainer.removeAllViews();
        int totalNum = tasks.size();
        int completeNum = 0;
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).is_completed) {
                completeNum++;
            }
        }
        // Progress counts only the real tasks, before any passed row is added. For example, 3
        // tasks with 2 completed show "2/3".
        task_progress.setText("" + completeNum + "/" + totalNum);

        if (showPassed) {
            // The passed row's completion flag is true only when every task is done. Zero tasks
            // also count as all done, since 0 == 0.
            tasks.add(new OperatBaseBean.FreeworkInfo.ConditionsBean.PassedInfoBean(totalNum == completeNum, url));
        }

        for (int i = 0; i < tasks.size(); i++) {
            OperatBaseBean.FreeworkInfo.ConditionsBean.BaseInfoBean info = tasks.get(i);
            // Inflated with a null parent, so layout attributes on the item's root are not
            // applied. The row is attached later by addView.
            View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_develope_task, null);
            ImageView task_state_iv = itemView.findViewById(R.id.task_state_iv);
            ImageView go = itemView.findViewById(R.id.go);
            TextView task_title = itemView.findViewById(R.id.task_title);
            TextView task_state_tv = itemView.findViewById(R.id.task_state_tv);
            task_title.setText(info.text + "");
            task_state_iv.setSelected(info.is_completed);
            // An is_show_right of -1 hides the arrow. Any other value shows it.
            if (info.is_show_right == -1) {
                go.setVisibility(View.GONE);
            } else {
                go.setVisibility(View.VISIBLE);
            }
            // Completed rows read "已完成". Incomplete rows with a positive target show counts, for
            // example completed_num 1 and target 5 give "当前进度1/5". Otherwise the row reads "未完成".
            if (info.is_completed) {
                task_state_tv.setText("已完成");
            } else {
                if (info.target > 0) {
                    task_state_tv.setText("当前进度" + info.completed_num + "/" + info.target);
                } else {
                    task_state_tv.setText("未完成");
                }
            }
            itemView.setOnClickListener(v -> {
                // Every row first requires a login. If hintLogin returns false, the click ends
                // here.
                if (!GalvirexUtil.hintLogin(getContext())) {
                    return;
                }
                if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.LearnInfoBean) {
                    gotoCourse();
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.WorkInfoBean) {
                    Intent intent = new Intent(requireContext(), PortfolioActivity.class);
                    intent.putExtra(PortfolioActivity.Uid, UserPref.readUid().getUid());
                    startActivity(intent);
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.IndexInfoBean) {
                    // The index row opens the resume screen only for users in the developer role.
                    // For anyone else the click does nothing.
                    if (SettingsActivity.isDeveloperRole()) {
                        startActivity(new Intent(getContext(), MyResumeActivity.class));
                    }
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.UserInfoBean) {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        startActivity(new Intent(getActivity(), SetOrderActivity.class));
                    }
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.ProjectInfoBean) {
                    // no action for project tasks
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.CashInfoBean) {
                    // no action for cash tasks
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.PerfectInfoBean) {
                    TechnologyCreditActivity.statActivity(requireContext());
                } else if (info instanceof OperatBaseBean.FreeworkInfo.ConditionsBean.PassedInfoBean) {
                    // The passed row opens the level URL that was given to showFView.
                    WebActivity.startActivity(requireContext(), ((OperatBaseBean.FreeworkInfo.ConditionsBean.PassedInfoBean) info).f_url, "", false);
                }
            });

            taskContainer.addView(itemView);
        }
    }

    /**
     * Sends the learning report and opens the course page straight away, without waiting for the
     * report to return. The page URL is the JI_SHU_QUAN base followed by "p/3522.html".
     */
    void gotoCourse() {
        learnCourse();
        final String courseId = "3522";
        final String url = Uris.JI_SHU_QUAN.getUri(true) + "p/" + courseId + ".html";
        Intent intent = new Intent(getContext(), SnsDetailsActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 学习课程
     */
    private void learnCourse() {

        // A status of 1 reloads the profile through initData, which redraws the task list with the
        // updated course progress. Other statuses only clear the dialog.
        ApiV2.BaseCallback<BaseResulty<Void>> subsubscriber = new ApiV2.BaseCallback<BaseResulty<Void>>() {

            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);

                if (isDestroy) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                hideProgressDialog();
                int status = resulty.getStatus();
                if (status == 1) {
                    initData();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Failure only hides the progress dialog, under the same lifecycle guards used for
                // success.
                super.failure(retrofitError);
                if (isDestroy) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                hideProgressDialog();
            }
        };
        RequestBuilder configParams = new RequestBuilder();
        // The request carries no parameters beyond what RequestBuilder builds by default.
        ApiV2.getService().learnCourse(configParams.build()).enqueue(subsubscriber);
    }

    /**
     * Receives the clicks that the view binder forwards from the certification status text view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.certification_status_tv:
                break;
        }
    }

}
