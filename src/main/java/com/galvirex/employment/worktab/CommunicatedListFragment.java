/*
 * Communicated-jobs tab: requests status 99, fills each row's date with the last talk time and
 * sets its badge from the application state. Its empty state sends the user to EmploymentsActivity
 * instead of the publish screen, using black text on the negative button style. updateEmptyView
 * never makes the release button visible for this tab.
 */
package com.galvirex.employment.worktab;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.employment.EmploymentsActivity;
import com.galvirex.employment.model.Employment;

public class CommunicatedListFragment extends BaseCommunicatingFragment {

    @Override
    protected void onClickEmptyTip() {
        startActivity(new Intent(getContext(), EmploymentsActivity.class));
    }

    @Override
    public EmployListAdapter createAdapter() {
        return new MyEmployListAdapter(getContext()) {
            @Override
            public void setStateInfo(TextView mTvDate, TextView mTvDelivered, Employment data) {
                // The badge is hidden but keeps its space; its text and colors are still set
                // below.
                mTvDelivered.setVisibility(View.INVISIBLE);
                mTvDate.setText(data.lastTalkTime);
                // An applicationState of 1 gives the applied label in the app color with the blue
                // border; any other value, including 0, gives the not-applied label in grey.
                if (data.applicationState == 1) {
                    mTvDelivered.setText("已投递");
                    mTvDelivered.setTextColor(mTvDelivered.getResources().getColor(R.color.app_color));
                    mTvDelivered.setBackgroundResource(R.drawable.border_308eff);
                } else {
                    mTvDelivered.setText("未投递");
                    mTvDelivered.setTextColor(mTvDelivered.getResources().getColor(R.color.font_999999));
                    mTvDelivered.setBackgroundResource(R.drawable.border_c3c3c3);
                }
            }

            @Override
            public void onClickItem(Employment data) {
                CommunicatedListFragment.this.onClickItem(data);
            }
        };
    }

    @Override
    protected int getEmptyButtonDrawableResId() {
        return R.drawable.btn_negative_round;
    }

    @Override
    protected String getEmptyButtonText() {
        return "前往查看";
    }

    @Override
    protected int getEmptyButtonTextColor() {
        return Color.BLACK;
    }

    @Override
    protected boolean showReleaseButton() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无沟通过的职位";
    }

    @Override
    protected int getStatus() {
        return 99;
    }
}
