/*
 * Searches the simple_data endpoint named by the url extra on every edit of the keyword field, and
 * returns the name of the tapped item. afterTextChanged passes the trimmed text to search, which
 * either clears the list or sends a request. A reply fills the adapter only if the field still
 * holds the same text. A tap sets RESULT_OK with the item's name and closes the screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.adapter.TextSearchAdapter;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.KeyWordRequest;
import com.galvirex.netv2.result.TextSearchBody;

import java.util.List;

import retrofit2.Response;

/**
 * 输入关键字搜索可选项（/api/simple_data/ 下 extra "url" 指定的接口，如 "select_skill"），
 * 点选一项后以 extra "text" 返回 RESULT_OK。
 */
public class SearchTextActivity extends CoolBaseActivity {

    private String mUrl;
    private EditText mEtSearch;
    private TextSearchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_text);
        setmTopTitle("搜索");
        mUrl = getIntent().getStringExtra("url");
        mEtSearch = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.lv);
        mAdapter = new TextSearchAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The item is read from the adapter attached to the list, which is mAdapter.
            TextSearchBody item = (TextSearchBody) parent.getAdapter().getItem(position);
            Intent data = new Intent();
            data.putExtra("text", item.getName());
            setResult(RESULT_OK, data);
            finish();
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change starts its own request with no delay, so typing "abc" sends three;
                // the check in the callback keeps only the reply that matches the field.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        // An empty keyword or a missing url clears the list with null and sends no request.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(mUrl)) {
            mAdapter.setContent(null);
            return;
        }
        KeyWordRequest request = new KeyWordRequest();
        request.keyword = keyword;
        ApiV2.getService().simple_data_url(mUrl, request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<List<TextSearchBody>>>() {
            @Override
            public void success(BaseResulty<List<TextSearchBody>> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                // 只显示与输入框当前内容对应的结果
                if (result.getStatus() == 1 && keyword.equals(mEtSearch.getText().toString().trim())) {
                    // A reply with a status other than 1 leaves the previous list on screen.
                    mAdapter.setContent(result.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures change nothing on this screen beyond the base callback's own handling.
                super.failure(error);
            }
        });
    }
}
