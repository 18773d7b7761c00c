/*
 * First step of picking a language and a proficiency level. One request loads both the language
 * list and the proficiency levels. Languages are shown in a two-column grid, and a tap writes the
 * language name into tvLanguage, which is the only record of the choice. The select button passes
 * the level list and that name to LanguageProficiencySelectActivity. When that screen returns
 * result code 4, this activity passes the language and the chosen weight to its own caller with
 * result code 4 and finishes.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.ToastHelper;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.adapter.LanguageSelectAdapter;
import com.galvirex.bean.LanguageBean;
import com.galvirex.bean.LanguageProficiencyBean;
import com.galvirex.bean.LanguageResultBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import java.util.ArrayList;

import retrofit2.Response;

public class LanguageSelectActivity extends BaseSwipeActivity {

    private RecyclerView recyclerView;
    private LanguageSelectAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so the response refills it in place with clear
     * and addAll instead of assigning a new list.
     */
    private ArrayList<LanguageBean> mDatas = new ArrayList<>();
    /**
     * Filled from the same response and handed on as a serializable extra; it stays empty if the
     * request has not completed.
     */
    private ArrayList<LanguageProficiencyBean> mProficiencDatas = new ArrayList<>();
    private TextView tvLanguage,tvSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_select_language);
        setListener();
        getLanguage();
    }

    private void setListener(){
        // Created before any data exists; the grid is empty until the response fills mDatas.
        mAdapter=new LanguageSelectAdapter(this, mDatas);
        tvLanguage=(TextView)findViewById(R.id.tv_language);
        tvSelect=(TextView)findViewById(R.id.tv_select);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                tvLanguage.setText(mDatas.get(position).name);
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text means no language has been tapped yet.
                if(TextUtils.isEmpty(tvLanguage.getText().toString())){
                    ToastHelper.toast("请选择语言");
                }else{
                    Intent mIntent=new Intent(LanguageSelectActivity.this, LanguageProficiencySelectActivity.class);
                    // If the request has not completed or has failed, this passes an empty list.
                    mIntent.putExtra("data",mProficiencDatas);
                    mIntent.putExtra("laguage",tvLanguage.getText().toString());
                    // Request code 4 is sent, but onActivityResult checks only the result code.
                    startActivityForResult(mIntent, 4);
                }
            }
        });
    }


    private void getLanguage() {
        showProgressDialog();
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<LanguageResultBean>>() {
            @Override
            public void success(BaseResulty<LanguageResultBean> resulty, Response response) {
                super.success(resulty, response);
                // A status of 1 is treated as success; any other status leaves both lists
                // unchanged.
                if(resulty.getStatus()==1){
                    // Applies data only while isShowProgressDialog() returns true, checked before
                    // hideProgressDialog runs below.
                    if (isShowProgressDialog()) {
                        mDatas.clear();
                        mDatas.addAll(resulty.getData().lang);
                        mAdapter.notifyDataSetChanged();
                        mProficiencDatas.clear();
                        mProficiencDatas.addAll(resulty.getData().langWeight);
                    }
                }
                // The dialog is hidden after every successful HTTP response, whatever its status.
                hideProgressDialog();
            }
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ApiV2.getService().getLanguage(new UserRequest().getMap()).enqueue(baseCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pressing back on the proficiency screen finishes it without setResult, giving
        // RESULT_CANCELED, so only an explicit submit reaches this branch.
        if(resultCode==4){
            Intent mIntent = new Intent();
            mIntent.putExtra("lang", tvLanguage.getText().toString());
            // data is non-null here because the proficiency screen always attaches an Intent when
            // it sets code 4.
            mIntent.putExtra("weight", data.getStringExtra("weight"));
            setResult(4, mIntent);
            finish();
        }
    }
}
