/*
 * ArbitratePresenter calls showToast on errors and onSubmitSuccess after a status-1 reply.
 */
package com.galvirex.arbitrate;

import android.content.Context;

/**
 * 仲裁申请页，ArbitratePresenter 通过它取上下文、提示和报告提交成功。
 */
public interface SubmitArbitrationView {

    Context getHostContext();

    void showToast(String msg);

    void onSubmitSuccess();
}
