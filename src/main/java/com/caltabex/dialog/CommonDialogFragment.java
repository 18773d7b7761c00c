/*
 * Base DialogFragment that binds annotated views against the created content view and, when
 * isRegisterEventBus returns true, registers with the event bus there and unregisters when that
 * view is destroyed.
 */
package com.caltabex.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.dialog.BaseDialogFragement;

/**
 * 通用的 DialogFragment
 */
public abstract class CommonDialogFragment extends BaseDialogFragement {

    @Override
    public void onCreateView(View contentView) {
        if (isRegisterEventBus()) {
            EventUtils.registerEventBus(this);
        }

        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onDestroyView(View contentView) {
        if (isRegisterEventBus()) {
            EventUtils.unRegisterEventBus(this);
        }
    }

    public boolean isRegisterEventBus() {
        return false;
    }
}
