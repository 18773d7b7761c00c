/*
 * Binds DialogEvaluate's view fields to the views with matching ids in the given source, using
 * ButterKnife. It also sets up two click handlers: the submit button calls onViewClicked and the
 * close image calls close. bind must run before the dialog reads any of these fields, and
 * findRequiredView fails if an id is absent from the layout. unbind nulls the fields so the dialog
 * stops holding the views.
 */
package com.galvirex.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fast.library.view.RatingStar;
import com.galvirex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DialogEvaluate$$ViewBinder<T extends DialogEvaluate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ranktip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ranktip, "field 'ranktip'"), R.id.ranktip, "field 'ranktip'");
        target.tagFlowLayoutEva = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayoutEva, "field 'tagFlowLayoutEva'"), R.id.tagFlowLayoutEva, "field 'tagFlowLayoutEva'");
        // One lookup feeds both the field cast and the listener, so the stored button and the
        // clickable view are the same instance.
        View view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables them, so a rapid double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ratingStar = (RatingStar) finder.castView((View) finder.findRequiredView(source, R.id.ratingStar, "field 'ratingStar'"), R.id.ratingStar, "field 'ratingStar'");
        View closeView = (View) finder.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = (ImageView) finder.castView(closeView, R.id.close, "field 'close'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay on the views; only the dialog's references are cleared.
        target.ranktip = null;
        target.tagFlowLayoutEva = null;
        target.btnSubmit = null;
        target.ratingStar = null;
        target.close = null;
    }
}
