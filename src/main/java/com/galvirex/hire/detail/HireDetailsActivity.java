/*
 * Shows one hire's details: a header with money, dates, hours and the other party, three tabs for
 * detail, timeline and milestones, an action fragment and an options menu. The hire id arrives as
 * the id intent extra. Every onResume rebuilds the action fragment, the tab fragments and the
 * pager, then requests the hire from the server. When the response arrives, the hire goes in turn
 * to the options menu, the action fragment and, through setData, the header and each tab. The
 * selected tab sets a mode that is passed to the action fragment along with the hire.
 */
package com.galvirex.hire.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.helper.GuideHelper;
import com.galvirex.hire.HireDetailOptionsMenu;
import com.galvirex.hire.detail.info.DetailFragment;
import com.galvirex.hire.detail.milestone.MilestoneFragment;
import com.galvirex.hire.detail.timeline.TimeLineFragment;
import com.galvirex.model.SubUserInfo;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireDateilRequest;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogContactWays;
import com.galvirex.widget.UserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class HireDetailsActivity extends BaseSwipeActivity implements HireActionFragment.Delegate {
    /**
     * Request codes for screens started from here; HireDetailOptionsMenu uses
     * REQUEST_CODE_STOP_HIRE when it opens the refund screen.
     */
    public final static int REQUEST_CODE_EDIT_HIRE = 3783;
    public final static int REQUEST_CODE_STOP_HIRE = 3784;

    TextView mTvMoney;
    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mTvWorkTime;
    LinearLayout mLlMemberInfoContainer;
    UserAvatarView mIvMemberAvatar;
    TextView mTvMemberName;
    TextView mTvMemberRoleName;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private HireActionFragment mActionFragment;

    private Hire mHire;
    private User mUser;

    private String mHireId;
    /**
     * 0 normally and 1 while the milestone tab (pager index 2) is selected; it is passed to
     * HireActionFragment.refreshAction.
     */
    private int mMode = 0;

    /**
     * Rebuilt by initFragments on each resume in the order detail, timeline, milestone; the mode
     * logic relies on the milestone tab being at index 2.
     */
    private List<TabFragment> mFragments;
    private MilestoneFragment mMilestoneFragment;
    private User mMemberInfo;
    /**
     * Created in onCreateOptionsMenu and given the hire once it loads.
     */
    private HireDetailOptionsMenu mOptionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_details);
        ButterKnife.bind(this);

        // The hire id is required; without it the screen finishes at once.
        mHireId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(mHireId)) {
            finish();
            return;
        }

        // The prompt shows only when the caller set this flag and GuideHelper still allows it.
        boolean isWxService = getIntent().getBooleanExtra("is_wx_serviece", false);
        if (isWxService && GuideHelper.isShowWXService(this)) {
            GalvirexUtil.wxService(this, "预约成功，等待对方确认", "关注客栈公众号：proginnwx，随时掌握雇佣进展。");
        }
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new DetailFragment());
        mFragments.add(new TimeLineFragment());
        mFragments.add(mMilestoneFragment = new MilestoneFragment());
    }

    private void initTabs() {
        // Each resume installs a new adapter over the freshly built fragment list.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragments.get(position).getName();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter finds existing fragments by this id. Using the instance's
                // hash lets the new fragments from a later resume be added instead of reusing the
                // ones from an earlier adapter.
                return mFragments.get(position).hashCode();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: position 2 gives mode 1, while positions 0 and 1 give mode 0. Before
                // the hire loads, only mMode changes, and hireDateil passes it on later.
                mMode = position == 2 ? 1 : 0;
                if (mHire != null) {
                    mActionFragment.refreshAction(mHire, mMode);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With a limit equal to the tab count, all three tabs stay created, so swiping does not
        // destroy and recreate them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected void setData() {
        // Called only after hireDateil has stored a non-null hire. It fills the hours, then the
        // header, then each tab with the same hire.
        mTvWorkTime.setText(mHire.getHours() + "小时");

        setupHeader();
        
        for (TabFragment fragment: mFragments) {
            fragment.setData(mHire);
        }
    }

    private void setupHeader() {
        // A developer sees getPrice and the other party sees getTotalPrice, both formatted by
        // MoneyUtil behind a yuan sign.
        if (mHire.is_developer()) {
            mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", MoneyUtil.getHumanReadable(this, mHire.getPrice())));
        } else {
            mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", MoneyUtil.getHumanReadable(this, mHire.getTotalPrice())));
        }

        mTvStartTime.setText(mHire.getStart_date());
        // Both branches set the icon and the listener, so a reload replaces anything left by an
        // earlier hire. The info icon and its toast appear only when there is a start time name.
        if (TextUtils.isEmpty(mHire.startTimeName)) {
            mTvStartTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvStartTime.setOnClickListener(null);
        } else {
            mTvStartTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_information, 0);
            mTvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastHelper.toast(mHire.startTimeName);
                }
            });
        }

        mTvEndTime.setText(mHire.getEnd_date());
        if (TextUtils.isEmpty(mHire.endTimeName)) {
            mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvEndTime.setOnClickListener(null);
        } else {
            mTvEndTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_information, 0);
            mTvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastHelper.toast(mHire.endTimeName);
                }
            });
        }

        // The counterpart is shown: the hirer for a developer and the developer otherwise. This is
        // also the user that showMemberContactInfo looks up.
        if (mHire.is_developer()) {
            mMemberInfo = mHire.getHirer_info();
        } else {
            mMemberInfo = mHire.getDeveloper_info();
        }
        if (mHire.is_developer()) {
            mTvMemberName.setText(mMemberInfo.getNickname());
            mTvMemberRoleName.setText("企业方");
        } else {
            mTvMemberName.setText(mMemberInfo.getNickname());
            mTvMemberRoleName.setText("开发者");
        }
        mIvMemberAvatar.setData(mMemberInfo);
        // The member row becomes visible only once a hire has been applied.
        mLlMemberInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Needs mMemberInfo from setupHeader. Requests view data for the counterpart's uid; on status
     * 1 with a body, it opens DialogContactWays with the counterpart's uid, nickname and avatar
     * plus the returned login record.
     */
    void showMemberContactInfo() {
        showProgressDialog(false);
        final ViewBody body = new ViewBody();
        body.viewuid = mMemberInfo.getUid();
        final Api.BaseCallback<BaseResulty<ViewResultBody>> callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> response, Response response2) {
                super.success(response, response2);
                hideProgressDialog();
                if (response.getStatus() == 1) {
                    ViewResultBody resultBody = response.getData();
                    if (resultBody != null) {
                        String uid = mMemberInfo.getUid();
                        String nickName = mMemberInfo.getNickname();
                        String avatar = mMemberInfo.getIcon_url();
                        SubUserInfo info = resultBody.getRecordUserLogin();
                        int type;
                        // Type 2 is passed when the current user is the developer and 1 otherwise.
                        if (mHire.is_developer()) {
                            type = 2;
                        } else {
                            type = 1;
                        }
                        DialogContactWays dialog = new DialogContactWays(HireDetailsActivity.this, uid, nickName, avatar, info, type);
                        dialog.show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };

        Api.getService().view(body.getMap()).enqueue(callback);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the refund screen rebuilds the tabs and
        // reloads the hire. commitAllowingStateLoss lets the replace go through even after state was
        // saved.
        mActionFragment = new HireActionFragment();
        mActionFragment.setDelegate(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.v_aciton_container, mActionFragment).commitAllowingStateLoss();
        // The tabs are rebuilt before the request, so the response's setData fills this new set of
        // fragments.
        initFragments();
        initTabs();
        hireDateil();
    }
    //雇佣数据
    public void hireDateil() {
        // Loads the hire by mHireId. On status 1 the menu, the shown user, the action fragment and
        // then the views are updated in that order. Other statuses get only the base callback's
        // handling.
        HireDateilRequest hireDateilRequest = new HireDateilRequest();
        hireDateilRequest.id= mHireId;
        ApiV2.BaseCallback<BaseResulty<Hire>> callBack = new ApiV2.BaseCallback<BaseResulty<Hire>>() {
            @Override
            public void success(BaseResulty<Hire> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    mHire = resulty.getData();
                    // A success status with no data is treated as an error and closes the screen.
                    if (mHire == null){
                        ToastHelper.toast("数据错误！");
                        finish();
                        return;
                    }
                    mOptionsMenu.setHire(mHire);
                    mUser = GalvirexUtil.getHireShowUser(mHire);
                    mActionFragment.refreshAction(mHire, mMode);
                    setData();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Only the first load closes the screen on failure; after a hire has loaded, a
                // failed reload leaves the screen open with the earlier hire still held.
                if (mHire == null){
                    finish();
                }
            }
        };
        ApiV2.getService().hire_detail(hireDateilRequest.getMap()).enqueue(callBack);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu helper exists only from here on; onPrepareOptionsMenu and onOptionsItemSelected
        // delegate to it.
        mOptionsMenu = new HireDetailOptionsMenu(this);
        mOptionsMenu.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mOptionsMenu.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper handles the item, and the base result is still returned.
        mOptionsMenu.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void contactMember() {
        showMemberContactInfo();
    }

    /**
     * Exposes the hire id read from the intent.
     */
    public String getmHireId(){
       return  mHireId;
    }

}
