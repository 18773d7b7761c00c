// Stand-in for PictureSelector's camera request (io.github.lucksiege:pictureselector v3, not served):
// where the photo goes, an optional crop step, and the listener that gets the result.
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class CameraSelection {
    private final FragmentManager mFragmentManager;
    private String mOutputCameraDir;
    private CropEngine mCropEngine;

    CameraSelection(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public CameraSelection setOutputCameraDir(String outputCameraDir) {
        mOutputCameraDir = outputCameraDir;
        return this;
    }

    public CameraSelection setCropEngine(CropEngine cropEngine) {
        mCropEngine = cropEngine;
        return this;
    }

    /**
     * Opens the camera app. The listener gets the captured (and, with a crop engine, cropped)
     * image, or onCancel when the user backs out or no camera app is there.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        CameraResultFragment fragment = new CameraResultFragment();
        fragment.setRequest(mOutputCameraDir, mCropEngine, listener);
        mFragmentManager.beginTransaction().add(fragment, CameraResultFragment.TAG).commitNowAllowingStateLoss();
        fragment.openCamera();
    }
}
