package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.modelv2.Topic;
import com.galvirex.modelv2.TopicRequest;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

/**
 * 评论技术圈文章（extra "topic_id"）。以请求码 SnsComment 打开，发布成功后以结果码 SUCCESS 返回，调用方据此刷新页面。
 */
public class SnsCommentCreateActivity extends CoolBaseActivity {

    public static final int SnsComment = 0x5C1;
    public static final int SUCCESS = 0x5C2;

    private EditText mEtComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sns_comment_create);
        setmTopTitle("评论");
        mEtComment = findViewById(R.id.et_comment);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String text = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.toast("请输入内容");
            return;
        }
        TopicRequest request = new TopicRequest();
        request.body = text;
        request.topic_id = getIntent().getStringExtra("topic_id");
        showProgressDialog("发布中...");
        ApiV2.getService().community_topic_reply(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<Topic>>() {
            @Override
            public void success(BaseResulty<Topic> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    ToastHelper.toast("发布成功");
                    setResult(SUCCESS);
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
