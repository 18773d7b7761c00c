/*
 * Second step of the language picker: shows the proficiency levels and language name passed in by
 * the caller and lets the user pick one level. The adapter and the selection listener share
 * mDatas, so a tapped position is resolved against the same list the adapter shows. The chosen
 * level lives only in the text of tvSelect, which the submit button returns to the caller under
 * "weight" with result code 4.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.adapter.LanguageProficiencyAdapter;
import com.galvirex.bean.LanguageProficiencyBean;
import com.galvirex.helper.StatusBarUtil;

import java.util.ArrayList;

/**
 * 选择语言熟练程度
 */
public class LanguageProficiencySelectActivity extends BaseSwipeActivity {

    private RecyclerView recyclerView;
    private LanguageProficiencyAdapter mAdapter;
    /**
     * This empty list is replaced in setListener by the list from the "data" extra.
     */
    private ArrayList<LanguageProficiencyBean> mDatas = new ArrayList<>();
    private TextView tvLanguage,tvTips,tvSelect,tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_select_language_proficiency);
        setListener();
    }

    private void setListener(){
        // LanguageSelectActivity puts the level list under "data" and the language name under
        // "laguage"; these keys must match exactly.
        mDatas=(ArrayList<LanguageProficiencyBean>) getIntent().getSerializableExtra("data");
        String laguage=getIntent().getStringExtra("laguage");

        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        tvLanguage=(TextView)findViewById(R.id.tv_language);
        tvTips=(TextView)findViewById(R.id.tv_select_tips);
        tvSelect=(TextView)findViewById(R.id.tv_proficiency);
        tvSubmit=(TextView)findViewById(R.id.tv_submit);
        tvLanguage.setText(laguage);

        mAdapter=new LanguageProficiencyAdapter(this, mDatas);
        mAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                tvTips.setText("已选择：");
                // position indexes mDatas, the same list handed to the adapter.
                tvSelect.setText(mDatas.get(position).name);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent();
                // Returns whatever tvSelect currently shows, even if no level has been tapped yet.
                mIntent.putExtra("weight",tvSelect.getText().toString());
                // Uses the custom result code 4 rather than RESULT_OK; LanguageSelectActivity only
                // acts when resultCode equals 4.
                setResult(4,mIntent);
                finish();
            }
        });
    }
}
