/*
 * Lets the user pick a phone area code. A fixed common section is followed by a full section
 * loaded from the server, and the list can be filtered by typed text. Tapping an entry returns its
 * code as the activity result. originList keeps the full built list. areaList is the adapter's
 * backing list: it is changed in place and then the adapter is notified. Pull to refresh reloads
 * the data.
 */
package com.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.account.entity.AreaNormalItem;
import com.account.entity.AreaResponse;
import com.account.entity.AreaTitleItem;
import com.account.entity.ItemType;
import com.account.ui.adapter.AreaListAdapter;
import com.galvirex.R;
import com.galvirex.activity.CoolBaseActivity;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AreaActivity extends CoolBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by the generated view binder when ButterKnife.bind runs.
     */
    RecyclerView list;
    EditText searchEt;
    SwipeRefreshLayout refreshLayout;
    FrameLayout nullLayout;

    private AreaListAdapter adapter;
    /**
     * Same instance the adapter holds, so it must be cleared and refilled rather than replaced.
     */
    private List<ItemType> areaList;
    /**
     * Snapshot of the full list as last built: two titles, the common areas, then the server
     * entries.
     */
    private List<ItemType> originList;
    private List<ItemType> commonAreaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        // Binding must run before initView, because initView uses the bound views. initData must
        // run before initView, because the adapter takes areaList.
        ButterKnife.bind(this);
        initData();
        initView();
        loadData();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.app_color);

        adapter = new AreaListAdapter(this, areaList);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast expects the tapped view's tag to be an AreaNormalItem. Its area value
                // goes back to the caller under "areaCode".
                AreaNormalItem item = (AreaNormalItem) v.getTag();
                Intent intent = new Intent();
                intent.putExtra("areaCode", item.getArea());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every text change, with no delay.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void search(String s) {
        // Clearing the search restores the full snapshot, including titles and common areas.
        if (TextUtils.isEmpty(s)) {
            areaList.clear();
            areaList.addAll(originList);
            adapter.notifyDataSetChanged();
            nullLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            List<ItemType> subList = new ArrayList<>();
            // Skip the two titles and the common areas, search only the full list
            int start = Math.min(commonAreaList.size() + 2, originList.size());
            for (ItemType item : originList.subList(start, originList.size())) {
                // Only type 1 rows are cast and checked. The match is a case-sensitive substring
                // test on the title.
                if (item.getType() == 1) {
                    if (((AreaNormalItem)item).getTitle().contains(s)) {
                        subList.add(item);
                    }
                }
            }
            areaList.clear();
            if (subList.size() > 0) {
                areaList.addAll(subList);
                nullLayout.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            } else {
                nullLayout.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    protected void initData() {
        originList = new ArrayList<>();
        areaList = new ArrayList<>();
        commonAreaList = new ArrayList<>();
        // Six fixed entries make up the common section. Their count also sets where search begins.
        commonAreaList.add(new AreaNormalItem("中国", "+86"));
        commonAreaList.add(new AreaNormalItem("中国香港", "+852"));
        commonAreaList.add(new AreaNormalItem("中国澳门", "+853"));
        commonAreaList.add(new AreaNormalItem("中国台湾", "+886"));
        commonAreaList.add(new AreaNormalItem("英国", "+44"));
        commonAreaList.add(new AreaNormalItem("美国", "+1"));
    }

    private void loadData() {
        UserRequest request = new UserRequest();
        ApiV2.BaseCallback<BaseResulty<AreaResponse>> callback = new ApiV2.BaseCallback<BaseResulty<AreaResponse>>() {
            @Override
            public void success(BaseResulty<AreaResponse> resulty, Response response) {
                super.success(resulty, response);
                refreshLayout.setRefreshing(false);
                // The list is rebuilt from scratch on each success, so a refresh does not
                // duplicate rows.
                originList.clear();
                areaList.clear();
                areaList.add(new AreaTitleItem("常用"));
                areaList.addAll(commonAreaList);
                areaList.add(new AreaTitleItem("全部"));
                // With a status other than 1, the list still shows both titles and the common
                // areas.
                if (resulty.getStatus() == 1) {
                    for (AreaResponse.AreaItem item : resulty.getData().getMobilePreArr()) {
                        // Each name must contain a space. Text before the first space becomes the
                        // first argument and the next piece the second; for example, "X +81" gives
                        // ("X", "+81").
                        String[] names = item.getName().split(" ");
                        areaList.add(new AreaNormalItem(names[0], names[1]));
                    }
                }
                // The snapshot is taken after the build, so later searches and resets work from
                // this data.
                originList.addAll(areaList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure, only the spinner stops and the current lists stay as they are.
                refreshLayout.setRefreshing(false);
            }
        };
        // The request carries only the base UserRequest parameters.
        ApiV2.getService().getAreaList(request.getMap()).enqueue(callback);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh runs the same load, which rebuilds both lists on success.
        loadData();
    }
}
