// Stand-in for PictureSelector's OnResultCallbackListener (io.github.lucksiege:pictureselector v3, not
// served): receives the picked media, or hears that the user gave up.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
