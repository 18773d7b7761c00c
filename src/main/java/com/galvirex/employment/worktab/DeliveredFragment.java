/*
 * Delivered-jobs tab: requests status 100, fills each row's date with the application time and
 * sets its badge from the talk state. As in the communicated tab, its empty state opens
 * EmploymentsActivity with black text on the negative button style and shows the same empty tip
 * text. updateEmptyView never makes the release button visible for this tab.
 */
package com.galvirex.employment.worktab;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.employment.EmploymentsActivity;
import com.galvirex.employment.model.Employment;

public class DeliveredFragment extends BaseCommunicatingFragment {

    @Override
    protected void onClickEmptyTip() {
        startActivity(new Intent(getContext(), EmploymentsActivity.class));
    }

    @Override
    public EmployListAdapter createAdapter() {
        return new MyEmployListAdapter(getContext()) {
            @Override
            public void setStateInfo(TextView mTvDate, TextView mTvDelivered, Employment data) {
                // The badge is hidden but keeps its space, so the styled badge below takes up room
                // in the row without showing.
                mTvDelivered.setVisibility(View.INVISIBLE);
                mTvDate.setText(data.applicationTime);
                // A talkState of 1 gives the talked label in the app color with the blue border;
                // every other value gives the not-talked label in grey.
                if (data.talkState == 1) {
                    mTvDelivered.setText("已沟通");
                    mTvDelivered.setTextColor(mTvDelivered.getResources().getColor(R.color.app_color));
                    mTvDelivered.setBackgroundResource(R.drawable.border_308eff);
                } else {
                    mTvDelivered.setText("未沟通");
                    mTvDelivered.setTextColor(mTvDelivered.getResources().getColor(R.color.font_999999));
                    mTvDelivered.setBackgroundResource(R.drawable.border_c3c3c3);
                }
            }

            @Override
            public void onClickItem(Employment data) {
                DeliveredFragment.this.onClickItem(data);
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
    protected boolean showReleaseButton() {
        return false;
    }

    @Override
    protected int getEmptyButtonTextColor() {
        return Color.BLACK;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无沟通过的职位";
    }

    @Override
    protected int getStatus() {
        return 100;
    }
}
