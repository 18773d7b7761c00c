/*
 * Binds the two views of TextInputCommonActivity. bind looks up et_content and tv_length in the
 * source, casts them and assigns them to the activity's package-private fields, failing with the
 * quoted field name if a view is absent. unbind clears both references.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class TextInputCommonActivity$$ViewBinder<T extends TextInputCommonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvLength = finder.castView((View) finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'"), R.id.tv_length, "field 'tvLength'");
    }

    @Override
    public void unbind(T target) {
        target.etContent = null;
        target.tvLength = null;
    }
}
