/*
 * Shows the user's reward point total, an optional tip and a list of point tasks, and opens the
 * point history screen from the title bar. onCreate binds the views, then findViews sets up the
 * title bar and an adapter with no data yet and fires get_rights_overview. That request's callback
 * passes the response to setData, which puts the real task list into the adapter. intoReplese
 * picks a next screen from the stored user's real-name and phone status.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.chuan.CoolCommonRecycleviewAdapter;
import com.galvirex.adapter.chuan.CoolRecycleViewHolder;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.GetRewardPointsInfoVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.view.CoolLinearLayoutManager;

import java.util.List;

import retrofit2.Response;

public class MyScolesActivity extends CoolBaseActivity {
    TextView tvScoles;
    RecyclerView rcvScoles;
    private List<GetRewardPointsInfoVO.TaskDisplayListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetRewardPointsInfoVO.TaskDisplayListBean> adapter;
    TextView tvScoleTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_scoles);
        // Binding has to come before findViews, which uses rcvScoles straight away.
        ButterKnife.bind(this);
        findViews();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

    }

    @Override
    protected void onClickLeft(View mv) {
        finish();
        super.onClickLeft(mv);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The right title button, labelled in findViews, opens the point history list.
        startActivity(MyScolesFlowActivity.class);
    }

    private void findViews() {
        linear_public.setBackgroundColor(getResources().getColor(R.color.status_bar));
        setmTopTitle("积分");
        setTvRight("明细");
        setmTvRightVisible(1);
        CoolLinearLayoutManager coolLinearLayoutManager = new CoolLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvScoles.setLayoutManager(coolLinearLayoutManager);
        // The adapter starts over mDatas as it is before any data arrives; setData later hands it
        // the loaded list through setmLists.
        adapter = new CoolCommonRecycleviewAdapter<GetRewardPointsInfoVO.TaskDisplayListBean>(mDatas, MyScolesActivity.this, R.layout.item_scoles) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                ImageView img_vertify = (ImageView) holder.getView(R.id.img_vertify);
                TextView tv_scoles = (TextView) holder.getView(R.id.tv_scoles);
                tv_title.setText(mDatas.get(position).getName());
                tv_scoles.setText(mDatas.get(position).getExplain());
                // Both branches set visibility and color because RecyclerView reuses holders, so a
                // row last used for a finished task must be reset when it shows an unfinished one.
                if (mDatas.get(position).isIs_finished()) {
                    img_vertify.setVisibility(View.VISIBLE);
                    tv_scoles.setTextColor(getResources().getColor(R.color.tv_scoles_txt_finish));
                } else {
                    img_vertify.setVisibility(View.GONE);
                    tv_scoles.setTextColor(getResources().getColor(R.color.tv_scoles_txt));
                }
            }
        };
        rcvScoles.setAdapter(adapter);
        // The request is sent last, after the adapter is assigned, so setData can rely on adapter
        // being set.
        get_rights_overview();
    }

    private void setData(GetRewardPointsInfoVO data) {
        // Appending an empty string turns the point value into text before it is shown.
        tvScoles.setText(data.getReward_points() + "");
        // The tip row is hidden when the server sends no tip text, and shown with that text
        // otherwise.
        if (TextUtils.isEmpty(data.getTrial_tip_text())) {
            tvScoleTips.setVisibility(View.GONE);
        } else {
            tvScoleTips.setVisibility(View.VISIBLE);
            tvScoleTips.setText(data.getTrial_tip_text());
        }
        // A null or empty task list leaves the current rows as they are rather than clearing them.
        if (data.getTask_display_list() != null && data.getTask_display_list().size() > 0) {
            mDatas = data.getTask_display_list();
            adapter.setmLists(mDatas);
            adapter.notifyDataSetChanged();
        }
    }

    // 发任务前验证实名状态和手机绑定
    public void intoReplese() {
        User user = UserPref.readUserInfo();
        // A user whose realname_re is "0" or "3" and whose mobi_status is not 2 goes to
        // BindPhoneActivity with type 100; every other user goes to ProjectReleaseSelectActivity,
        // both under request code 101.
        if ((user.getRealname_re().equals("0") || user.getRealname_re().equals("3")) && user.getMobi_status() != 2) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivityForResult(intent, 101);
        } else {
            Intent intent = new Intent(this, ProjectReleaseSelectActivity.class);
            startActivityForResult(intent, 101);
        }
    }

    public void get_rights_overview() {
        showProgressDialog("");
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<GetRewardPointsInfoVO>>() {
            @Override
            public void success(BaseResulty<GetRewardPointsInfoVO> result, Response response) {
                super.success(result, response);
                // Only status 1 counts as usable data; any other status leaves the screen
                // unchanged but still dismisses the progress dialog below.
                if (result.getStatus() == 1) {
                    setData(result.getData());
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // The dialog is dismissed on failure too, so it does not stay up after the request
                // ends.
                hideProgressDialog();
            }
        };
        ApiV2.getService().get_reward_points_info(new UserRequest().getMap()).enqueue(callback);
    }
}
