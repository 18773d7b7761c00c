/*
 * Builds a work dashboard screen with three tappable header figures (income, visitors, credit
 * score) above a tab strip and a pager of four child fragments. The child fragment list is made
 * once in initData and must exist before initView runs. initView wires the pager and the custom
 * tab views, then starts three network requests that fill the header figures and the to-do badge.
 * Selecting a tab recolours the titles and invalidates the options menu, which
 * onPrepareOptionsMenu rebuilds from scratch each time. Every asynchronous callback that touches
 * views checks isDestroy first.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.EventCenter;
import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseLazyFragment;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.constants.Uris;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.employment.worktab.EmploymentWorkFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Account;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserGrade;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.utils.ChhUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.ScrollViewPager;
import com.galvirex.workdashboard.cloudwork.CloudWorkDashboardFragment;
import com.galvirex.workdashboard.project.ProjectDashboardFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class WorkFragment extends BaseLazyFragment {

    private AppCompatTextView tvIncome;
    private AppCompatTextView tvVisitor;
    private AppCompatTextView tvCredit;
    private ScrollViewPager mViewPager;
    private TabLayout tabLayout;

    public static final int INDEX_TODO = 0;
    public static final int INDEX_RECRUIT = 1;
    public static final int INDEX_CLOUD = 2;
    public static final int INDEX_PROJECT = 3;
    public static final int INDEX_HIRE = 4;
    private List<Fragment> mFragmentList;
    public static final int mProjectFragmentIndex = 1;

    /**
     * Requested start page: setTabIndex can set it before the view exists, and initView then
     * applies it unless the GOTO_MY_GT extra overrides it.
     */
    private int mCurrentTabIndex = 0;


    /**
     * Intent extra key, read in initView, that holds the page index to open.
     */
    public static final String GOTO_MY_GT = "GOTO_MY_GT";

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_work, container, false);
        setHasOptionsMenu(true);//让Fragment支持
        // initData must run before initView, because initView sizes the pager and the tab loop
        // from mFragmentList.
        initData();
        initView(rootView);
        return rootView;
    }

    protected void initData() {
        super.initData();
        // The null check keeps the same child fragment instances when the view is recreated, so
        // the developer-role choice for the second page is made only on first creation.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(new ToDoFragment());
            if (SettingsActivity.isDeveloperRole()){
                mFragmentList.add(new MyInterestedFragment());
            }else {
                mFragmentList.add(new EmploymentWorkFragment());
            }
            mFragmentList.add(new CloudWorkDashboardFragment());
            mFragmentList.add(new ProjectDashboardFragment());
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {

    }

    protected void initView(View view) {
        // One title per page: the array must have at least mFragmentList.size() entries, or the
        // tab loop throws ArrayIndexOutOfBoundsException.
        String[] titles=new String[]{"待办","我的沟通","工作","整包"};
        mViewPager = view.findViewById(R.id.vp_work);
        view.findViewById(R.id.cl_income).setOnClickListener(this);
        view.findViewById(R.id.cl_visitor).setOnClickListener(this);
        view.findViewById(R.id.cl_credit).setOnClickListener(this);
        tvIncome = view.findViewById(R.id.tv_income);
        tvVisitor = view.findViewById(R.id.tv_visitor);
        tvCredit = view.findViewById(R.id.tv_credit);

        // With the offscreen limit equal to the page count, none of the child fragments is torn
        // down when switching tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(new TabsAdatper(getChildFragmentManager()));
        mViewPager.setCurrentItem(mCurrentTabIndex, false);
        // The GOTO_MY_GT extra on the host activity's intent picks the opening page; when it is
        // absent the stored index is used, and when present it takes precedence.
        Intent intent = requireActivity().getIntent();
        int cu = intent.getIntExtra(GOTO_MY_GT, mCurrentTabIndex);
        mViewPager.setCurrentItem(cu);
        // The visitor count comes from the cached user record and is set only when logged in;
        // otherwise the layout's default text stays.
        if (UserPref.isLogin()) {
            User userInfo = UserPref.readUserInfo();
            tvVisitor.setText("" + userInfo.getHome_page_developer_pv());
        }


        tabLayout = view.findViewById(R.id.tab_layout);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // returns a tab for each index of mFragmentList.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mFragmentList.size(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Replaces the default tab view with number_item, whose tv_title and tv_number are
            // used later by the selection listener and by setTabListView.
            tab.setCustomView(R.layout.number_item);
            View customView = tab.getCustomView();
            assert customView != null;
            AppCompatTextView textTitle = customView.findViewById(R.id.tv_title);
            // The tab of the opening page starts highlighted; the listener below recolours
            // later selections.
            textTitle.setTextColor(getResources().getColor(i==mViewPager.getCurrentItem()?R.color.color_308EFF:R.color.color_666666));
            textTitle.setText(titles[i]);


        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Invalidating makes the activity call onPrepareOptionsMenu again, which resets
                // the action bar title and menu for this screen.
                getActivity().supportInvalidateOptionsMenu();

                View customView = tab.getCustomView();
                assert customView != null;
                AppCompatTextView textTitle = customView.findViewById(R.id.tv_title);
                textTitle.setTextColor(getResources().getColor(R.color.color_308EFF));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                assert customView != null;
                AppCompatTextView textTitle = customView.findViewById(R.id.tv_title);
                textTitle.setTextColor(getResources().getColor(R.color.color_666666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both calls are asynchronous; setTabListView's callback relies on the custom tab views
        // set up in the loop above.
        getBalance();
        setTabListView();
    }

    public class TabsAdatper extends FragmentPagerAdapter {

        public TabsAdatper(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);

            //提交一个允许状态丢失的空事务
            FragmentTransaction fragmentTransaction = supportFragmentManager
                    .beginTransaction();
            fragmentTransaction.commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initData instead of creating a new one, so the pages
            // are exactly the list entries in list order.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }


    /**
     * Stores the index so initView can apply it if the view isn't built yet; otherwise it switches
     * pages at once without animation.
     */
    public void setTabIndex(int tabIndex) {
        mCurrentTabIndex = tabIndex;
        if (null == mViewPager) {
            return;
        }
        mViewPager.setCurrentItem(tabIndex, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the title and menu on resume, but only once a menu has been captured and the
        // fragment is visible.
        if (null != mMenu && isVisibleToUser()) {
            onPrepareOptionsMenu(mMenu);
        }
    }


    private Menu mMenu;

    @Override
    public void onCreateOptionsMenu(@androidx.annotation.NonNull Menu menu, @androidx.annotation.NonNull MenuInflater inflater) {
        mMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@androidx.annotation.NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mMenu = menu;
        // Clearing before inflating stops the menu from collecting duplicate items, since this
        // runs on every tab selection and resume.
        menu.clear();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(null);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("工作台");
        getActivity().getMenuInflater().inflate(R.menu.menu_work_dashboard_black, menu);


    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handled here and consumed by returning true; every other item falls through to the
            // default handling.
            case R.id.action_contact_service:
                CustomerServiceHelper.contactService(getActivity());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fires two independent requests, one for the credit score and one for the balance, which may
     * complete in either order.
     */
    public void getBalance() {
        ApiV2.getService()
                .userGrade(new RequestBuilder()
                        .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<UserGrade>>() {
                    public void success(BaseResulty<UserGrade> data, Response response) {
                        super.success(data, response);
                        // A response can arrive after the fragment is destroyed, so view updates
                        // are skipped once isDestroy is set.
                        if (isDestroy) {
                            return;
                        }
                        // Only status 1 updates the credit text; any other status, or a failure,
                        // leaves the current text in place.
                        if (data.getStatus() == 1) {
                            String score = data.getData().credit_score_text;
                            tvCredit.setText(score+"");
                        }
                    }

                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });


        ApiV2.getService()
                .getBalance(new RequestBuilder()
                        .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Account>>() {
                    public void success(BaseResulty<Account> data, Response response) {
                        super.success(data, response);
                        if (isDestroy) {
                            return;
                        }
                        // The progress dialog is hidden on both success and failure of the balance
                        // request, but never by the credit request.
                        hideProgressDialog();
                        if (data.isSuccess()) {
                            Account account = data.getData();
                            // The shown income sums three balances, e.g. 1000 + 200.5 + 0.25 =
                            // 1200.75, which formats to "1200.75" before it is passed to
                            // strAddComma.
                            double totalBalance = (account.totalBalance + account.frozenBalance + account.incomeTaxBalance);
                            String balance = String.format("%.2f", totalBalance);
                            String yuan = ChhUtil.strAddComma(balance);
                            tvIncome.setText(yuan+ "");
                        }
                    }

                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy) {
                            return;
                        }
                        hideProgressDialog();
                    }
                });
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three header cards are gated by hintLogin, and nothing else happens on the click
        // when it returns false.
        switch (v.getId()) {
            case R.id.cl_income:
                //收入
                if (GalvirexUtil.hintLogin(getContext())) {
                    RouterHelper.startAccount(getActivity());
                }
                break;
            case R.id.cl_visitor:
                if (GalvirexUtil.hintLogin(getContext())) {
                    //visitors
                    WebActivity.startActivity(getActivity(), Uris.Visitors, "", false);
                }
                break;
            case R.id.cl_credit:
                if (GalvirexUtil.hintLogin(getContext())) {
                    //信用分数
                    Intent intent = new Intent(requireContext(), TechnologyCreditActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void setTabListView() {
        ApiV2.BaseCallback<BaseResulty<WorkPlatt>> callback=new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
            @Override
            public void success(BaseResulty<WorkPlatt> stringBaseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                if (stringBaseResulty.isSuccess()) {
                    // pendingNumber drives the badge of the first (to-do) tab only, e.g. a count
                    // of 3 shows "3". A count of 0 uses INVISIBLE so the tab keeps its layout,
                    // while every other tab's badge is GONE.
                    int count = stringBaseResulty.getData().pendingNumber;
                    int tabCount = tabLayout.getTabCount();
                    for (int i=0;i<tabCount;i++){
                        View customView = tabLayout.getTabAt(i).getCustomView();
                        AppCompatTextView number=customView.findViewById(R.id.tv_number);

                        if (i==0){
                            number.setText(count+"");
                            number.setVisibility(count==0?View.INVISIBLE:View.VISIBLE);
                        }else {
                            number.setVisibility(View.GONE);
                        }

                    }


                }

            }

            // On failure the badges keep whatever state the layout or an earlier response left
            // them in.
            @Override
            public void failure(RetrofitError error) {
            }
        };
        ApiV2.getService()
                .getWorkPlatformCount((new RequestBuilder()).build())
                .enqueue(callback);

    }


}
