/*
 * Shows the recruit data for one recruit, whose id comes from the "id" intent extra, as three
 * tabs: communicated, delivered and viewed. onCreate drops restored tab fragments, binds the views
 * and requests the recruit detail. setupView runs after both success and failure, so the tabs are
 * always built; workType is filled in only on success. Each tab fragment calls back into
 * onReceiveData after it loads, which can show a one-time tip dialog. The activity also listens
 * for page changes and remembers the last selected page.
 */
package com.galvirex.employment.recruitdata;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cjoe.utils.PreferenceUtil;
import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.employment.model.Employment;
import com.galvirex.home.development.FastPublishActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.track.Tracker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class RecruitDataActivity extends BaseSwipeActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by RecruitDataActivity$$ViewBinder during ButterKnife.bind.
     */
    TabLayout mTabLayout;

    ViewPager mViewPager;

    private String mId;
    /**
     * Shared across all three tabs, so the tip dialog appears at most once per activity instance.
     */
    private boolean mHasShownTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored fragments would come back without the activity and recruit id set through the
        // setters, so they are removed; setupView creates fresh instances.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecruitDataFragment) {
                    transaction.remove(fragment);
                }
            }
            // commitNow runs the removal at once, before the layout and the new pager adapter are
            // set up.
            transaction.commitNow();
        }
        setContentView(R.layout.activity_recruit_data);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");

        getDetail();
    }

    /**
     * Stays 0 unless the detail request succeeds; the fragments receive whatever value it holds
     * when setupView runs.
     */
    private int workType;

    private void getDetail() {
        ApiV2.BaseCallback<BaseResulty<Employment>> callback =
                new ApiV2.BaseCallback<BaseResulty<Employment>>() {
                    @Override
                    public void success(BaseResulty<Employment> resulty, Response response) {
                        super.success(resulty, response);
                        hideProgressDialog();
                        if (resulty.isSuccess()) {
                            workType = resulty.getData().workType;
                        }
                        // Runs even when isSuccess is false; workType then keeps its default.
                        setupView();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // A failed request still builds the tabs, so each list can load with the
                        // default work type.
                        setupView();
                    }
                };

        ApiV2.getService()
                .getRecruit(new RequestBuilder()
                        .put("recruitId", mId)
                        .build())
                .enqueue(callback);
    }

    private void setupView() {
        final List<Fragment> fragments = new ArrayList<>();
        // List order fixes the tab index: 0 communicated, 1 delivered, 2 view log; the titles
        // array must follow the same order.
        fragments.add(new CommunicatedFragment().setRecruitDataActivity(this).setRecruitId(mId, workType));
        fragments.add(new DeliveredFragment().setRecruitDataActivity(this).setRecruitId(mId, workType));
        fragments.add(new ViewLogFragment().setRecruitDataActivity(this).setRecruitId(mId, workType));
        // getItem returns the same instances every time, so the references set by the setters stay
        // valid.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed by position, so it must have as many entries as fragments.
                String[] titles = {"沟通中", "申请接单", "浏览"};
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

        if ("communicated".equals(getIntent().getStringExtra("type"))) {
            // Page 0 is chosen without animation; it is also the pager's default page.
            mViewPager.setCurrentItem(0, false);
        }

        // With three pages a limit of 3 keeps every tab attached, so each keeps its loaded list
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Called by each tab after a successful load; a null or empty list never triggers the dialog.
     */
    void onReceiveData(List<RecruitDataResponse.Item> items) {
        if (!mHasShownTip
                && items != null
                && !items.isEmpty()
                && !PreferenceUtil.open(this).getBoolean("do_not_show_recruit_data_tip_dialog")) {
            // Set before the dialog is shown, so loads arriving from the other tabs skip it.
            mHasShownTip = true;
            BaseDialog dialog = new BaseDialog(this) {
                @Override
                protected int getLayoutResId() {
                    return R.layout.dialog_recruit_data_tip;
                }

                @Override
                protected void onCreateView() {
                    // The checkbox is created in code and added to the dialog's cb_container.
                    final CheckBox checkBox = new CheckBox(RecruitDataActivity.this);
                    checkBox.setText("以后不再弹出");
                    checkBox.setTextColor(RecruitDataActivity.this.getResources().getColor(R.color.font_333333));
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            RecruitDataActivity.this.getResources().getDimensionPixelSize(R.dimen.F15));
                    checkBox.setGravity(Gravity.CENTER_VERTICAL);
                    ViewGroup cb_container = (ViewGroup) findViewById(R.id.cb_container);
                    cb_container.addView(checkBox);
                    findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm stores the checkbox state as given, so leaving it unchecked
                            // writes false and the tip can appear again in a later activity.
                            PreferenceUtil.open(RecruitDataActivity.this)
                                    .putBoolean("do_not_show_recruit_data_tip_dialog",
                                            checkBox.isChecked());
                            dismiss();
                        }
                    });
                }
            };
            dialog.show();
        }
    }

    void recommendTip() {
        // Logs the tracking event first, then opens FastPublishActivity.
        Tracker.trackEvent("Part_time_recruitment_release_workway-Android");
        startActivity(new Intent(RecruitDataActivity.this, FastPublishActivity.class));
    }


    /**
     * Each tab subclass supplies only its path; the same string is the request path and tells
     * Adapter which time field to show.
     */
    public static class CommunicatedFragment extends RecruitDataFragment {

        @Override
        protected String getPath() {
            return "getTalkList";
        }
    }

    public static class DeliveredFragment extends RecruitDataFragment {

        @Override
        protected String getPath() {
            return "getApplicationList";
        }
    }

    public static class ViewLogFragment extends RecruitDataFragment {

        @Override
        protected String getPath() {
            return "getViewLog";
        }
    }

    private int currentPosition;
    /**
     * -1 until onPageSelected reports a page.
     */
    private int lastPosition = -1;

    public void setLastItem() {
        // Moves the pager back to the page recorded by onPageSelected.
        mViewPager.setCurrentItem(lastPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection overwrites the previous value, so only the most recent page is kept.
        lastPosition = position;
    }
}
