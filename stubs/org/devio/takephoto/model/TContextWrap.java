// Stand-in for TakePhoto's TContextWrap (com.jph.takephoto:takephoto_library, not served): the activity,
// or the fragment, that asks for permissions and starts the camera or gallery.
package org.devio.takephoto.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class TContextWrap {
    private final Activity mActivity;
    private final Fragment mFragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment.requireActivity(), fragment);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Null when an activity was wrapped.
     */
    public Fragment getFragment() {
        return mFragment;
    }
}
