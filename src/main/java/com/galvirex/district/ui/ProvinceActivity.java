/*
 * First step of the region picker: loads the province list through getProvinceList and shows it
 * with the same CityAdapter and City model. Tapping a province records its id and name and starts
 * CityActivity for a result. When CityActivity returns OK, this screen merges the chosen province
 * with the city id and name, or with district_op_name, into a single OK result and finishes. The
 * province id and name are kept in the saved instance state so they survive recreation while
 * CityActivity is in front.
 */
package com.galvirex.district.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.district.ui.adapter.CityAdapter;
import com.galvirex.district.ui.decoration.BottomItemDecoration;
import com.galvirex.model.City;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 省份列表界面
 */
public class ProvinceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    RecyclerView list;

    private CityAdapter adapter;
    /**
     * Shared with CityAdapter; each successful load clears and refills this same instance.
     */
    private List<City> cityEntities;

    /**
     * Set on tap and read in onActivityResult, which may run on a recreated instance; hence they
     * are saved and restored.
     */
    private String province_op_id;
    private String province_op_name;
    /**
     * Copied from CityActivity's result only to be forwarded.
     */
    private String city_op_id;
    private String city_op_name;
    private String district_op_name;
    /**
     * Matches the request code checked in onActivityResult.
     */
    private final static int REQUEST_CODE_CITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only on recreation; restores the province chosen before CityActivity was
        // opened.
        if (savedInstanceState != null) {
            province_op_id = savedInstanceState.getString("province_op_id");
            province_op_name = savedInstanceState.getString("province_op_name");
        }
        setContentView(R.layout.activity_recycle_list);
        ButterKnife.bind(this);

        // cityEntities must exist before initView passes it to the adapter.
        initData();
        initView();
    }

    @Override
    protected void initData() {
        cityEntities = new ArrayList<>();
    }

    @Override
    protected void initView()
    {
        getSupportActionBar().setTitle("所在地区");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(this);
        // Deferred to run after initView returns, so the adapter is attached before the first load
        // and the spinner is visible during it.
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
                // The clicked view's tag must be the City shown in that row.
                City cityEntity = (City) v.getTag();
                province_op_id = cityEntity.getId();
                province_op_name = cityEntity.getName();
                // Only the id goes to CityActivity; the name stays here for the final result.
                Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                intent.putExtra("province_op_id",province_op_id);
                startActivityForResult(intent, REQUEST_CODE_CITY);
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new BottomItemDecoration(1, new ColorDrawable(getResources().getColor(R.color.divider_list))));
        list.setAdapter(adapter);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreate.
        outState.putString("province_op_id", province_op_id);
        outState.putString("province_op_name", province_op_name);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner; this just reloads.
        loadCityList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes without a result, so the caller sees RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //获取省份列表
    private void loadCityList() {

        // A plain UserRequest: the province list takes no extra parameters.
        UserRequest request = new UserRequest();

        ApiV2.BaseCallback<BaseResulty<List<City>>> callback = new ApiV2.BaseCallback<BaseResulty<List<City>>>() {
            @Override
            public void success(BaseResulty<List<City>> resulty, Response response) {
                super.success(resulty, response);
                // Skips view updates once the activity is marked destroyed.
                if (isDestroy) return;
                refreshLayout.setRefreshing(false);

                // Only status 1 replaces the list; other statuses keep the old rows and only stop
                // the spinner.
                if (resulty.getStatus() == 1) {
                    cityEntities.clear();
                    cityEntities.addAll(resulty.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                // The list is left as it was.
                refreshLayout.setRefreshing(false);
            }
        };
        ApiV2.getService().getProvinceList(request.getMap()).enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city step keeps this screen open for another choice.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            city_op_id = data.getStringExtra("city_op_id");
            city_op_name = data.getStringExtra("city_op_name");
            // Exactly one of the two shapes arrives: a normal pick gives city_op_id and
            // city_op_name with district_op_name null; the 其他 path gives district_op_name with
            // both city values null.
            district_op_name = data.getStringExtra("district_op_name");

            Intent intent = new Intent();
            // Province values come from this instance's fields, restored if the screen was
            // recreated.
            intent.putExtra("province_op_id",province_op_id);
            intent.putExtra("province_op_name",province_op_name);
            intent.putExtra("city_op_id",city_op_id);
            intent.putExtra("city_op_name",city_op_name);
            // The district key is added only when non-empty, so a normal city pick yields a result
            // without it.
            if (!TextUtils.isEmpty(district_op_name)) {
                intent.putExtra("district_op_name", district_op_name);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
