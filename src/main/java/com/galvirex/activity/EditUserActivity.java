package com.galvirex.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.fragment.EditUserInfoFragment;
import com.galvirex.fragment.EditUserWorkFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Response;

/**
 * 编辑个人资料。extra "intent_edit_type" 为 1 时只编辑基本信息（EditUserInfoFragment）；
 * 不带时（新注册用户）还有工作信息（EditUserWorkFragment）。保存成功后 RESULT_OK 返回。
 */
public class EditUserActivity extends BaseActionActivity {

    public static final String INTENT_EDIT_TYPE = "intent_edit_type";

    private static final int MENU_SAVE = Menu.FIRST + 1;

    private final UserUpdateRequest mRequest = new UserUpdateRequest();
    private EditUserInfoFragment mInfoFragment;
    private EditUserWorkFragment mWorkFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        setTitle("编辑资料");

        // 两页共用一个请求，各自的选择都写进它
        mInfoFragment = new EditUserInfoFragment();
        mInfoFragment.setRequest(mRequest);
        if (getIntent().getIntExtra(INTENT_EDIT_TYPE, 0) != 1) {
            mWorkFragment = new EditUserWorkFragment();
            mWorkFragment.setRequest(mRequest);
        }

        final String[] titles = {"基本信息", "工作信息"};
        ViewPager viewPager = findViewById(R.id.vp_edit_user);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mInfoFragment : mWorkFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    mInfoFragment = (EditUserInfoFragment) item;
                    mInfoFragment.setRequest(mRequest);
                } else {
                    mWorkFragment = (EditUserWorkFragment) item;
                    mWorkFragment.setRequest(mRequest);
                }
                return item;
            }

            @Override
            public int getCount() {
                return mWorkFragment == null ? 1 : 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        if (mWorkFragment != null) {
            TabLayout tabLayout = findViewById(R.id.tab_edit_user);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        boolean changed = (mInfoFragment.isAdded() && mInfoFragment.isShowSave())
                || (mWorkFragment != null && mWorkFragment.isAdded() && mWorkFragment.isShowSave());
        if (!changed) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("资料已修改，是否保存？")
                .setPositiveButton("保存", (dialog, which) -> save())
                .setNegativeButton("放弃", (dialog, which) -> finish())
                .show();
    }

    /**
     * 检查并提交两页的修改，成功后刷新本地用户信息并返回 RESULT_OK。
     */
    private void save() {
        if (!mInfoFragment.isAdded() || !mInfoFragment.checkParmas()) {
            return;
        }
        mInfoFragment.getRequest();
        if (mWorkFragment != null && mWorkFragment.isAdded()) {
            mWorkFragment.getRequest();
        }
        showProgressDialog("保存中...");
        ApiV2.getService().user_update_info(mRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                if (result.getStatus() == 1) {
                    refreshUser(true);
                } else {
                    hideProgressDialog();
                    ToastHelper.toast(result.getInfo());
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

    /**
     * 重新取用户信息（如头像上传后），存到本地并交给两页显示。
     */
    public void saveUserInfo() {
        showProgressDialog("");
        refreshUser(false);
    }

    private void refreshUser(final boolean finishAfter) {
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (result.getStatus() == 1 && result.getData() != null) {
                    User user = result.getData();
                    UserPref.saveUserInfo(user);
                    if (mInfoFragment.isAdded()) {
                        mInfoFragment.saveUserInfo(user);
                    }
                    if (mWorkFragment != null && mWorkFragment.isAdded()) {
                        mWorkFragment.saveUserInfo(user);
                    }
                    if (finishAfter) {
                        ToastHelper.toast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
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
}
