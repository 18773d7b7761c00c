/*
 * Shows the list of people who liked the user by hosting PraiseMessageFragment, added once on
 * first creation.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.fragment.PraiseMessageFragment;

/**
 * 赞过的人（点赞消息列表），内容是 PraiseMessageFragment。
 */
public class PlusAcitvity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus);
        setTitle("赞");
        if (savedInstanceState == null) {
            // The fragment is added only when there is no saved state, because a restored one
            // already exists after recreation.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new PraiseMessageFragment())
                    .commitAllowingStateLoss();
        }
    }
}
