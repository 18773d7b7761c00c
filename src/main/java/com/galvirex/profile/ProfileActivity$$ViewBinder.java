/*
 * Wires the profile screen's views to the fields of a ProfileActivity and routes two click targets
 * to its handlers. bind looks up each view by id in source, casts it to the field's type and
 * stores it. The eiv_bank view both fills mEivBank and gets a click listener, while ll_avatar gets
 * only a listener. unbind nulls the eleven field references so the target no longer holds the
 * views.
 */
package com.galvirex.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method that needs the view, so a missing id fails
    // with a message pointing at that member.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.eiv_nickname, "field 'mEivNickname'");
    target.mEivNickname = finder.castView(view, R.id.eiv_nickname, "field 'mEivNickname'");
    view = finder.findRequiredView(source, R.id.eiv_real_name_auth, "field 'mEivRealNameAuth'");
    target.mEivRealNameAuth = finder.castView(view, R.id.eiv_real_name_auth, "field 'mEivRealNameAuth'");
    view = finder.findRequiredView(source, R.id.eiv_mobile, "field 'mEivMobile'");
    target.mEivMobile = finder.castView(view, R.id.eiv_mobile, "field 'mEivMobile'");
    view = finder.findRequiredView(source, R.id.eiv_email, "field 'mEivEmail'");
    target.mEivEmail = finder.castView(view, R.id.eiv_email, "field 'mEivEmail'");
    view = finder.findRequiredView(source, R.id.eiv_weichat, "field 'mEivWeiChat'");
    target.mEivWeiChat = finder.castView(view, R.id.eiv_weichat, "field 'mEivWeiChat'");
    view = finder.findRequiredView(source, R.id.eiv_qq, "field 'mEivQQ'");
    target.mEivQQ = finder.castView(view, R.id.eiv_qq, "field 'mEivQQ'");
    view = finder.findRequiredView(source, R.id.eiv_alipay, "field 'mEivAlipay'");
    target.mEivAlipay = finder.castView(view, R.id.eiv_alipay, "field 'mEivAlipay'");
    // The same view serves a field and a method, so the lookup description names both, while the
    // cast on the next line names only the field.
    view = finder.findRequiredView(source, R.id.eiv_bank, "field 'mEivBank' and method 'onClickBankInfo'");
    target.mEivBank = finder.castView(view, R.id.eiv_bank, "field 'mEivBank'");
    // DebouncingOnClickListener drops repeat clicks that come right after one it has handled, so a
    // quick double tap calls onClickBankInfo once rather than opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBankInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_gongmao, "field 'mEivGongmao'");
    target.mEivGongmao = finder.castView(view, R.id.eiv_gongmao, "field 'mEivGongmao'");
    view = finder.findRequiredView(source, R.id.eiv_account, "field 'mEivAccount'");
    target.mEivAccount = finder.castView(view, R.id.eiv_account, "field 'mEivAccount'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'onClickAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickAvatar();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners attached in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mEivNickname = null;
    target.mEivRealNameAuth = null;
    target.mEivMobile = null;
    target.mEivEmail = null;
    target.mEivWeiChat = null;
    target.mEivQQ = null;
    target.mEivAlipay = null;
    target.mEivBank = null;
    target.mEivGongmao = null;
    target.mEivAccount = null;
  }
}
