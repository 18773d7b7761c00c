/*
 * Shows the cities of the province whose id arrives in the "province_op_id" intent extra, loading
 * them from getCityListByProvince on start and on pull-to-refresh. Tapping a city returns its id
 * and name to the caller as an OK result. Tapping the entry named 其他 opens
 * EditForeignDistrictActivity instead and, when that returns OK, passes its district_op_name back
 * as this screen's result. cityEntities is the adapter's backing list and each successful load
 * replaces its contents in place.
 */
package com.galvirex.district.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.district.request.CityListRequest;
import com.galvirex.district.ui.adapter.CityAdapter;
import com.galvirex.district.ui.decoration.BottomItemDecoration;
import com.galvirex.model.City;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 城市列表界面
 */
public class CityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    RecyclerView list;

    private CityAdapter adapter;
    /**
     * The same instance is handed to CityAdapter, so loads must mutate it rather than reassign it,
     * or the adapter keeps showing the old list.
     */
    private List<City> cityEntities;

    private String province_op_id; //传递过来的省份id
    /**
     * city_op_id and city_op_name are overwritten on every tap, so they always hold the last
     * tapped entry.
     */
    private String city_op_id;
    private String city_op_name;
    /**
     * Filled only from the EditForeignDistrictActivity result.
     */
    private String district_op_name;
    private static final int REQUEST_CODE_EDIT_DISTRICT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_list);
        // Must run before initView, which dereferences refreshLayout and list.
        ButterKnife.bind(this);

        // initData comes first so cityEntities exists before initView gives it to the adapter.
        initData();
        initView();
    }

    @Override
    protected void initData() {
        cityEntities = new ArrayList<>();
        Intent intent = getIntent();
        // Null when the extra is absent; CityListRequest then sends no prov_id.
        province_op_id = intent.getStringExtra("province_op_id");
    }

    @Override
    protected void initView()
    {
        getSupportActionBar().setTitle("所在地区");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(this);
        // The runnable runs on the UI thread after initView returns, so the adapter and list are
        // already attached when the first load starts with the spinner showing.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadCityList();
            }
        });

        adapter = new CityAdapter(this, cityEntities);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the clicked view's tag holding a City; any other tag makes this cast
                // throw.
                City cityEntity = (City) v.getTag();
                city_op_id = cityEntity.getId();
                city_op_name = cityEntity.getName();
                // Exact, case-sensitive match on the display name decides the branch: 其他 goes to
                // manual entry, anything else returns at once.
                if (cityEntity.getName().equals("其他")) {
                    //当选择城市为其他时跳转添加国外的编辑页面
                    Intent intent = new Intent(CityActivity.this, EditForeignDistrictActivity.class);
                    // Its answer comes back through onActivityResult under
                    // REQUEST_CODE_EDIT_DISTRICT.
                    startActivityForResult(intent, REQUEST_CODE_EDIT_DISTRICT);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city_op_id",city_op_id);
                    intent.putExtra("city_op_name",city_op_name);
                    // The result carries only city keys; the province is added by the caller.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new BottomItemDecoration(1, new ColorDrawable(getResources().getColor(R.color.divider_list))));
        list.setAdapter(adapter);



    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so only the load is needed here.
        loadCityList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //获取城市列表
    private void loadCityList() {

        CityListRequest request = new CityListRequest();
        request.setProv_id(province_op_id);

        ApiV2.BaseCallback<BaseResulty<List<City>>> callback = new ApiV2.BaseCallback<BaseResulty<List<City>>>() {
            @Override
            public void success(BaseResulty<List<City>> resulty, Response response) {
                super.success(resulty, response);
                // The response can arrive after the screen has closed; this stops the callback
                // from touching views then.
                if (isDestroy) return;
                refreshLayout.setRefreshing(false);

                // Only status 1 replaces the list; any other status keeps the current entries but
                // still stops the spinner.
                if (resulty.getStatus() == 1) {
                    cityEntities.clear();
                    cityEntities.addAll(resulty.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed load keeps whatever list is already shown.
                if (isDestroy) return;
                refreshLayout.setRefreshing(false);
            }
        };
        ApiV2.getService().getCityListByProvince(request.getMap()).enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves this screen open so another city can be picked.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT_DISTRICT) {
            district_op_name = data.getStringExtra("district_op_name");
            Intent intent = new Intent();
            intent.putExtra("district_op_name", district_op_name);
            // This result holds district_op_name only, with no city_op_id or city_op_name.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
