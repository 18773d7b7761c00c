/*
 * Wires a DialogDev to its layout for ButterKnife. bind stores the cancel area, the two animated
 * LinearLayouts and the head image in the dialog's fields. It gives the cancel area and nine other
 * views a debounced listener that passes the clicked view to onViewClicked. Because one handler
 * serves every click, DialogDev tells the views apart by id, and unbind clears only the four
 * stored fields.
 */
package com.galvirex.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

/**
 * 正在使用ButterKnife的事件绑定处理: {@link DialogDev$$ViewBinder}
 * @see {@link butterknife.ButterKnife}
 */
public class DialogDev$$ViewBinder<T extends DialogDev> implements ButterKnife.ViewBinder<T> {
    /**
     * All lookups are required: if the layout lacks any of these ids, binding fails with the
     * quoted description before the dialog can animate or load the head image.
     */
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cancel area is kept as a plain View with no cast, and is both stored and clickable.
    view = finder.findRequiredView(source, R.id.cancle_view, "field 'cancleView' and method 'onViewClicked'");
    target.cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are stored only and get no listener; onCreateView animates the two layouts and
    // loads the avatar into ivHead.
    view = finder.findRequiredView(source, R.id.zhaopingLl, "field 'zhaopingLl'");
    target.zhaopingLl = finder.castView(view, R.id.zhaopingLl, "field 'zhaopingLl'");
    view = finder.findRequiredView(source, R.id.yanfaLl, "field 'yanfaLl'");
    target.yanfaLl = finder.castView(view, R.id.yanfaLl, "field 'yanfaLl'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.devlop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guyong, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xuqiushuli, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhengbao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renliwaibao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiangmujingli, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_could and cl_fill reach the same handler cases as guyong and zhengbao respectively, so
    // each pair starts the same flow.
    view = finder.findRequiredView(source, R.id.cl_could, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_fill, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
  /**
   * The listeners set in bind stay on their views; only the fields are nulled.
   */
  @Override
  public void unbind(T target) {
    target.cancleView = null;
    target.zhaopingLl = null;
    target.yanfaLl = null;
    target.ivHead = null;
  }
}
