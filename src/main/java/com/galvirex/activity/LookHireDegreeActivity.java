/*
 * Shows the progress of one hire order identified by the id intent extra: a status banner, a
 * horizontal row of developers who accepted, and a list of progress entries. onCreate binds the
 * views through ButterKnife, then findViews builds both adapters with no data and calls HireInfo.
 * HireInfo fetches the progress in a single page, and on a status of 1 setData swaps the returned
 * lists into the adapters and sets the banner from the order status. The title bar's right button
 * opens the purchase history screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.chuan.CoolCommonAdapter;
import com.galvirex.adapter.chuan.CoolCommonRecycleviewAdapter;
import com.galvirex.adapter.chuan.CoolCommonViewHolder;
import com.galvirex.adapter.chuan.CoolOnItemClickListener;
import com.galvirex.adapter.chuan.CoolRecycleViewHolder;
import com.galvirex.modelv2.GetFastHireProgressVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireThroughDegreeRequest;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.view.AutoHeightListView;
import com.galvirex.view.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Response;

public class LookHireDegreeActivity extends CoolBaseActivity {
    /**
     * Order id sent to the server; replaced in onCreate by the id extra, which is null if the
     * extra is absent.
     */
    private String id = "";
    ImageView imgStatus;
    TextView tvStatus;
    TextView tvStatusInfo;
    RecyclerView rcvPersons;

    AutoHeightListView lvDegree;
    LinearLayout linearStatus;
    NestedScrollView svDegree;
    /**
     * Progress entries shown in lvDegree; null until setData receives a non-empty list.
     */
    private List<GetFastHireProgressVO.ListBean> mDatas;
    private CoolCommonAdapter<GetFastHireProgressVO.ListBean> adapter;
    /**
     * Developers shown in rcvPersons; onBindView and the item click read this field directly, so
     * setData keeps it equal to the list given to adapter_persons.
     */
    private List<User>  mDatas_persons;
    private CoolCommonRecycleviewAdapter<User> adapter_persons;
    private GetFastHireProgressVO fastHireProgressVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_look_hire_degree);
        // Must run after the layout is set so the ids resolve, and before findViews uses
        // rcvPersons and lvDegree.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        findViews();


    }

    @Override
    protected void onClickLeft(View v) {
        finish();
        super.onClickLeft(v);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(HireBuyHistoryActivity.class);
    }

    private void findViews() {
        setmTopTitle("雇佣直通车");
        setTvRight("购买记录");
        setmTvRightVisible(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal so accepted developers scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvPersons.setLayoutManager(layoutManager);

        // Built with a null list; setData supplies the real list once the request succeeds.
        adapter_persons = new CoolCommonRecycleviewAdapter<User>(mDatas_persons, this, R.layout.item_person) {
            @Override
            protected void onBindView(CoolRecycleViewHolder viewHolder, int i) {
                CircleImageView img_head = (CircleImageView) viewHolder.getView(R.id.img_head);
                TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
                TextView tv_money = (TextView) viewHolder.getView(R.id.tv_money);
                CoolGlideUtil.urlInto(LookHireDegreeActivity.this, mDatas_persons.get(i).getIcon_url(), img_head);
                tv_title.setText(mDatas_persons.get(i).getIntroduction());
                // Price is shown per day, so a work_price of 300 displays as 300元/天.
                tv_money.setText(mDatas_persons.get(i).getWork_price() + "元/天");

            }
        };
        rcvPersons.setAdapter(adapter_persons);
        adapter_persons.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(LookHireDegreeActivity.this, HomepageAcitvity.class);
                // Opens the tapped developer's homepage, passing that developer's uid under
                // intent_user_id.
                intent.putExtra("intent_user_id", mDatas_persons.get(position).getUid());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapter = new CoolCommonAdapter<GetFastHireProgressVO.ListBean>(this, mDatas, R.layout.item_hire_degree) {
            @Override
            public void convert(CoolCommonViewHolder helper, GetFastHireProgressVO.ListBean listBean) {
                RoundedImageView ic_user = (RoundedImageView) helper.getView(R.id.ic_user);
                TextView tv_woekname = (TextView) helper.getView(R.id.tv_woekname);
                TextView tv_time = (TextView) helper.getView(R.id.tv_time);
                TextView tv_url = (TextView) helper.getView(R.id.tv_url);
                CoolGlideUtil.urlInto(LookHireDegreeActivity.this,  listBean.getIcon_url(), ic_user);
                tv_woekname.setText(listBean.getNickname());
                // create_time is passed to DateUtil.getTimeFromMilliseconds for display.
                tv_time.setText(DateUtil.getTimeFromMilliseconds(listBean.getCreate_time()));
                tv_url.setText(listBean.getContent());

            }
        };
        lvDegree.setAdapter(adapter);


        // Called only after both adapters exist, because setData writes into them when the
        // response arrives.
        HireInfo(id);

        mTopLeft.setFocusable(true);
        mTopLeft.setFocusableInTouchMode(true);
        mTopLeft.requestFocus();

    }


    private void setData(GetFastHireProgressVO fastHireVO) {
        // Cleared first; when the new list is null or empty the adapter is not updated and keeps
        // whatever it held before.
        mDatas = null;
        if (fastHireVO.getList() != null && fastHireVO.getList().size() > 0) {
            mDatas = fastHireVO.getList();
            adapter.setmDatas(mDatas);
            adapter.notifyDataSetChanged();
        }

        // getHire_info() is used without a null check, so the response must include hire_info; an
        // empty or null developer list hides the row.
        if (fastHireVO.getHire_info().getDeveloper_list() != null && fastHireVO.getHire_info().getDeveloper_list().size() > 0) {
            mDatas_persons = fastHireVO.getHire_info().getDeveloper_list();
            adapter_persons.setmLists(mDatas_persons);
            adapter_persons.notifyDataSetChanged();
            rcvPersons.setVisibility(View.VISIBLE);
        } else {
            rcvPersons.setVisibility(View.GONE);
        }
        // Status 4 is the waiting case: with a quantity of "5" and 2 developers, the texts report
        // 2 accepted and 3 remaining; Integer.valueOf needs the quantity to be a numeric string.
        if (fastHireVO.getHire_info().getStatus().equals("4")) {
            imgStatus.setVisibility(View.GONE);
            linearStatus.setBackgroundResource(R.mipmap.bg_processing);
            if (fastHireVO.getHire_info().getDeveloper_list() != null && fastHireVO.getHire_info().getDeveloper_list().size() > 0) {
                tvStatus.setText("已有" + fastHireVO.getHire_info().getDeveloper_list().size() + "位开发者接单");
                tvStatusInfo.setText("正在等待剩余" + (Integer.valueOf(fastHireVO.getHire_info().getFast_hire_quantity()) - fastHireVO.getHire_info().getDeveloper_list().size()) + "位开发者接单");
            } else {
                tvStatus.setText("已有0位开发者接单");
                tvStatusInfo.setText("正在等待剩余" + fastHireVO.getHire_info().getFast_hire_quantity() + "位开发者接单");

            }
        } else if (fastHireVO.getHire_info().getStatus().equals("8")) {
            imgStatus.setVisibility(View.VISIBLE);
            linearStatus.setBackgroundResource(R.mipmap.bg_processing);
            imgStatus.setImageResource(R.mipmap.icon_success_hire_status);
            tvStatus.setVisibility(View.GONE);
            tvStatusInfo.setText("总共" + fastHireVO.getHire_info().getFast_hire_order_receiving() + "位开发者接单，雇佣成功");
        } else if (fastHireVO.getHire_info().getStatus().equals("10")) {
            imgStatus.setVisibility(View.VISIBLE);
            linearStatus.setBackgroundResource(R.mipmap.bg_fail);
            imgStatus.setImageResource(R.mipmap.icon_fail_hire_status);
            tvStatus.setVisibility(View.GONE);
            tvStatusInfo.setText("最终接单人数未达到" + fastHireVO.getHire_info().getFast_hire_quantity() + "名，雇佣直通车购买款项已退回至您的账户");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 获取雇佣直通车进度
     */
    public void HireInfo(String id) {
        HireThroughDegreeRequest request = new HireThroughDegreeRequest();
        // Page 1 with a page_size of 150 fetches everything in one call, so entries beyond the
        // first 150 are not loaded.
        request.id = id;
        request.page = 1;
        request.page_size = 150;
        ApiV2.BaseCallback<BaseResulty<GetFastHireProgressVO>> callback = new ApiV2.BaseCallback<BaseResulty<GetFastHireProgressVO>>() {
            @Override
            public void success(BaseResulty<GetFastHireProgressVO> object, Response response) {
                super.success(object, response);
                // Only a status of 1 updates the screen; other statuses and failures leave the
                // views as findViews built them.
                if (object.getStatus() == 1) {
                    fastHireProgressVO = object.getData();
                    setData(fastHireProgressVO);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };

        ApiV2.getService().get_fast_hire_progress(request.getMap()).enqueue(callback);
    }
}
