package com.galvirex.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.MyApp;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.modelv2.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityDataHelper {


    public static void saveData(List<Province> data) {
        String dataStr = new Gson().toJson(data);
        PrefsHelper.savePref(MyApp.getApplication(), "key_province_data", dataStr);
    }

    /**
     * Returns null when nothing has been saved under the key. Both methods below check for
     * null before iterating the result.
     */
    public static List<Province> readData() {
        String dataStr = PrefsHelper.getStringPref(MyApp.getApplication(), "key_province_data");
        Type type = new TypeToken<List<Province>>() {
        }.getType();
        List<Province> provinceList = new Gson().fromJson(dataStr, type);
        return provinceList;
    }

    /**
     * 获取工作地区
     *
     * @return
     */
    public static String getWorkDistrict() {
        // An empty city id gives "". An empty or "0" district id gives the city name. Otherwise
        // every district whose id is one of the comma-separated ids of district_op is joined with
        // commas, in list order.
        String district_useful = "";
        List<Province> dataList = readData();
        List<City.District> districtList = new ArrayList<>();

        User user = UserPref.readUserInfo();
        String cityId = user.getCity_op();
        String districtId = user.getDistrict_op();

        if (TextUtils.isEmpty(cityId)) return "";

        //查询城市
        String city_useful = "";
        // The last matching city wins. With no match, both the city name and the district list
        // stay empty.
        if (dataList == null) dataList = new ArrayList<>();
        for (Province province : dataList) {
            for (City city : province.getChildren()) {
                if (cityId.equals(city.getId())) {
                    districtList = city.getChildren();
                    city_useful = city.getName();
                }
            }

        }
        ///查询城区
        if (TextUtils.isEmpty(districtId) || districtId.equals("0")) {
            return city_useful;
        }
        for (City.District district : districtList) {
            if (Arrays.asList(districtId.split(",")).contains(district.getId())) {
                district_useful = TextUtils.isEmpty(district_useful) ? district_useful + district.getName() : district_useful + "," + district.getName();

            }

        }
        return district_useful;
    }


    /**
     * Returns an empty list when no city matches. cityId must be non-null.
     */
    public static List<City.District> getWorkDistrictList(String cityId) {

        List<Province> dataList = readData();
        List<City.District> districtList = new ArrayList<>();
        if (dataList == null) return districtList;

        for (Province province : dataList) {
            for (City city : province.getChildren()) {
                if (cityId.equals(city.getId())) {
                    districtList = city.getChildren();
                }
            }

        }
        return districtList;
    }
}
