package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.home.developers.SkillFragment;

/**
 * 技能服务列表，内容是 SkillFragment。
 */
public class SkillActivity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        setTitle("技能");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new SkillFragment())
                    .commitAllowingStateLoss();
        }
    }
}
