/*
 * Lets the user pick one link from groups fetched from the server, or open a screen to add a new
 * resource. Each fetched group is one RecyclerView row, and each child in the group is inflated
 * into that row's LinearLayout. Tapping a child sends its icon, id, name and the group's typeId
 * back to the caller, then closes this screen. The "id" extra from the launching intent marks the
 * matching child with a check icon. Every onResume clears the shared list and fetches it again, so
 * new entries show up after returning from NewResourseActivity.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.LinkBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddLinkActivity extends BaseSwipeActivity {

    private RecyclerView mRecyclerview;
    private CommonAdapter<LinkBean.LinkInfo> adapter;
    /**
     * Backing list shared with the adapter by reference. It is cleared in onResume and filled in
     * the fetch callback, so it must be changed in place rather than reassigned.
     */
    private List<LinkBean.LinkInfo> mList = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * Result code passed to setResult when a child link is chosen.
     */
    private int RESULTCODE = 147;
    /**
     * Id of the currently chosen link, read from the launching intent. When it is null or empty,
     * no child gets a check icon.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar, whose colour and icon theme are set in the
        // next lines.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"), false);
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_add_link);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("添加链接");
        mRecyclerview = findViewById(R.id.recyclerview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read before initView so that each convert call can compare child ids against it.
        mId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // convert binds one group row: a header, an optional add button, and one inflated view per
        // child.
        adapter = new CommonAdapter<LinkBean.LinkInfo>(this, R.layout.item_link, mList) {
            @Override
            protected void convert(ViewHolder holder, LinkBean.LinkInfo linkInfo, int position) {
                AppCompatTextView tvAddProduction = holder.getView(R.id.tv_add_production);
                String title = linkInfo.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // The literal "我的" is stripped from the title, so a title of "我的X" shows as "+
                    // 添加X".
                    tvAddProduction.setText("+ 添加" + title.replace("我的", ""));
                    tvAddProduction.setVisibility(View.VISIBLE);
                } else {
                    tvAddProduction.setVisibility(View.GONE);
                }
                List<LinkBean.ChildInfo> child = linkInfo.getChild();
                LinearLayout llLink = holder.getView(R.id.ll_link);
                // Recycled holders still hold child views from an earlier binding, so without
                // clearing, rows would collect duplicate children.
                llLink.removeAllViews();
                llLink.setOrientation(LinearLayout.VERTICAL);
                // The group's child list must not be null, or this loop throws a
                // NullPointerException.
                for (LinkBean.ChildInfo link : child) {
                    View view = LayoutInflater.from(AddLinkActivity.this).inflate(R.layout.item_choose_circle, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp, so spacing varies with screen density.
                    layoutParams.setMargins(30, 10, 30, 10);
                    view.setLayoutParams(layoutParams);

                    AppCompatImageView ivPic = view.findViewById(R.id.iv_pic);
                    AppCompatImageView ivCheck = view.findViewById(R.id.iv_check);
                    ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) ivPic.getLayoutParams();
                    layoutParams1.setMargins(20, 20, 20, 20);
                    ivPic.setLayoutParams(layoutParams1);
                    AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
                    GlideImageLoader.create(ivPic).loadRoundImage(link.getIcon(), R.drawable.bg_fff);
                    tvTitle.setText(link.getName());
                    // The check is shown only for the child whose id equals mId. Every other child
                    // is explicitly set to GONE.
                    if (!TextUtils.isEmpty(mId) && mId.equals(link.getId())) {
                        ivCheck.setVisibility(View.VISIBLE);
                    }else{
                        ivCheck.setVisibility(View.GONE);
                    }
                    llLink.addView(view);
                    // The click returns this child's details plus the enclosing group's typeId
                    // under RESULTCODE, then closes the screen.
                    view.setOnClickListener(v -> {
                        Intent res = new Intent();
                        res.putExtra("icon", link.getIcon());
                        res.putExtra("id", link.getId());
                        res.putExtra("name", link.getName());
                        res.putExtra("typeId", linkInfo.getTypeId());
                        setResult(RESULTCODE, res);
                        finish();
                    });
                }
                // The row header shows the raw title. The add button opens NewResourseActivity
                // with the group's link, sub_title and cleaned title.
                holder.setText(R.id.tv_title, linkInfo.getTitle()).setOnClickListener(R.id.tv_add_production, v -> {
                    String content;
                    if (!TextUtils.isEmpty(title)) {
                        content = title.replace("我的", "");
                    }else {
                        // Fallback label used when the group has no title.
                        content =  "资源";
                    }
                    linkInfo.getTitle();
                    String link = linkInfo.getLink();
                    String sub_title = linkInfo.getSub_title();
                    Intent intent = new Intent(getActivity(), NewResourseActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("sub_title", sub_title);
                    intent.putExtra("title", content);
                    startActivity(intent);
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the fetch keeps each resume from appending a second copy of the list.
        mList.clear();
        getLinkList();
    }

    private void getLinkList() {
        // The dialog is hidden in both the success and failure callbacks.
        showProgressDialog("");
        ApiV2.getService().getDynamicLink(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<LinkBean>>() {
            @Override
            public void success(BaseResulty<LinkBean> resulty, Response response) {
                super.success(resulty, response);
                // Skips all view work if the activity was destroyed while the request was in
                // flight.
                if (isDestroy) return;
                hideProgressDialog();
                // On a server-side failure the list stays empty, because it was already cleared in
                // onResume.
                if (resulty.isSuccess()) {
                    LinkBean data = resulty.getData();
                    List<LinkBean.LinkInfo> result = data.getResult();
                    // Appends into the list the adapter already holds, then refreshes every row.
                    mList.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<LinkBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                // A network failure only dismisses the dialog and leaves the list empty.
                hideProgressDialog();
            }
        });
    }
}
