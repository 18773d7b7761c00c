/*
 * Shows a paged list of contact-view records together with two counters, plus a buy button that
 * opens an in-app pay URI. page and linkManBeanList are shared by onResume, pull-to-refresh,
 * load-more and the response callback. Resetting to page 1 clears the list before requesting, and
 * later pages are appended, so the list holds every page loaded so far. Each successful response
 * also rewrites the two counters and toggles the empty-state image.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.LinkManBean;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 查看他的联系方式
 */
public class LinkManActivity extends BaseSwipeActivity {

    private TextView tvNumber,tvSeeTine;
    private AppCompatImageView ivEmpty;
    private Toolbar toolbar;
    private RecyclerView mRecyclerview;
    /**
     * The adapter is built on this same instance, so it is only ever cleared or appended to, never
     * reassigned.
     */
    private List<LinkManBean.LinkInfo> linkManBeanList=new ArrayList<>();
    private CommonAdapter linkManAdapter;
    private SmartRefreshLayout smartrefreshlayout;
    /**
     * Fixed page size sent with every request.
     */
    private int pagesize=10;
    /**
     * 1-based page number: reset to 1 by onResume and refresh, incremented by load-more, and read
     * in the callback to choose which indicator to finish.
     */
    private int page=1;
    private AppCompatTextView tvBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSetting("#FFFFFF");
        setContentView(R.layout.activity_linkman);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("查看联系方式");
        mRecyclerview=findViewById(R.id.recyclerview);
        smartrefreshlayout=findViewById(R.id.smartrefreshlayout);
        tvNumber=(TextView)findViewById(R.id.tv_number);
        tvSeeTine=(TextView)findViewById(R.id.tv_see_tine);
        ivEmpty=(AppCompatImageView)findViewById(R.id.iv_empty);

        tvBuy=findViewById(R.id.tv_buy);
        // The activity itself is the listener; onClick dispatches on the view id.
        tvBuy.setOnClickListener(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.tv_buy){
            // Opens the pay screen through GalvirexUri; the target is identified only by the fixed
            // query parameters in this string.
            GalvirexUri.startUrl(getActivity(),"galvirex://pay?product_type=55&product_id=0",false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds from page 1 each time the screen returns to the foreground, e.g. after the pay
        // screen closes; clearing first keeps the appended results from duplicating earlier
        // entries.
        page=1;
        linkManBeanList.clear();
        getCardsList();
    }

    @Override
    protected void initView() {
        super.initView();
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
             page=1;
             linkManBeanList.clear();
             getCardsList();
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
              // Advanced before the request so it asks for the next page; its results are appended
              // to the existing rows.
              page=page+1;
              getCardsList();
            }
        });

        // Each row shows the target user's avatar as a circle, the nickname and the add time.
        linkManAdapter=new CommonAdapter<LinkManBean.LinkInfo>(LinkManActivity.this, R.layout.item_linkman, linkManBeanList) {
            @Override
            protected void convert(ViewHolder holder, LinkManBean.LinkInfo data, int position) {
                 GlideImageLoader.create((AppCompatImageView) holder.getView(R.id.iv_head)).loadCircleImage(data.getTarget_info().getIcon_url());
                 holder.setText(R.id.tv_name,data.getTarget_info().getNickname()).setText(R.id.tv_date,data.getAddtime());
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(linkManAdapter);
    }

    private void getCardsList() {
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        builder.put("pagesize",pagesize);
        builder.put("page",page);
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<LinkManBean>>() {
            @Override
            public void success(BaseResulty<LinkManBean> resulty, Response response) {
                super.success(resulty, response);
                // Returns before hideProgressDialog when the activity has been destroyed.
                if (isDestroy)
                    return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    // Page 1 means the request came from onResume or refresh, so the refresh
                    // indicator is finished; any later page came from load-more.
                    if(page==1){
                        smartrefreshlayout.finishRefresh();
                    }else{
                        smartrefreshlayout.finishLoadMore();
                    }
                    LinkManBean linkManBean=resulty.getData();
                    List<LinkManBean.LinkInfo> list=linkManBean.getList();
                    // Appended, e.g. ten rows from page 1 plus page 2's rows give a list of up to
                    // twenty.
                    linkManBeanList.addAll(list);
                    // The empty image appears only when no record has been loaded across all
                    // pages.
                    if(linkManBeanList.size()==0){
                        ivEmpty.setVisibility(View.VISIBLE);
                        linkManAdapter.notifyDataSetChanged();
                    }else{
                        ivEmpty.setVisibility(View.GONE);
                        linkManAdapter.notifyDataSetChanged();
                    }
                    // Concatenating with an empty string turns the value into a String for
                    // setText.
                    tvNumber.setText(""+linkManBean.getFree_num());
                    tvSeeTine.setText(""+linkManBean.getCount());
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<LinkManBean>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        };
        ApiV2.getService().getUsrCardsList(builder.build()).enqueue(baseCallback);
    }
}
