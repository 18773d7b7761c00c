/*
 * Shows the user info screen and sends taps on three rows to other screens: the resume editor, a
 * read-only sign-auth fragment page, and the company info screen with a verify flag. Each click
 * first goes to the base class, then through one switch on the view id.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltabex.helper.NavigationHelper;
import com.galvirex.R;
import com.galvirex.fragment.PageFragment;

public class UserInfoActivity extends BaseSwipeActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.ll_user_edit).setOnClickListener(this);
        findViewById(R.id.ll_sign_auth).setOnClickListener(this);
        findViewById(R.id.ll_company).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, so any handling it does runs before the navigation
        // below.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_user_edit:
                startActivity(new Intent(this, MyResumeActivity.class));
                break;
            case R.id.ll_sign_auth:
                Bundle bundle = new Bundle();
                // The only_read flag is passed in the bundle so the sign-auth page opens for
                // viewing rather than editing.
                bundle.putBoolean("only_read", true);
                NavigationHelper.openFragmentPage(this, false, false,
                        "", PageFragment.Type.SIGN_AUTH, bundle);
                break;
            case R.id.ll_company:
                startActivity(new Intent(this, CompanyInfoActivity.class).putExtra("vertify", true));
                break;
        }
    }
}
