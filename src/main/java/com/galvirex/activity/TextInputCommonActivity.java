/*
 * Provides a generic single-field text editor. The caller passes a title, hint, initial content
 * and an optional length limit as intent extras. The right-hand "保存" button returns the entered
 * text as the "text" extra with RESULT_OK. Views are bound before the extras are read, and
 * findViews then applies the extras.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.listener.EditChangedListener;

public class TextInputCommonActivity extends CoolBaseActivity {
    EditText etContent;
    TextView tvLength;


    private int length;
    private String title="";
    private String hint="";
    private String content="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_text_input_common);
        ButterKnife.bind(this);
        title=getIntent().getStringExtra("title");
        hint=getIntent().getStringExtra("hint");
        content = getIntent().getStringExtra("content");
        // A value of 0 means no limit: the counter is hidden and no change listener is attached.
        length=getIntent().getIntExtra("length",0);
        findViews();

    }

    @Override
    protected void onClickLeft(View view) {
        finish();
        super.onClickLeft(view);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Blank input shows a toast and keeps the screen open, so a result is set only for
        // non-empty text.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastHelper.toast("您未输入任何内容");
            return;
        }


        Intent intent=new Intent();
        intent.putExtra("text",etContent.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    private void findViews() {
        setmTvRightVisible(1);
        setTvRight("保存");
        if(!TextUtils.isEmpty(title)) setmTopTitle(title);
        etContent.setHint(hint);
        if(content!=null) {
            etContent.setText(content);
            if(length!=0){
                // Shows how many characters remain. For example, a limit of 50 with a 5-character
                // initial text shows 45.
                tvLength.setText(length-this.content.length()+ "");
            }
        }

        if(length!=0) {
            tvLength.setVisibility(View.VISIBLE);
            etContent.addTextChangedListener(new EditChangedListener(etContent, tvLength, length ));
        }else{
            tvLength.setVisibility(View.GONE);
        }



    }


}
