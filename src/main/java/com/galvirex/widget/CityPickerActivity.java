/*
 * Loads the provinces once and shows them in the left list, with the current province's cities in
 * the right list; ArrayAdapters backed by the field lists drive both. Tapping a province refills
 * the city list in place. Tapping a city returns the province and city as Gson JSON and closes the
 * screen. The highlight, the city list and the result all read mProvinceIndex.
 */
package com.galvirex.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;
import com.galvirex.helper.CityDataHelper;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：左边省份，右边该省的城市（数据为启动时保存的省市数据）。
 * 选中后以 JSON 返回 extra "province"（Province）和 "city"（City）。
 */
public class CityPickerActivity extends BaseActionActivity {

    private final List<Province> mProvinces = new ArrayList<>();
    private final List<City> mCities = new ArrayList<>();
    private ArrayAdapter<Province> mProvinceAdapter;
    private ArrayAdapter<City> mCityAdapter;
    /**
     * Index of the province whose cities are shown; it stays 0 when there are no provinces.
     */
    private int mProvinceIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        setTitle("选择城市");

        List<Province> provinces = CityDataHelper.readData();
        // A null result leaves both lists empty.
        if (provinces != null) {
            mProvinces.addAll(provinces);
        }

        ListView lvProvince = findViewById(R.id.lv_province);
        mProvinceAdapter = new ArrayAdapter<Province>(this, android.R.layout.simple_list_item_1, mProvinces) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The province name replaces the text ArrayAdapter would have taken from toString.
                view.setText(getItem(position).getName());
                boolean selected = position == mProvinceIndex;
                view.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
                view.setTextColor(Color.parseColor(selected ? "#308EFF" : "#333333"));
                return view;
            }
        };
        lvProvince.setAdapter(mProvinceAdapter);
        lvProvince.setOnItemClickListener((parent, view, position, id) -> showCities(position));

        ListView lvCity = findViewById(R.id.lv_city);
        mCityAdapter = new ArrayAdapter<City>(this, android.R.layout.simple_list_item_1, mCities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                view.setTextColor(Color.parseColor("#333333"));
                return view;
            }
        };
        lvCity.setAdapter(mCityAdapter);
        // mCities holds only the current province's cities, so position maps to a city of
        // mProvinceIndex.
        lvCity.setOnItemClickListener((parent, view, position, id) -> select(mCities.get(position)));

        // Skipped on an empty list, where showCities(0) would index past the end.
        if (!mProvinces.isEmpty()) {
            showCities(0);
        }
    }

    private void showCities(int provinceIndex) {
        mProvinceIndex = provinceIndex;
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same list.
        mCities.clear();
        List<City> children = mProvinces.get(provinceIndex).getChildren();
        if (children != null) {
            mCities.addAll(children);
        }
        // The province list is redrawn too, so the highlight moves.
        mProvinceAdapter.notifyDataSetChanged();
        mCityAdapter.notifyDataSetChanged();
    }

    private void select(City city) {
        Gson gson = new Gson();
        Intent data = new Intent();
        // The province returned is the one last tapped, read from mProvinceIndex.
        data.putExtra("province", gson.toJson(mProvinces.get(mProvinceIndex)));
        data.putExtra("city", gson.toJson(city));
        setResult(RESULT_OK, data);
        finish();
    }
}
