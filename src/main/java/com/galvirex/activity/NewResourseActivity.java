/*
 * Shows a URL and a hint passed in by the caller, lets the user copy the URL to the clipboard, and
 * closes when the acknowledge view is tapped.
 */
package com.galvirex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

public class NewResourseActivity extends BaseSwipeActivity {
    AppCompatTextView tvUrl;
    AppCompatTextView tvTitle;
    AppCompatTextView tvCopy;
    private String url;
    private String sub_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_resources);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        sub_title = getIntent().getStringExtra("sub_title");
        String title = getIntent().getStringExtra("title");
        // With no title extra the screen is titled as a new resource; otherwise "添加" is put in
        // front of the given title.
        setTitle(TextUtils.isEmpty(title)? "新建资源" : "添加"+ title);
        // Concatenating with an empty string means a missing url extra is shown as the text null.
        tvUrl.setText(url+"");
        tvTitle.setText(TextUtils.isEmpty(sub_title) ? "请前往Web端添加资源":sub_title);
    }

    public void copy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently shown in tvUrl, not the url field, under the clip label
        // "text".
        cmb.setPrimaryClip(ClipData.newPlainText("text", tvUrl.getText()));
        ToastUtil.showToast(getActivity(), "复制成功");
    }

    public void ikonw() {
        finish();
    }

}
