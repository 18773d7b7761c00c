/*
 * Fills the activity routing table with twelve fixed route keys, each mapped to one activity
 * class. registerRouters must run before dispatching any URI meant for these screens; until then
 * ActivityCommand.execute returns false for these keys and dispatch falls through to the command
 * map.
 */
package com.fendarel.activitycommand;

import com.galvirex.activity.CompanyContactActivity;
import com.galvirex.activity.CompanyVerifyActivity;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.PayActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.activity.SignGuideActivity;
import com.galvirex.employment.EvaluateRecruitActivity;
import com.galvirex.employment.MyInterestedRecruitsActivity;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.employment.recruitdata.RecruitDataActivity;
import com.galvirex.evaluation.EvaluationActivity;
import com.galvirex.jsq.SnsVideoPlayActivity;

public class ActivityCommandRegisterHelper {

    public static void registerRouters() {
        // Keys are compared with host plus encoded path, so "settings/work" matches a URI whose
        // host is "settings" and whose path is "/work"; a key therefore never starts with a slash.
        ActivityCommand.register("settings/work", SetOrderActivity.class);
        ActivityCommand.register("resume", HomepageAcitvity.class);
        ActivityCommand.register("evaluation", EvaluationActivity.class);
        ActivityCommand.register("pay", PayActivity.class);
        ActivityCommand.register("recruit/communicated", MyInterestedRecruitsActivity.class);
        ActivityCommand.register("recruit/data", RecruitDataActivity.class);
        ActivityCommand.register("recruit/company_comment", EvaluateRecruitActivity.class);
        ActivityCommand.register("recruit/detail", RecruitDetailActivity.class);
        ActivityCommand.register("developer_sign", SignGuideActivity.class);
        ActivityCommand.register("community/video", SnsVideoPlayActivity.class);
        ActivityCommand.register("company/contact", CompanyContactActivity.class);
        ActivityCommand.register("company/verify", CompanyVerifyActivity.class);
    }
}
