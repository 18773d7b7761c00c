/*
 * Shows one sub-project: a header with price, type, skills, finish time and a contact member, a
 * tabbed pager of project pages, an action fragment and, for developers at one status, a receipt
 * fragment. onCreate reads the intent, builds the pages and action fragment in setupView, then
 * asks SubProjectPresenter for the project. showProject pushes each result into every page and the
 * header, then into updateActionBar. Action-fragment callbacks reload the project or refresh pages
 * and set mProjectChanged, which finish reports. A ProjectViewModel contract feed drives an
 * unsigned-contract banner.
 */
package com.galvirex.project.subproject.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.fast.library.database.CollectionUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.cloud.entity.ProjectEntry;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.fragment.ProjectActionFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.model.Project;
import com.galvirex.model.ProjectViewModel;
import com.galvirex.model.SubUserInfo;
import com.galvirex.model.UserInfo;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.project.event.SubProjectChangedEvent;
import com.galvirex.project.parentproject.fragment.DockingPoolFragment;
import com.galvirex.project.parentproject.fragment.ProjectFragment;
import com.galvirex.project.parentproject.fragment.ProjectIntroductionFragment;
import com.galvirex.project.parentproject.fragment.ProjectPagerFragment;
import com.galvirex.project.receipt.ReceiptFragment;
import com.galvirex.project.subproject.detail.fragment.MilestoneFragment;
import com.galvirex.project.subproject.detail.fragment.TimelineFragment;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogContactWays;
import com.galvirex.widget.UserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SubProjectActivity extends BaseSwipeActivity implements SubProjectView{

    /**
     * Intent extra keys. EXTRA_STR_PROJECT_ID is also the argument key each pager page receives.
     */
    private static final String EXTRA_STR_PROJECT_ID = "projectId";
    private static final String EXTRA_STR_TAB_INDEX = "tabIndex";

    /**
     * Pager positions as setupView fills the list. Introduction is first and timeline second.
     * Milestone is third only when that page is added, which is why the refresh callbacks check
     * ISJONE before using TAB_INDEX_MILESTONE.
     */
    public static final int TAB_INDEX_INTRODUCTION = 0;
    public static final int TAB_INDEX_TIMELINE = 1;
    public static final int TAB_INDEX_MILESTONE = 2;

    /**
     * Key for the boolean extra that leaves out the milestone page; the same key carries the flag
     * into the action fragment's arguments.
     */
    public static final String JONE = "jone";

    private String mProjectId;
    private SubProjectPresenter mPresenter;
    /**
     * Pages in pager order. instantiateItem replaces entries with the instances the fragment
     * manager actually shows.
     */
    private List<ProjectFragment> mProjectFragments;
    /**
     * Latest project result. It is null until the first showProject, which is how showProject
     * tells the first load from a refresh.
     */
    private ProjectInfoResult mProjectInfoResult;
    /**
     * Last progress reported by the milestone page, handed to the action fragment through
     * getProgress.
     */
    private float mProgress;

    /**
     * Filled by SubProjectActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     */
    TextView mTvMoney;
    TextView mTvTaxType;
    ImageView mIvVipMark;
    TextView mTvType;
    TextView mTvSkills;
    TextView mTvTime;
    UserAvatarView mIvAvatar;
    LinearLayout mLlMemberInfo;
    TextView mTvMemberName;
    TextView mTvMemberRole;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView mIvPriceInfo;

    LinearLayout llUnsiged;
    TextView tvUnsigned;

    /**
     * Member shown in the header and used for the contact request. showProject sets it only when a
     * matching member is found.
     */
    private UserInfo mMemberInfo;
    private ProjectActionFragment mProjectActionFragment;
    /**
     * Tab requested through the intent, or -1 when none was requested.
     */
    private int mSpecifiedTabIndex;
    private ReceiptFragment mReceiptFragment;
    /**
     * Set by the action fragment's refresh callbacks; finish reads it to decide whether to report
     * a change.
     */
    private boolean mProjectChanged;
    private boolean ISJONE;

    private ProjectViewModel projectViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_sub_project);
        ButterKnife.bind(this);

        parseIntent();

        projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);

        // Counts contracts whose signStatus is not "signed". For example, three contracts with one
        // signed gives 2, so the banner shows with that count and a click jumps to the last page,
        // which setupView always fills with ProjectPagerFragment. A zero count hides the banner. A
        // null or empty list leaves the banner as it was.
        projectViewModel.getProjectContracts().observe(SubProjectActivity.this,projectContracts -> {
            if (projectContracts != null && !projectContracts.isEmpty()) {
                int count = 0;
                for (ProjectEntry.Contract contract : projectContracts) {
                    if (!"signed".equals(contract.signStatus)) {
                        count++;
                    }
                }
                if (count > 0) {
                    llUnsiged.setVisibility(View.VISIBLE);
                    tvUnsigned.setText(String.format("%d个待签合同", count));
                    llUnsiged.setOnClickListener(v -> mViewPager.setCurrentItem(mProjectFragments.size() - 1, true));
                } else {
                    llUnsiged.setVisibility(View.GONE);
                    tvUnsigned.setText("");
                }
            }
        });

        // Without a project id there is nothing to load, so the activity closes. mProjectChanged
        // is still false, so finish posts nothing.
        if (TextUtils.isEmpty(mProjectId)) {
            finish();
            return;
        }

        // The page list and action fragment are built before the request, so both exist when a
        // result reaches showProject.
        setupView();
        mPresenter = new SubProjectPresenter(this);
        mPresenter.requestProjectInfo(mProjectId);
    }

    private void parseIntent() {
        mProjectId = getIntent().getStringExtra(EXTRA_STR_PROJECT_ID);
        ISJONE = getIntent().getBooleanExtra(JONE, false);
    }

    /**
     * Page order is introduction, timeline, milestone unless ISJONE, docking pool unless the
     * developer role is set, and project pager last. For example, with ISJONE true and the
     * developer role set there are three pages.
     */
    private void setupView() {
        mProjectFragments = new ArrayList<>();
        mProjectFragments.add(new ProjectIntroductionFragment());
        mProjectFragments.add(new TimelineFragment());
        if (!ISJONE) {
            mProjectFragments.add(new MilestoneFragment());
        }
        if (!SettingsActivity.isDeveloperRole()) {
            mProjectFragments.add(new DockingPoolFragment());
        }
        mProjectFragments.add(new ProjectPagerFragment());
        // Keeps every page alive offscreen, so the pager destroys none of them while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mProjectFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Each time the pager asks for a page, the project id is put into that page's
                // arguments.
                Fragment fragment = mProjectFragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_STR_PROJECT_ID, mProjectId);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the manager hands back the fragment it saved instead of calling
                // getItem, so that one takes the list's place.
                ProjectFragment fragment = (ProjectFragment) super.instantiateItem(container, position);
                mProjectFragments.set(position, fragment);
                // The milestone page gets request codes starting at 3000. It also gets a delegate
                // that stores reported progress in mProgress and tells the action fragment to read
                // it again through setProcess.
                if (fragment instanceof MilestoneFragment) {
                    fragment.setActivityRequestCodeStartAt(3000);
                    ((MilestoneFragment) fragment).setDelegate(new MilestoneFragment.Delegate() {
                        @Override
                        public void updateProgress(float progress) {
                            mProgress = progress;
                            mProjectActionFragment.setProcess();
                        }
                    });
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
        // Selecting a page updates the action area for that tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateActionBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fixed tabs share the width, and setupWithViewPager takes the titles from getPageTitle.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // A value of -1 means no tab was requested, so the first showProject chooses one.
        mSpecifiedTabIndex = getIntent().getIntExtra(EXTRA_STR_TAB_INDEX, -1);
        if (mSpecifiedTabIndex != -1) {
            // The requested tab is applied now and kept by the first showProject call.
            mViewPager.setCurrentItem(mSpecifiedTabIndex, false);
        }

        // After a restore the saved action fragment is back already and is used again.
        Fragment restoredAction = getSupportFragmentManager().findFragmentById(R.id.fl_action_container);
        mProjectActionFragment = restoredAction instanceof ProjectActionFragment
                ? (ProjectActionFragment) restoredAction : new ProjectActionFragment();
        mProjectActionFragment.setActivityRequestCodeStartAt(5000);
        // Only a new fragment gets arguments and is added; a restored one is already in its
        // container with its own arguments.
        if (mProjectActionFragment != restoredAction) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(JONE, ISJONE);
            mProjectActionFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_action_container, mProjectActionFragment)
                    .commitAllowingStateLoss();
        }
        // The delegate is set whether the fragment is new or restored, so its callbacks reach this
        // activity instance.
        mProjectActionFragment.setDelegate(new ProjectActionFragment.Delegate() {
            @Override
            public void contact() {
                showMemberContactInfo();
            }

            @Override
            public void switchToTimeline() {
                mViewPager.setCurrentItem(TAB_INDEX_TIMELINE, false);
            }

            @Override
            public void switchToMilestone() {
                mViewPager.setCurrentItem(TAB_INDEX_MILESTONE, false);
            }

            @Override
            public void refreshData() {
                mProjectChanged = true;
                mPresenter.requestProjectInfo(mProjectId);
                mProjectFragments.get(TAB_INDEX_TIMELINE).refreshData();
                if (!ISJONE)
                    mProjectFragments.get(TAB_INDEX_MILESTONE).refreshData();
            }

            @Override
            public float getProgress() {
                return mProgress;
            }

            @Override
            public void refreshTimeline() {
                // Refreshes only the timeline page but still marks the project as changed.
                mProjectChanged = true;
                mProjectFragments.get(TAB_INDEX_TIMELINE).refreshData();
            }

            @Override
            public void refreshMilestone() {
                mProjectChanged = true;
                if (!ISJONE)
                    mProjectFragments.get(TAB_INDEX_MILESTONE).refreshData();
            }

            @Override
            public void showDevFlow() {

            }

            @Override
            public void apioutsource_developerAcceptAppointment() {

            }
        });

        mIvPriceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceInfoDialog();
            }
        });
    }

    /**
     * Inflates the price info layout, fills the cost composition from the current result and shows
     * it in a dialog whose only button dismisses it. The "more" view opens a help page through
     * GalvirexUri.
     */
    private void showPriceInfoDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_project_price_info, null);
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalvirexUri.startUrl(getActivity(), "http://support.example/outsource/project-price/");
            }
        });
        TextView textView = view.findViewById(R.id.tv_cost_composition);
        textView.setText(mProjectInfoResult.getBasic().costCompositionInfo);
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCustomContentView(view)
                .setRightButton("确定", new NormalDialog.Callback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showProject(ProjectInfoResult result) {
        // Every page receives the result, on the first load and on every refresh.
        for (ProjectFragment fragment : mProjectFragments) {
            fragment.setProjectInfoResult(result);
        }

        // The default tab is chosen only on the first result and only when the intent asked for
        // none. Later results keep whatever page is showing.
        if (mProjectInfoResult == null && mSpecifiedTabIndex == -1) {
            int status = result.getBasic().getPro_status();
            // Introduction is chosen only when no tab was requested and the status is one of the
            // listed values. Otherwise, with no tab requested, it lands on timeline.
            if (mSpecifiedTabIndex == -1 && (status == 1 || status == 2 || status == 21 || status == 5 || status == 93 || status == 94)) {
                mViewPager.setCurrentItem(TAB_INDEX_INTRODUCTION, false);
            } else {
                mViewPager.setCurrentItem(TAB_INDEX_TIMELINE, false);
            }
        }

        // Stored after the tab choice, because the null check above is what detects the first
        // load.
        mProjectInfoResult = result;

        Project project = result.getBasic();
        setTitle(project.getPro_name());

        mTvType.setText(project.getProduct_type_name() + " " + project.getService_type_name());

        // Developers see the developer fee instead of the project price.
        String price = project.getPro_price();
        if (project.getRole_info().is_developer()) {
            price = project.getDeveloper_fee();
        }
        // The badge is hidden first, so a refresh that no longer has VIP pricing clears it.
        mIvVipMark.setVisibility(View.GONE);
        // A zero amount shows placeholder text and hides the tax mark and price info icon.
        // Otherwise, for example, price "1200" shows "￥1200" with the price mark in parentheses. A
        // VIP price also shows a badge chosen by role.
        if (MoneyUtil.valueOf(price) == 0) {
            mTvMoney.setText("暂无报价");
            mTvTaxType.setText(null);
            mIvPriceInfo.setVisibility(View.GONE);
        } else {
            mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", price));
            mTvTaxType.setText(String.format(Locale.ENGLISH, "(%s)", project.getPriceMark()));
            if (mProjectInfoResult.isVipPrice()) {
                mIvVipMark.setVisibility(View.VISIBLE);
                if (project.getRole_info().is_developer()) {
                    mIvVipMark.setImageResource(R.drawable.ic_vip_developer);
                } else {
                    mIvVipMark.setImageResource(R.drawable.ic_vip_hirer);
                }
            }
        }

        // An empty skills description shows a placeholder.
        mTvSkills.setText(TextUtils.isEmpty(mProjectInfoResult.getSkillsDescription()) ? "无" : mProjectInfoResult.getSkillsDescription());

        mTvTime.setText(project.getPro_finishtime());

        // Hirers and managers see the developer; everyone else sees the manager. If several
        // members match, the last one in the list is shown and kept in mMemberInfo.
        boolean hasMember = false;
        if (!CollectionUtil.isEmpty(result.getMembers())) {
            if (result.getRole_info().is_hirer() || result.getRole_info().is_manager()) {
                for (UserInfo userInfo : result.getMembers()) {
                    if (userInfo.isDeveloper()) {
                        mMemberInfo = userInfo;
                        mTvMemberName.setText(userInfo.getNickname());
                        mTvMemberRole.setText("开发者");
                        mIvAvatar.setUserInfo(userInfo);
                        hasMember = true;
                    }
                }
            } else {
                for (UserInfo userInfo : result.getMembers()) {
                    if (userInfo.isManager()) {
                        mMemberInfo = userInfo;
                        mTvMemberName.setText(userInfo.getNickname());
                        mTvMemberRole.setText("项目经理");
                        mIvAvatar.setUserInfo(userInfo);
                        hasMember = true;
                    }
                }
            }
        }

        // INVISIBLE rather than GONE keeps the row's space when no member matches.
        mLlMemberInfo.setVisibility(hasMember ? View.VISIBLE : View.INVISIBLE);
        // The action area is updated for the current page; a negative position falls back to
        // introduction.
        int currentItem = mViewPager.getCurrentItem() >= 0 ? mViewPager.getCurrentItem() : TAB_INDEX_INTRODUCTION;
        updateActionBar(currentItem);
    }

    private void updateActionBar(int currentTabIndex) {
        // Does nothing before the first result.
        if (mProjectInfoResult == null) return;
        // The receipt fragment exists only while status is 5 and the viewer is the developer. It
        // is created once and reused on later calls. After a restore, the manager's attached copy
        // is taken over instead of adding another.
        if (mProjectInfoResult.getBasic().getPro_status() == 5 && mProjectInfoResult.getRole_info().is_developer()) {
            if (mReceiptFragment == null) {
                Fragment restoredReceipt = getSupportFragmentManager().findFragmentById(R.id.fl_receipt_container);
                mReceiptFragment = restoredReceipt instanceof ReceiptFragment && !restoredReceipt.isDetached()
                        ? (ReceiptFragment) restoredReceipt : new ReceiptFragment();
                mReceiptFragment.setDelegate(new ReceiptFragment.Delegate() {
                    @Override
                    public void showProgressDialog(boolean cancelable) {
                        SubProjectActivity.this.showProgressDialog(cancelable);
                    }

                    @Override
                    public void hideProgressDialog() {
                        SubProjectActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onReceipt() {
                        // After a receipt the fragment is detached and dropped, and the project is
                        // reloaded, so a later updateActionBar decides whether a new one is
                        // needed.
                        if (mReceiptFragment != null) {
                            getSupportFragmentManager().beginTransaction()
                                    .detach(mReceiptFragment)
                                    .commitAllowingStateLoss();
                            mReceiptFragment = null;
                        }
                        mPresenter.requestProjectInfo(mProjectId);
                    }
                });
                // A new fragment carries the basic project as JSON under "project" and is added; a
                // reused one already has its arguments.
                if (mReceiptFragment != restoredReceipt) {
                    Bundle bundle = new Bundle();
                    bundle.putString("project", new Gson().toJson(mProjectInfoResult.getBasic()));
                    mReceiptFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_receipt_container, mReceiptFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else if (mReceiptFragment != null) {
            // Leaving the qualifying state detaches and drops the fragment, so a later qualifying
            // state builds a new one.
            getSupportFragmentManager().beginTransaction()
                    .detach(mReceiptFragment)
                    .commitAllowingStateLoss();
            mReceiptFragment = null;
        }
        // With ISJONE the action fragment is always given tab 2, whatever page is showing.
        mProjectActionFragment.refreshAction(mProjectInfoResult, ISJONE ? 2 : currentTabIndex);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog(false);
    }

    /**
     * Requests the view record for mMemberInfo's uid behind a non-cancelable progress dialog that
     * both callbacks hide. On status 1 with data, it opens the contact dialog with the member's
     * uid, nickname, icon and the returned login record. The channel passed is 2 when the viewer
     * is the developer and 1 otherwise.
     */
    void showMemberContactInfo() {
        showProgressDialog(false);
        ViewBody viewBody = new ViewBody();
        viewBody.viewuid = mMemberInfo.getUid();

        Api.BaseCallback<BaseResulty<ViewResultBody>> callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> baseResulty, Response response) {
                super.success(baseResulty, response);
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    ViewResultBody body = baseResulty.getData();
                    if (body != null) {
                        String uid = mMemberInfo.getUid();
                        String nick_name = mMemberInfo.getNickname();
                        String icon_url = mMemberInfo.getIcon_url();
                        SubUserInfo data = body.getRecordUserLogin();
                        int userChannel;
                        if (mProjectInfoResult.getRole_info().is_developer()) {
                            userChannel = 2;
                        } else {
                            userChannel = 1;
                        }
                        new DialogContactWays(SubProjectActivity.this, uid, nick_name, icon_url, data, userChannel).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                hideProgressDialog();
            }
        };
        Api.getService().view(viewBody.getMap()).enqueue(callback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub_project, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The contact-service item needs a logged-in user. When hintLogin returns false, the item
        // is consumed without contacting anyone.
        if (item.getItemId() == R.id.action_contact_service) {
            if (!GalvirexUtil.hintLogin(getContext())) {
                return true;
            }
            CustomerServiceHelper.contactService(SubProjectActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // After any refresh, the caller gets RESULT_OK and a SubProjectChangedEvent is posted
        // before the activity closes.
        if (mProjectChanged) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new SubProjectChangedEvent());
        }
        super.finish();
    }

    /**
     * Tab -1 lets showProject pick the first tab, and the next overload's isJone false keeps the
     * milestone page.
     */
    public static void startActivity(Context context, String projectId) {
        startActivity(context, projectId, -1);
    }

    public static void startActivity(Context context, String projectId, int tabIndex) {
        startActivity(context, projectId, tabIndex, false);
    }

    /**
     * The tab index and flag are always written, so parseIntent and setupView read these values
     * rather than their defaults.
     */
    public static void startActivity(Context context, String projectId, int tabIndex, boolean isJone) {
        Intent intent = new Intent(context, SubProjectActivity.class);
        intent.putExtra(EXTRA_STR_PROJECT_ID, projectId);
        intent.putExtra(EXTRA_STR_TAB_INDEX, tabIndex);
        intent.putExtra(JONE, isJone);
        context.startActivity(intent);
    }
}
