/*
 * Picks a page by the step argument and places it in a container that fills a vertical layout.
 * Only for step 0, a fixed-height "下一步" button goes below the page. The button posts
 * "sign_work_info_next" instead of changing pages itself. The page is added once in onViewCreated,
 * and on recreation the child FragmentManager restores it.
 */
package com.galvirex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvirex.R;

import com.caltabex.event.EventUtils;

/**
 * 签约向导（FragmentSignWork）中的一步，参数 "step"：0 工作信息，1 个人履历，2 技能和作品，3 实名认证。
 * 工作信息页每项修改即时保存、没有自己的"下一步"，这里在它下方加上；其余各步用页面自己的按钮。
 */
public class SignStepFragment extends Fragment {

    public static final String ARG_STEP = "step";

    private int getStep() {
        // A fragment without arguments counts as step 0, the work info page.
        return getArguments() == null ? 0 : getArguments().getInt(ARG_STEP);
    }

    private Fragment createPage() {
        switch (getStep()) {
            case 1:
                return new FragmentSignMyInfo();
            case 2:
                return new FragmentSignSkills();
            case 3:
                return new FragmentSignAuthReal();
            case 0:
            // Any value outside 1 to 3, e.g. 5 or -1, falls back to the work info page.
            default:
                return new FragmentSignWorkInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout pageContainer = new FrameLayout(inflater.getContext());
        pageContainer.setId(R.id.fl_page_container);
        // Height 0 with weight 1 gives the page all the height left after the button.
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (getStep() == 0) {
            Button next = new Button(inflater.getContext());
            next.setText("下一步");
            next.setTextColor(Color.WHITE);
            next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            next.setBackgroundColor(Color.parseColor("#308EFF"));
            // Only posts the event; whoever subscribes to it decides what happens next.
            next.setOnClickListener(v -> EventUtils.postDefult("sign_work_info_next"));
            root.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics())));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adding only when there is no child keeps a recreated fragment from stacking a second
        // page on the restored one.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_page_container, createPage())
                    .commitNow();
        }
    }
}
