/*
 * Shows the detail of the parent project named by the "projectId" extra. It has a three-page
 * ViewPager with tabs (introduction, sub-projects, progress) and a ProjectTotalActionFragment at
 * the bottom. onCreate builds the pages and the action fragment, then asks the SubProjectPresenter
 * for the project info. showProject passes that result to each page, fills in the title and price,
 * and refreshes the action area. Page changes and the action fragment's delegate callbacks move
 * the pager and pick the action state. The contact action finds the counterpart member and fetches
 * their contact ways before opening a dialog.
 */
package com.galvirex.project.parentproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.fragment.ProjectTotalActionFragment;
import com.galvirex.model.Project;
import com.galvirex.model.SubUserInfo;
import com.galvirex.model.UserInfo;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.project.parentproject.fragment.ProjectFragment;
import com.galvirex.project.parentproject.fragment.ProjectIntroductionFragment;
import com.galvirex.project.parentproject.fragment.ProjectProgressFragment;
import com.galvirex.project.parentproject.fragment.SubProjectFragment;
import com.galvirex.project.subproject.detail.SubProjectPresenter;
import com.galvirex.project.subproject.detail.SubProjectView;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.view.DialogContactWays;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * 整包（父）项目详情：介绍、子项目、进度三页，底部是 ProjectTotalActionFragment 的操作按钮。
 * extra "projectId"。
 */
public class ParentProjectActivity extends BaseSwipeActivity implements SubProjectView {

    /**
     * The same key is used for the launching intent and for the arguments bundle each page
     * receives in getItem.
     */
    private static final String EXTRA_STR_PROJECT_ID = "projectId";

    /**
     * Page positions must match the order in which setupView adds the fragments to
     * mProjectFragments.
     */
    private static final int TAB_INDEX_INTRODUCTION = 0;
    private static final int TAB_INDEX_SUB_PROJECTS = 1;
    private static final int TAB_INDEX_PROGRESS = 2;

    private String mProjectId;
    private SubProjectPresenter mPresenter;
    /**
     * Pages in pager order. instantiateItem overwrites each entry with the fragment the
     * FragmentManager actually holds, so after a restore showProject reaches the attached
     * fragments rather than the unused ones built in setupView.
     */
    private final List<ProjectFragment> mProjectFragments = new ArrayList<>();
    /**
     * Kept apart from the list so the action delegate can ask the sub-project page for its count;
     * instantiateItem re-points it at the restored instance.
     */
    private SubProjectFragment mSubProjectFragment;
    private ProjectTotalActionFragment mActionFragment;
    /**
     * Latest project info. It stays null until the first showProject, and refreshAction and
     * showMemberContactInfo return early while it is null.
     */
    private ProjectInfoResult mProjectInfoResult;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectId = getIntent().getStringExtra(EXTRA_STR_PROJECT_ID);
        // Without a project id there is nothing to load, so the activity closes before any layout
        // is set.
        if (TextUtils.isEmpty(mProjectId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_parent_project);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Pages and the action fragment are built before the request is issued, because
        // showProject writes into them.
        setupView();
        mPresenter = new SubProjectPresenter(this);
        mPresenter.requestProjectInfo(mProjectId);
    }

    private void setupView() {
        mSubProjectFragment = new SubProjectFragment();
        mProjectFragments.add(new ProjectIntroductionFragment());
        mProjectFragments.add(mSubProjectFragment);
        mProjectFragments.add(new ProjectProgressFragment());

        mViewPager = findViewById(R.id.vp);
        // A limit equal to the page count (3) keeps every page alive while swiping, so none is
        // torn down and each still holds the project info set by showProject.
        mViewPager.setOffscreenPageLimit(mProjectFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for the position.
                // It hands out the pre-built instance and gives it the project id as arguments.
                Fragment fragment = mProjectFragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_STR_PROJECT_ID, mProjectId);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns either the newly created fragment or the one restored by the
                // FragmentManager. Storing it back keeps the list and mSubProjectFragment pointing
                // at attached fragments.
                ProjectFragment fragment = (ProjectFragment) super.instantiateItem(container, position);
                mProjectFragments.set(position, fragment);
                if (position == TAB_INDEX_SUB_PROJECTS) {
                    mSubProjectFragment = (SubProjectFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mProjectFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mProjectFragments.get(position).getName();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The action set depends on whether the progress page is current, so each page
                // switch recomputes it.
                refreshAction();
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);

        // After recreation the FragmentManager restores the action fragment into its container. It
        // is reused here instead of adding a second copy.
        Fragment restoredAction = getSupportFragmentManager().findFragmentById(R.id.fl_action_container);
        mActionFragment = restoredAction instanceof ProjectTotalActionFragment
                ? (ProjectTotalActionFragment) restoredAction : new ProjectTotalActionFragment();
        // The delegate is set on both new and restored instances, because it captures this
        // activity instance and its pager.
        mActionFragment.setDelegate(new ProjectTotalActionFragment.Delegate() {
            @Override
            public void switchToProcess() {
                mViewPager.setCurrentItem(TAB_INDEX_PROGRESS, false);
            }

            @Override
            public void switchToSubProjects() {
                mViewPager.setCurrentItem(TAB_INDEX_SUB_PROJECTS, false);
            }

            @Override
            public int getSubProjectCount() {
                // Reports 0 until the sub-project page has created its view.
                return mSubProjectFragment.isRealViewCreated() ? mSubProjectFragment.getCount() : 0;
            }

            @Override
            public void contact() {
                showMemberContactInfo();
            }

            @Override
            public void showDevFlow() {
                // Posted to the pager's message queue, so the page switch runs on a later pass of
                // the main loop instead of inside the current callback.
                mViewPager.post(() -> mViewPager.setCurrentItem(TAB_INDEX_PROGRESS, false));
            }

            @Override
            public void apioutsource_projectDetail() {
                // Reloads the project info; the next showProject then refreshes the pages and the
                // action area.
                mPresenter.requestProjectInfo(mProjectId);
            }
        });
        // Only a newly created fragment is added. commitAllowingStateLoss lets the commit proceed
        // even if the activity state has already been saved.
        if (mActionFragment != restoredAction) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_action_container, mActionFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog(false);
    }

    @Override
    public void showProject(ProjectInfoResult result) {
        mProjectInfoResult = result;
        // Every page gets the same result object before the header and actions are updated.
        for (ProjectFragment fragment : mProjectFragments) {
            fragment.setProjectInfoResult(result);
        }
        Project project = result.getBasic();
        setTitle(project.getPro_name());
        String price = project.getPro_price();
        android.widget.TextView tvPrice = findViewById(R.id.tv_project_price);
        // A price whose MoneyUtil value is 0 shows the "no quote" text. Any other value keeps the
        // raw string behind a yuan sign, so "1500" becomes "￥1500".
        if (MoneyUtil.valueOf(price) == 0) {
            tvPrice.setText("暂无报价");
        } else {
            tvPrice.setText(String.format(Locale.ENGLISH, "￥%s", price));
        }
        refreshAction();
    }

    /**
     * 操作区按身份和当前页显示：开发者 1/2，发布方 3/4（进度页为后者）。
     */
    private void refreshAction() {
        // Skips while data is missing or the action fragment has no view yet. Both showProject and
        // onPageSelected call here, so whichever runs last sets the state.
        if (mProjectInfoResult == null || !mActionFragment.isAdded() || mActionFragment.getView() == null) {
            return;
        }
        // There are four states. A developer gets dev_process on the progress page and dev_time
        // elsewhere; any other role gets replese_process or replese_time the same way.
        boolean progressTab = mViewPager.getCurrentItem() == TAB_INDEX_PROGRESS;
        int status;
        if (mProjectInfoResult.getRole_info().is_developer()) {
            status = progressTab ? ProjectTotalActionFragment.dev_process : ProjectTotalActionFragment.dev_time;
        } else {
            status = progressTab ? ProjectTotalActionFragment.replese_process : ProjectTotalActionFragment.replese_time;
        }
        mActionFragment.refreshAction(mProjectInfoResult, status);
    }

    /**
     * 联系对方：需求方联系项目经理，其他身份联系需求方。
     */
    private void showMemberContactInfo() {
        // With no member list there is nobody to contact, so the method returns without a request.
        if (mProjectInfoResult == null || mProjectInfoResult.getMembers() == null) {
            return;
        }
        boolean isHirer = mProjectInfoResult.getRole_info().is_hirer();
        String hirerUid = mProjectInfoResult.getBasic().getRole_info().getHirer_uid();
        UserInfo member = null;
        // A hirer looks for a manager, and any other role looks for the member whose uid equals
        // the hirer uid. The loop does not stop early, so the last match in the list wins.
        for (UserInfo userInfo : mProjectInfoResult.getMembers()) {
            if (isHirer ? userInfo.isManager() : TextUtils.equals(userInfo.getUid(), hirerUid)) {
                member = userInfo;
            }
        }
        if (member == null) {
            return;
        }
        // A final copy lets the callback below use the chosen member.
        final UserInfo target = member;
        showProgressDialog(false);
        ViewBody viewBody = new ViewBody();
        viewBody.viewuid = target.getUid();
        // Fetches the chosen member's contact details by uid; the progress dialog shown above is
        // hidden in both callbacks.
        Api.getService().view(viewBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> result, Response response) {
                super.success(result, response);
                // Once isDestroy is set, the callback returns without touching the UI.
                if (isDestroy) return;
                hideProgressDialog();
                // The dialog opens only for status 1 with data present; any other response just
                // hides the progress dialog.
                if (result.getStatus() == 1 && result.getData() != null) {
                    SubUserInfo data = result.getData().getRecordUserLogin();
                    // The channel passed to the dialog is 2 when the viewer is a developer and 1
                    // otherwise.
                    int userChannel = mProjectInfoResult.getRole_info().is_developer() ? 2 : 1;
                    new DialogContactWays(ParentProjectActivity.this, target.getUid(), target.getNickname(),
                            target.getIcon_url(), data, userChannel).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });
    }

    public static void startActivity(Context context, String projectId) {
        Intent intent = new Intent(context, ParentProjectActivity.class);
        intent.putExtra(EXTRA_STR_PROJECT_ID, projectId);
        // A non-activity context has no task to join, so NEW_TASK is required to start the
        // activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
