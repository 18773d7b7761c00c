/*
 * Wires a DialogContactWays to its layout for ButterKnife. bind looks up each view under the
 * dialog's source and stores the avatar, the title, the four contact text views and the homepage
 * button in the dialog's package-private fields. It also attaches debounced click listeners that
 * forward to gotoHomepage, onClickView and close. unbind clears the stored fields so the dialog no
 * longer holds those views, but the click listeners stay on the views.
 */
package com.galvirex.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.widget.UserAvatarView;

/**
 * 正在使用ButterKnife的事件绑定处理: {@link DialogContactWays$$ViewBinder}
 * @see {@link butterknife.ButterKnife}
 */
public class DialogContactWays$$ViewBinder<T extends DialogContactWays> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids makes binding fail with the
     * quoted description naming the field or method; nothing is bound lazily.
     */
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    // The homepage button is both stored and clickable, so the same view gets a field and a
    // listener.
    view = finder.findRequiredView(source, R.id.btn_homepage, "field 'mBtnHomepage' and method 'gotoHomepage'");
    target.mBtnHomepage = finder.castView(view, R.id.btn_homepage, "field 'mBtnHomepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHomepage();
      }
    });
    // The four paste views all route to one handler, which tells them apart by view id; they are
    // not stored in fields.
    view = finder.findRequiredView(source, R.id.tv_paste_email, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste_phone, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste_wechat, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste_qq, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The close icon is only given a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }
  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvWechat = null;
    target.mTvQQ = null;
    target.mBtnHomepage = null;
  }
}
