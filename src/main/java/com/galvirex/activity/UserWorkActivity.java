/*
 * Hosts a UserWorkFragment in ll_container, passing it the "is_hint" extra (false when absent)
 * before the fragment is added.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.fragment.UserWorkFragment;

public class UserWorkActivity extends BaseSwipeActivity {

    /**
     * Read once in onCreate and used only to configure the fragment.
     */
    private boolean isHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_work);
        isHint = getIntent().getBooleanExtra("is_hint", false);
        UserWorkFragment fragment = new UserWorkFragment();
        fragment.setIsHint(isHint);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, fragment).commit();
    }


}
