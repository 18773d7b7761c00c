/*
 * Hosts the project screen: a ViewPager with a released-projects page and a developed-projects
 * page, a tab strip, and a menu for releasing a project or opening drafts. The view is built the
 * same way as the hire screen, with the inner adapter reading the outer page list. Every onStart
 * sends an unread-message count request and hands the result to the host activity, which is cast
 * to MainActivity. Choosing release first checks the stored user's verification fields and may
 * send the user through phone binding before the release screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.fragment.ProjectDevFragment;
import com.galvirex.fragment.ProjectReleaseFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.MsgCountResultBody;
import com.galvirex.view.PagerSlidingMsgTabStrip;

import java.util.ArrayList;
import java.util.List;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class ProjectFragment extends BaseFragment {

    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;

    private String[] titles = new String[]{"我发布的", "我开发的"};
    PagerSlidingMsgTabStrip tabs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project, container, false);
        setHasOptionsMenu(true);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    protected void initView(View view) {
        mFragmentList = new ArrayList<>();

        // Order matters: index 0 is the released page, which locationProjectRelease jumps to.
        mFragmentList.add(new ProjectReleaseFragment());
        mFragmentList.add(new ProjectDevFragment());

        mViewPager = (ViewPager) view.findViewById(R.id.vp);

        mViewPager.setAdapter(new TabsAdatper(getChildFragmentManager()));

        tabs = (PagerSlidingMsgTabStrip) view.findViewById(R.id.psts_tab);
        tabs.setViewPager(mViewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        // The menu is cleared and then inflated from the project menu resource, so only its items
        // appear while this fragment is shown.
        getActivity().getMenuInflater().inflate(R.menu.menu_project_release, menu);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setTitle(getActivity().getResources().getString(R.string.project));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_project_release:
                User mUser = UserPref.readUserInfo();
                // Binding is required when realname_re is "0" or "3" and mobi_status is not 2. For
                // example, realname_re "3" with mobi_status 1 opens the bind screen, while
                // mobi_status 2 goes straight to release. mUser and its realname_re must be
                // non-null here.
                if ((mUser.getRealname_re().equals("0") || mUser.getRealname_re().equals("3")) && mUser.getMobi_status() != 2) {
                    // 验证手机
                    Intent verifCodeActivity = new Intent(getActivity(), VertifyPhoneActivity.class);
                    verifCodeActivity.putExtra("type", VertifyPhoneActivity.type_bind);
                    // Started from the fragment, so the result for request code 101 comes back to
                    // this fragment.
                    startActivityForResult(verifCodeActivity, 101);
                } else {
                    // Started from the host activity instead, so the activity receives this code
                    // 101 result.
                    getActivity().startActivityForResult(new Intent(getActivity(), ProjectReleaseSelectActivity.class), 101);
                }
                return true;
            case R.id.action_project_draft:
                startActivity(new Intent(getActivity(), ProjectDraftActivity.class));
                // Drafts open without consuming the event here; the superclass handler supplies
                // the return value.
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the counts are refreshed each time the screen becomes visible
        // again.
        msgCountRequest();
    }

    public void msgCountRequest() {
        Api.getService().msgCount(new UserBody().getMap()).enqueue(new Api.BaseCallback<BaseResulty<MsgCountResultBody>>() {
            @Override
            public void success(BaseResulty<MsgCountResultBody> msgCountResultBodyBaseResulty, Response response) {
                super.success(msgCountResultBodyBaseResulty, response);
                // Only status 1 counts as success; any other status leaves the activity's counts
                // unchanged.
                if (msgCountResultBodyBaseResulty.getStatus() == 1) {
                    MsgCountResultBody.TotalNotReadMsg totalNotReadMsg = msgCountResultBodyBaseResulty.getData().getTotalNotReadMsg();
                    // The response can arrive after the fragment is detached, when getActivity()
                    // returns null, so the update is skipped then.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).setMsgCount(totalNotReadMsg);
                    }
                    List<Integer> list = new ArrayList<>();
                    list.add(totalNotReadMsg.getCommitHirerUnread());
                    list.add(totalNotReadMsg.getCommitDeveloperUnread());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    public void locationProjectRelease() {
        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(0, false);
    }

    public class TabsAdatper extends FragmentPagerAdapter {

        /**
         * Shadows the outer titles with the same two labels; getCount uses this copy, so its
         * length must match the size of mFragmentList.
         */
        private final String[] titles = {"我发布的", "我开发的"};

        public TabsAdatper(FragmentManager fm) {
            super(fm);
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
