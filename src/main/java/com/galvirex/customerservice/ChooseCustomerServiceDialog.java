/*
 * A centered dialog that shows the exclusive customer manager's name and avatar and offers two
 * contact routes. onCreateView reads views with findViewById, so it depends on the layout from
 * getLayoutResId being in place. ButterKnife.bind then attaches the click handlers, and each
 * handler closes the dialog after starting its action.
 */
package com.galvirex.customerservice;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.imageloader.ImageLoader;

/**
 * 联系客服选择弹窗
 */
public class ChooseCustomerServiceDialog extends BaseDialog {

    /**
     * The caller only opens this dialog for a manager with a non-empty uid.
     */
    private final CustomerManager mCustomerManager;

    public ChooseCustomerServiceDialog(Context context, CustomerManager customerManager) {
        super(context);
        mCustomerManager = customerManager;
    }

    @Override
    protected void onCreateView() {

        // Without this call, none of the three buttons would respond.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_customer_manager_name)).setText(mCustomerManager.nickname);
        ImageLoader.with(getContext())
                .load(mCustomerManager.iconUrl)
                .into(((ImageView) findViewById(R.id.iv_customer_manager_icon)));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_customer_services;
    }

    @Override
    public int getViewGravity() {
        return Gravity.CENTER;
    }


    /**
     * The contact lookup runs asynchronously, so the dialog is dismissed before its result dialog
     * appears.
     */
    void contactExclusiveService() {
        CustomerServiceHelper.contactUser(getContext(), mCustomerManager.uid, mCustomerManager.nickname, mCustomerManager.iconUrl);
        close();
    }

    void contactOnlineService() {
        CustomerServiceHelper.contactOnlineService(getContext());
        close();
    }

    void close() {
        dismiss();
    }
}
