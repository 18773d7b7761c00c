/*
 * Shows a single centred grey text telling the user the signing data was submitted and is awaiting
 * review. There is no layout file and no data loading.
 */
package com.galvirex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.base.FragmentCommon;

/**
 * 签约资料提交成功、等待审核的提示页。
 */
public class FragmentSignSuccess extends FragmentCommon {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText("签约资料已提交，请耐心等待审核结果");
        return textView;
    }

    /**
     * Left empty: the page has nothing to load when first shown.
     */
    @Override
    protected void onFirstUserVisible() {
    }
}
