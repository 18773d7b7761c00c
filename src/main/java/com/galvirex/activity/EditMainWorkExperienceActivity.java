package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.Experience;
import com.galvirex.helper.UserPref;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.DataRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 设置主要工作经历：extra "data" 是全部工作经历（JSON），选中一段后整表保存，成功后 RESULT_OK 返回。
 */
public class EditMainWorkExperienceActivity extends CoolBaseActivity {

    private final List<Experience> mExperiences = new ArrayList<>();
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edit_main_work_experience);
        setmTopTitle("主要工作经历");
        List<Experience> list = new Gson().fromJson(getIntent().getStringExtra("data"),
                new TypeToken<List<Experience>>() {
                }.getType());
        if (list != null) {
            mExperiences.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (Experience experience : mExperiences) {
            String endTime = TextUtils.isEmpty(experience.getEnd_time()) ? "至今" : experience.getEnd_time();
            names.add(experience.getCompany() + " " + experience.getTitle() + "\n"
                    + experience.getStart_time() + "~" + endTime);
        }
        mListView = findViewById(R.id.lv);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < mExperiences.size(); i++) {
            if (mExperiences.get(i).isMain()) {
                mListView.setItemChecked(i, true);
            }
        }
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        int checked = mListView.getCheckedItemPosition();
        if (checked == ListView.INVALID_POSITION) {
            ToastHelper.toast("请选择一段工作经历");
            return;
        }
        for (int i = 0; i < mExperiences.size(); i++) {
            mExperiences.get(i).setMain(i == checked);
        }
        DataRequest request = new DataRequest();
        request.data = new Gson().toJson(mExperiences);
        request.skip_overall_validation = "1";
        showProgressDialog("保存中...");
        ApiV2.getService().user_experience_save_all(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                hideProgressDialog();
                if (result.getStatus() == 1 || result.getStatus() == 2) {
                    UserPref.update();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.toast(result.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }
}
