// Stand-in for the in-house com.fast.library framework (not served): a fragment that loads lazily.
// onCreate hands the arguments to getBundleData, onCreateView inflates the @ContentView layout,
// onViewCreated runs onInitCreate; the first time the fragment is both resumed and visible to the
// user onFirstUserVisible runs, later onUserVisible, and onUserInvisible when it is hidden or paused.
// Visibility follows setUserVisibleHint (old pager adapters) and onResume/onPause (max-lifecycle ones).
package com.fast.library.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fast.library.ui.ContentView;

public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {

    private boolean isFirstVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            getBundleData(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            return inflater.inflate(contentView.value(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitCreate(savedInstanceState, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                dispatchUserVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view is loaded again from onFirstUserVisible.
        isFirstVisible = true;
    }

    private void dispatchUserVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected void getBundleData(Bundle bundle) {
    }

    protected abstract void onInitCreate(Bundle savedInstanceState, View view);

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    @Override
    public void onClick(View v) {
    }

    protected void shortToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    protected void shortToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
