// Stand-in for the in-house com.fast.library framework (not served): BaseDialogFragement inflates
// setDialogView(), hands the view to onCreateView(View) and then runs onInit with the arguments;
// onDestroyView(View) gets the same view when it goes.
package com.fast.library.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragement extends DialogFragment {

    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(setDialogView(), container, false);
        onCreateView(mContentView);
        onInit(getArguments());
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        onDestroyView(mContentView);
        mContentView = null;
        super.onDestroyView();
    }

    public abstract int setDialogView();

    public abstract void onInit(Bundle bundle);

    public void onCreateView(View contentView) {
    }

    public void onDestroyView(View contentView) {
    }
}
