/*
 * Shows one remote job's detail screen: a header with budget, location, skills, start date and a
 * counterpart contact, a tab pager of per-job fragments, a role-specific action fragment and, in
 * one case, a receipt fragment. onCreate reads jobId from the intent, builds the tabs, then
 * fetches the job. The fetch callback stores the result in jobEntity and calls setData, which
 * pushes the job into every tab, fills the header and swaps the bottom fragments. The job's
 * contracts go to a ProjectViewModel, whose observer shows a pending-contract banner. Reloads come
 * from a new intent, an event-bus event or the receipt fragment's callback.
 */
package com.galvirex.cloud.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.fast.library.tools.EventCenter;
import com.galvirex.activity.ActivityManager;
import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.cloud.detail.fragment.CloudDockingPoolFragment;
import com.galvirex.cloud.detail.fragment.CloudTabFragment;
import com.galvirex.cloud.detail.fragment.DetailFragment;
import com.galvirex.cloud.detail.fragment.ProjectFragment;
import com.galvirex.cloud.detail.fragment.ReceiptFragment;
import com.galvirex.cloud.detail.fragment.SalaryDetailFragment;
import com.galvirex.cloud.detail.fragment.TimelineFragment;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.entity.ProjectEntry;
import com.galvirex.cloud.request.CloudJobDetailRequest;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.ProjectViewModel;
import com.galvirex.model.SubUserInfo;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogContactWays;
import com.galvirex.view.DialogQuestion;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.widget.UserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class CloudDetailActivity extends BaseSwipeActivity implements LoadMoreListView.OnLoadListener {
    /**
     * These indices match the order in which initView adds the first three fragments. The fetch
     * callback uses the first two to pick the opening page.
     */
    private static final int TAB_INDEX_INTRODUCTION = 0;
    private static final int TAB_INDEX_TIMELINE = 1;
    private static final int TAB_INDEX_SALARY = 2;

    TextView mTvPriceType;
    TextView mTvMoney;
    TextView mTvTaxType;
    ImageView mIvVipMark;
    TextView mTvWorkTime;
    TextView mTvType;
    TextView mTvSkill;
    TextView mTvStartTime;
    UserAvatarView mIvAvatar;
    LinearLayout mLlMemberInfo;
    TextView mTvMemberName;
    TextView mTvMemberRole;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    FrameLayout containerFl;
    ConstraintLayout clLayout;
    LinearLayout llUnsiged;
    TextView tvUnsigned;
    private CloudActionFragment4Dev actionFragment4Dev;
    private CloudActionFragment4Company actionFragment4Company;
    /**
     * The same list instance backs the pager adapter, so its order and size define the tab
     * positions and count. ProjectFragment is always its last entry.
     */
    private List<CloudTabFragment> mFragments;
    private ImageView ivQuestion;

    /**
     * Null until the first fetch that returns a job with appoint_status 0. While it is null, the
     * callback treats a load as the first one and chooses the opening tab.
     */
    private CloudJobEntity jobEntity;
    private String jobId;
    private TextView tvStation;
    private TextView tvFullTime;
    /**
     * The counterpart whose contact details the member row opens; initHeader sets it in the same
     * branch that fills the row.
     */
    private CloudJobEntity.User mMember;
    private ProjectViewModel projectViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_detail);
        ivQuestion = findViewById(R.id.iv_question);
        tvStation = findViewById(R.id.tv_station);
        tvFullTime = findViewById(R.id.tv_full_time);
        // ButterKnife.bind needs the content view already set, because all of its bindings are
        // required; the three views above are looked up by hand instead.
        ButterKnife.bind(this);
        ivQuestion.setOnClickListener(this);

        // Without a job id there is nothing to fetch, so the screen closes before initView runs
        // and before the view model is created.
        jobId = getIntent().getStringExtra("jobId");
        if (TextUtils.isEmpty(jobId)) {
            finish();
            return;
        }
        initView();
        loadData();

        projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        // LiveData hands its latest value to a newly registered observer, so contracts set before
        // this point still reach the banner.
        projectViewModel.getProjectContracts().observe(this, list -> {
            // A null or empty list changes nothing, so the banner keeps whatever state it already
            // had.
            if (list != null && !list.isEmpty()) {
                int count = 0;
                for (ProjectEntry.Contract ct: list) {
                    // Any status other than exactly "signed", including null, counts as pending.
                    // For example, three contracts with one marked "signed" give a count of 2.
                    if (!"signed".equals(ct.signStatus)) {
                        count++;
                    }
                }
                if (count > 0) {
                    llUnsiged.setVisibility(View.VISIBLE);
                    tvUnsigned.setText(String.format("%d个待签合同", count));
                    llUnsiged.setOnClickListener(v-> {
                        // The last page is always ProjectFragment because initView adds it last:
                        // index 3 when the developer role yields four tabs, index 4 when it yields
                        // five.
                        mViewPager.setCurrentItem(mFragments.size() - 1, true);
                    });
                } else {
                    llUnsiged.setVisibility(View.GONE);
                    tvUnsigned.setText("");
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused with the new id. The pager is not rebuilt and jobEntity keeps its
        // old value, so the callback skips the opening-tab choice and the current tab stays
        // selected.
        jobId = intent.getStringExtra("jobId");
        if (TextUtils.isEmpty(jobId)) {
            finish();
            return;
        }
        loadData();
    }

    @Override
    protected void initView() {
        // The tab order is fixed: 0 detail, 1 timeline, 2 salary, matching the TAB_INDEX
        // constants. The docking-pool tab is added only outside the developer role, which moves
        // the project tab from index 3 to 4.
        final List<CloudTabFragment> fragments = mFragments = new ArrayList<>();
        fragments.add(new DetailFragment());
        fragments.add(new TimelineFragment());
        fragments.add(new SalaryDetailFragment());
        if (!SettingsActivity.isDeveloperRole()) {
            fragments.add(new CloudDockingPoolFragment());
        }
        fragments.add(new ProjectFragment());

        // An offscreen limit equal to the page count keeps every page's fragment alive once it has
        // been created, so swiping never tears one down.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // getItem returns the prebuilt instances from the list, and tab titles come from each
        // fragment's getName.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).getName();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fixed mode gives every tab equal width. setupWithViewPager creates one tab per adapter
        // page from getPageTitle and keeps the selection in sync in both directions.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initHeader(CloudJobEntity entity) {
        // Only the first match of the search text in the title is replaced; later occurrences stay
        // as they are.
        setTitle(entity.getTitle().replaceFirst("云端", "远程"));
        mTvType.setText(entity.getMatchDirections());
        // The negative text is shown only when both province and city are empty; otherwise the two
        // are joined with " - ".
        if (TextUtils.isEmpty(entity.getWork_province_name()) && TextUtils.isEmpty(entity.getWork_city_name())) {
            tvStation.setText("否");
        }else{
            tvStation.setText(entity.getWork_province_name()+" - "+entity.getWork_city_name());
        }
        // Only a value of exactly 1 gives the affirmative text; 0 or any other value gives the
        // negative one.
        tvFullTime.setText(entity.getIs_appoint_freelance() ==1?"是":"否");
        mTvPriceType.setText("预算：");
        mTvMoney.setText("¥" + entity.getPrice_text());
        // The fee-rate help icon is shown only for the developer role and only when both the fee
        // rate and the salary are positive. Tapping it reaches onClick, which opens a dialog with
        // the raw rate.
        if (SettingsActivity.isDeveloperRole() && entity.developerServiceFeeRate > 0 && entity.salary > 0
                ) {
            ivQuestion.setVisibility(View.VISIBLE);
        } else {
            ivQuestion.setVisibility(View.GONE);
        }
        mTvSkill.setText(TextUtils.isEmpty(entity.getMatchSkills()) ? "无" : entity.getMatchSkills());
        // startTime is in seconds. Multiplying by 1000L converts it to milliseconds in long
        // arithmetic; for example, 3,000,000 s becomes 3,000,000,000 ms, which is beyond the int
        // maximum of 2,147,483,647. The probation suffix is added only when probationDays is
        // positive.
        if (entity.startTime > 0) {
            if (entity.probationDays > 0) {
                mTvStartTime.setText(
                        String.format(Locale.ENGLISH, "%s（试用%d天）",
                                DateTimeUtil.format(entity.startTime * 1000L, "yyyy-MM-dd"),
                                entity.probationDays));
            } else {
                mTvStartTime.setText(DateTimeUtil.format(entity.startTime * 1000L, "yyyy-MM-dd"));
            }
            entity.isVipPrice();
        } else {
            // Without a start time, the tax label is hidden and a not-yet-started text replaces
            // the date.
            mTvTaxType.setVisibility(View.GONE);
            mTvStartTime.setText("暂未入职");
        }
        // The row is made visible first, then the branches pick the counterpart. A developer
        // viewer sees the company user. Otherwise the developer user is shown if present, else the
        // company user, and with neither the row is hidden again.
        mLlMemberInfo.setVisibility(View.VISIBLE);
        if (entity.isDeveloper()) {
            mMember = entity.getCompanyUser();
            mTvMemberName.setText(entity.getCompanyUser().getNickname());
            // The label reads as the company side when companyUid matches the company user's uid,
            // and as account manager otherwise.
            mTvMemberRole.setText(TextUtils.equals(entity.companyUid, entity.getCompanyUser().getUid()) ? "企业方" : "客户经理");
            mIvAvatar.setCloudUser(entity.getCompanyUser());
        } else if (entity.getDeveloperUser() != null) {
            mMember = entity.getDeveloperUser();
            mTvMemberName.setText(entity.getDeveloperUser().getNickname());
            mTvMemberRole.setText("开发者");
            mIvAvatar.setCloudUser(entity.getDeveloperUser());
        } else if (entity.getCompanyUser() != null) {
            mMember = entity.getCompanyUser();
            mTvMemberName.setText(entity.getCompanyUser().getNickname());
            mTvMemberRole.setText("客户经理");
            mIvAvatar.setCloudUser(entity.getCompanyUser());
        } else {
            mLlMemberInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the debounced click of the member row. It sends mMember's uid to the view endpoint,
     * and only a response with status 1 and a non-null body opens the contact dialog. That dialog
     * gets the member's uid, name and icon plus the returned login record. Both success and
     * failure hide the progress dialog shown here.
     */
    void showMemberContactInfo() {
        showProgressDialog(false);
        ViewBody body = new ViewBody();
        body.viewuid = mMember.getUid();

        Api.BaseCallback<BaseResulty<ViewResultBody>> callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> resulty, Response response) {
                super.success(resulty, response);
                hideProgressDialog();
                if (resulty.getStatus() == 1) {
                    ViewResultBody viewResultBody = resulty.getData();
                    if (viewResultBody != null) {
                        String uid = mMember.getUid();
                        String memberName = mMember.getNickname();
                        String iconUrl = mMember.getIcon_url();
                        SubUserInfo userInfo = viewResultBody.getRecordUserLogin();
                        // Contact type is 2 when the job is viewed as a developer and 1 otherwise.
                        // This mirrors which counterpart initHeader chose for mMember.
                        int contactType = jobEntity.isDeveloper() ? 2 : 1;
                        new DialogContactWays(CloudDetailActivity.this, uid,memberName, iconUrl, userInfo, contactType).show();
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        Api.getService().view(body.getMap())
                .enqueue(callback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_detail) {
            Intent intent = new Intent(getActivity(), CloudDockingDevActivity.class);
            intent.putExtra("jobId", jobId);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_question) {
            new DialogQuestion(getActivity(),jobEntity.developerServiceFeeRate+"").show();
        }

    }

    private void loadData() {
        loadCloudJobDetail();
    }

    /**
     * Each load shows a progress dialog that the callback hides. jobId must parse as a decimal
     * int, because Integer.parseInt throws NumberFormatException otherwise.
     */
    private void loadCloudJobDetail() {
        showProgressDialog(false);
        CloudJobDetailRequest jobDetailRequest = new CloudJobDetailRequest();
        jobDetailRequest.setJob_id(Integer.parseInt(jobId));

        ApiV2.BaseCallback<BaseResulty<CloudJobEntity>> callback = new ApiV2.BaseCallback<BaseResulty<CloudJobEntity>>() {
            @Override
            public void success(BaseResulty<CloudJobEntity> resulty, Response response) {
                // A response can arrive after the activity is destroyed, and returning early keeps
                // it from touching that activity's views.
                if (isDestroy) return;
                hideProgressDialog();
                CloudJobEntity data = resulty.getData();
                if (data != null) {
                    // 未被认领才可以看到职位详情
                    if (data.getAppoint_status() == 0) {
                        // For example, a job with status 5 on the first load opens page 1 (the
                        // timeline); status 4 or lower opens page 0.
                        if (jobEntity == null) { // 首次详情默认打开
                            if (data.getStatus() <= 4) { // 岗位详情
                                mViewPager.setCurrentItem(TAB_INDEX_INTRODUCTION,false);
                            } else { // 工作轨迹
                                mViewPager.setCurrentItem(TAB_INDEX_TIMELINE,false);
                            }
                        }
                        // jobEntity must be assigned before setData, which reads it throughout.
                        jobEntity = data;
                        setData();
                    }else {
                        // 无法参看详情
                        clLayout.setVisibility(View.VISIBLE);
                    }
                    // This runs after both branches. When a later load is refused, the contracts
                    // of the previously stored job are pushed again.
                    if (jobEntity != null) {
                        projectViewModel.setProjectContracts(jobEntity.getContract());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                hideProgressDialog();
                ToastHelper.showToash("请求失败，请重试！");
            }
        };
        ApiV2.getService().getCloudJobDetail(jobDetailRequest.getMap())
                .enqueue(callback);
    }

    @Override
    protected void setData() {
        // setData is also reached through reloads started by the receipt flow, and this check
        // stops fragment transactions on a destroyed activity.
        if (ActivityManager.isDestroyed(this)) {
            return;
        }
        // Every tab receives the same jobEntity reference on each load.
        for (CloudTabFragment fragment : mFragments) {
            fragment.setCloud(jobEntity);
        }
        initHeader(jobEntity);

        // A fresh action fragment replaces whatever sits in R.id.container on every call, so
        // repeated loads do not stack copies. commitAllowingStateLoss lets the commit go through
        // even after state has been saved, at the cost of that change being lost if state is
        // restored.
        if (jobEntity.isDeveloper()) {
            actionFragment4Dev = new CloudActionFragment4Dev();
            actionFragment4Dev.setEntity(jobEntity);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, actionFragment4Dev);
            ft.commitAllowingStateLoss();
        } else {
            actionFragment4Company = new CloudActionFragment4Company();
            actionFragment4Company.setEntity(jobEntity);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, actionFragment4Company);
            ft.commitAllowingStateLoss();
        }

        // The receipt fragment is shown only when the status is 4 and the logged-in uid equals the
        // job's developer uid. The null check stops repeated loads from adding a second copy.
        if (jobEntity.getStatus() == 4  // 当前用户为该职位开发者
                && TextUtils.equals(jobEntity.getDeveloper_uid(), UserPref.readUid().getUid())) {
            if (mReceiptFragment == null) {
                mReceiptFragment = new ReceiptFragment();
                mReceiptFragment.setDelegate(new ReceiptFragment.Delegate() {
                    @Override
                    public void onReceipt() {
                        // After a receipt, the fragment detaches itself and the field is nulled
                        // before the reload. That lets the reload's setData add a new one if the
                        // condition still holds.
                        if (mReceiptFragment != null) {
                            getSupportFragmentManager().beginTransaction().detach(mReceiptFragment).commitAllowingStateLoss();
                            mReceiptFragment = null;
                        }
                        loadCloudJobDetail();
                    }

                    @Override
                    public void showProgressDialog(boolean cancelable) {
                        CloudDetailActivity.this.showProgressDialog(cancelable);
                    }

                    @Override
                    public void hideProgressDialog() {
                        CloudDetailActivity.this.hideProgressDialog();
                    }
                });
                Bundle args = new Bundle();
                args.putString("jobId", jobId);
                args.putString("role", "developer");
                mReceiptFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_receipt_container, mReceiptFragment).commitAllowingStateLoss();
            }
        } else {
            // Once the condition no longer holds, any existing receipt fragment is detached and
            // the field cleared.
            if (mReceiptFragment != null) {
                getSupportFragmentManager().beginTransaction().detach(mReceiptFragment).commitAllowingStateLoss();
                mReceiptFragment = null;
            }
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cloud_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_contact_service) {
            // When hintLogin returns false, the item is still consumed by returning true, but no
            // service contact starts.
            if (!GalvirexUtil.hintLogin(this)) {
                return true;
            }
            CustomerServiceHelper.contactService(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Non-null exactly while a receipt fragment has been added and not yet detached.
     */
    private ReceiptFragment mReceiptFragment;

    /**
     * Runs on the main thread, and an event of the matching type triggers a full reload of the
     * job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        if (event.type == "refresh_cloud_job_detail") {
            loadData();
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }
}
