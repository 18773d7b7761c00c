package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.galvirex.R;
import com.galvirex.fragment.FragmentFactory;
import com.galvirex.fragment.FragmentSignWork;
import com.galvirex.fragment.PageFragment;

/**
 * 开发者签约页面，按 extra 显示：
 * FragmentFactory.FRAGNMENT_NAME（Fragment 类名，如签约提交成功页）时显示该 Fragment；
 * "page_type"（PageFragment.Type）时显示该页，另读 "page_args"、"title"、"show_toolbar"、"full_screen"；
 * 都没有时是签约向导 FragmentSignWork（工作信息、个人履历、技能和作品、实名认证）。
 */
public class SignGuideActivity extends BaseActionActivity {

    public static final String EXTRA_PAGE_TYPE = "page_type";
    public static final String EXTRA_PAGE_ARGS = "page_args";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TOOLBAR = "show_toolbar";
    public static final String EXTRA_FULL_SCREEN = "full_screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_guide);

        String fragmentName = getIntent().getStringExtra(FragmentFactory.FRAGNMENT_NAME);
        PageFragment.Type pageType = (PageFragment.Type) getIntent().getSerializableExtra(EXTRA_PAGE_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        if (pageType != null) {
            if (!getIntent().getBooleanExtra(EXTRA_SHOW_TOOLBAR, true) && getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        setTitle(TextUtils.isEmpty(title) ? "开发者签约" : title);

        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        if (!TextUtils.isEmpty(fragmentName)) {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            fragment = FragmentFactory.createFragment(this, fragmentName, args);
        } else if (pageType != null) {
            fragment = PageFragment.newInstance(pageType, getIntent().getBundleExtra(EXTRA_PAGE_ARGS));
        } else {
            fragment = new FragmentSignWork();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commit();
    }
}
