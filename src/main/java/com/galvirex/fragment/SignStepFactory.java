/*
 * Builds four SignStepFragment instances in step order, each carrying its index 0 to 3 under
 * ARG_STEP.
 */
package com.galvirex.fragment;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 签约向导的四步：工作信息、个人履历、技能和作品、实名认证。每步一个 SignStepFragment，参数 "step" 为 0..3。
 */
public class SignStepFactory {

    /**
     * Must match the steps SignStepFragment.createPage handles, which are 0 to 3.
     */
    private static final int STEP_COUNT = 4;

    public static ArrayList<SignStepFragment> createSteps(Context context) {
        ArrayList<SignStepFragment> steps = new ArrayList<>(STEP_COUNT);
        for (int i = 0; i < STEP_COUNT; i++) {
            SignStepFragment fragment = new SignStepFragment();
            Bundle args = new Bundle();
            args.putInt(SignStepFragment.ARG_STEP, i);
            fragment.setArguments(args);
            steps.add(fragment);
        }
        return steps;
    }
}
