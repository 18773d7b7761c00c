// Stand-in for PictureSelector (io.github.lucksiege:pictureselector v3, not served): the entry point of a
// camera capture started from an activity or a fragment.
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class PictureSelector {
    private final FragmentManager mFragmentManager;

    private PictureSelector(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity.getSupportFragmentManager());
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getChildFragmentManager());
    }

    public CameraSelection openCamera(int chooseMode) {
        return new CameraSelection(mFragmentManager);
    }
}
