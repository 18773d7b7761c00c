/*
 * Keeps app reference data (cities, industries, work directions) and a comparison list of users in
 * shared preferences as Gson JSON. Cities, industries and directions also have static in-memory
 * caches. Readers add display entries: industries get a leading all-industries item and an "all"
 * child under each parent, and directions get an "all" item that is renamed on read. The
 * comparison ("PK") list is read from preferences on every call and keyed by uid.
 */
package com.galvirex.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.MyApp;
import com.galvirex.model.City;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.Industry;
import com.galvirex.modelv2.User;
import com.galvirex.netv2.result.IndustryData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataHelper {
    /**
     * Set by saveCityList and by the first successful read. Callers get new lists holding the same
     * City objects.
     */
    private static List<City> sCities;
    /**
     * Cached after the first read with its extra entries, and nothing here resets it. A later
     * change to the stored JSON is not seen until the process restarts.
     */
    private static IndustryData industryData;
    /**
     * Cleared by saveDirectionList so that the next read reloads what was just stored.
     */
    private static List<WorkInfo> workInfoList;

    public static void saveCityList(List<City> cities) {
        sCities = cities;
        String jsonData = new Gson().toJson(cities);
        PrefsHelper.savePref(MyApp.getApplication(), "key_city_data", jsonData);
    }

    public static List<City> readCityList() {

        if (sCities != null) {
            return new ArrayList<>(sCities);
        } else {
            String jsonData = PrefsHelper.getStringPref(MyApp.getApplication(), "key_city_data");
            Type type = new TypeToken<List<City>>() {
            }.getType();
            // Gson gives null when no string has been stored under the key, so the cache stays
            // null and the next call tries preferences again.
            List<City> cities = new Gson().fromJson(jsonData, type);
            sCities = cities;
            if (sCities == null) {
                return new ArrayList<>();
            }
            return new ArrayList<>(sCities);
        }
    }


    /**
     * 读取行业
     *
     * @return industrys
     */
    public static IndustryData readIndustryData() {
        // The decoration runs once per load because the result is cached. Running it again would
        // insert duplicate entries.
        if (industryData == null) {
            String jsonData = PrefsHelper.getStringPref(MyApp.getApplication(), "KEY_SIMPLE_DATA_industry");
            industryData = new Gson().fromJson(jsonData, IndustryData.class);
            if (industryData != null) {
                Industry CYSH = new Industry();
                CYSH.setName("全部行业");
                // The all-industries entry has an empty id and starts checked.
                CYSH.setId("");
                CYSH.setCheck(true);
                industryData.getIndustry_data().add(0, CYSH);
                // The loop also visits the inserted entry, which has null children and is skipped.
                // For example, a parent with id "5" and children gets a first child named "全部"
                // with id "5".
                for (Industry industry : industryData.getIndustry_data()) {
                    if (industry.getChildren() != null) {
                        Industry QB = new Industry();
                        QB.setName("全部");
                        QB.setId(industry.getId());
                        industry.getChildren().add(0, QB);
                    }
                }
            }
        }

        return industryData;
    }

    public static void saveDirectionList(List<WorkInfo> directions) {
        // Removes the first "全部" direction from each occupation's children. The break is needed
        // because removing inside a for-each and then continuing would throw
        // ConcurrentModificationException. The caller's list is changed in place.
        for(WorkInfo workInfo:directions){
            List<WorkInfo.Direction> directions1=workInfo.getChildren();
            for(WorkInfo.Direction direction:directions1){
                if(direction.getDirection_name().equals("全部")){
                    directions1.remove(direction);
                    break;
                }
            }
        }
        // A checked top-level "全部" item with an empty id is added to the caller's list and stored.
        WorkInfo quanbu=new WorkInfo();
        quanbu.setOccupation_name("全部");
        quanbu.setCheck(true);
        quanbu.setOccupation_id("");
        directions.add(0,quanbu);

        String jsonData = new Gson().toJson(directions);
        PrefsHelper.savePref(MyApp.getApplication(), "key_WorkInfo_data", jsonData);
        workInfoList = null;
    }

    public static List<WorkInfo> readDirectionList() {
        if (workInfoList == null) {
            String jsonData = PrefsHelper.getStringPref(MyApp.getApplication(), "key_WorkInfo_data");
            Type type = new TypeToken<List<WorkInfo>>() {
            }.getType();
            workInfoList = new Gson().fromJson(jsonData, type);

            if (workInfoList != null) {
                for (WorkInfo workInfo : workInfoList) {
                    // Renames the first "全部" occupation to "全部职业" in the cache only. The stored
                    // JSON keeps "全部".
                    if("全部".equals(workInfo.getOccupation_name())){
                        workInfo.setOccupation_name("全部职业");
                        break;
                    }
                }
            }
        }

        if (workInfoList == null) {
            return new ArrayList<>();
        }

        // A JSON round trip gives callers a deep copy, so changes such as check flags do not reach
        // the cache.
        String tmpStr = new Gson().toJson(workInfoList);
        List<WorkInfo> copy = new Gson().fromJson(tmpStr, new TypeToken<List<WorkInfo>>() {
        }.getType());

        return copy;
    }

    //PK里的user
    public static List<User> readPkUserList() {
        // Never returns null; a missing value gives an empty list.
        String jsonData = PrefsHelper.getStringPref(MyApp.getApplication(), "key_user_pk");
        Type type = new TypeToken<List<User>>() {
        }.getType();
        List<User> list = new Gson().fromJson(jsonData, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void savePkUserList(List<User> users) {
        String jsonData = new Gson().toJson(users);
        PrefsHelper.savePref(MyApp.getApplication(), "key_user_pk", jsonData);
    }

    /**
     * Decodes the whole stored list just to count it. A missing value gives 0.
     */
    public static int getPkUserSize() {
        String jsonData = PrefsHelper.getStringPref(MyApp.getApplication(), "key_user_pk");
        Type type = new TypeToken<List<User>>() {
        }.getType();
        List<User> list = new Gson().fromJson(jsonData, type);
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Toggles a user by uid and writes the list back. If the uid is present, that stored entry is
     * removed and false is returned; otherwise the user is appended and true is returned.
     */
    public static boolean addPkUser(User user) {
        List<User> list = readPkUserList();
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean isExist = false;
        User tmp = null;
        for (User collectionUser : list) {
            if (collectionUser.getUid().equals(user.getUid())) {
                isExist = true;
                tmp = collectionUser;
            }
        }
        if (!isExist) {
            list.add(user);
        } else {
            list.remove(tmp);
        }
        String jsonData = new Gson().toJson(list);
        PrefsHelper.savePref(MyApp.getApplication(), "key_user_pk", jsonData);

        return !isExist;
    }
    /**
     * Returns whether the uid was in the stored list and writes the list back.
     */
    public static boolean removePkUser(User user) {
        List<User> list = readPkUserList();
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean isExist = false;
        for (User collectionUser : list) {
            if (collectionUser.getUid().equals(user.getUid())) {
                isExist = true;
            }
        }
        if (isExist) {
            list.remove(user);
        }
        String jsonData = new Gson().toJson(list);
        PrefsHelper.savePref(MyApp.getApplication(), "key_user_pk", jsonData);

        return isExist;
    }



    /**
     * Matches by uid, skipping null entries and entries with a null uid. Nothing is written.
     */
    public static boolean isPkUser(User user) {
        List<User> list = readPkUserList();
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean isExist = false;
        for (User collectionUser : list) {
            if (collectionUser!= null && collectionUser.getUid() != null && collectionUser.getUid().equals(user.getUid())) {
                isExist = true;
            }
        }
        return isExist;
    }
}
