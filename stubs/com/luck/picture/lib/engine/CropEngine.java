// Stand-in for PictureSelector's CropEngine (io.github.lucksiege:pictureselector v3, not served): starts a
// crop screen for a captured image. The crop screen must be started from the given fragment with the
// given request code and return the cropped image's Uri as its result intent's data.
package com.luck.picture.lib.engine;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface CropEngine {
    void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode);
}
