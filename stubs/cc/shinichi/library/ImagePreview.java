// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served): collects the images
// and options of a full-screen preview and opens ImagePreviewActivity with them.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private int mIndex;
    private List<String> mImageList = new ArrayList<>();
    private boolean mEnableDragClose;
    private boolean mShowDownButton;
    private boolean mShowIndicator;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        mImageList = imageList;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        mEnableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        mShowDownButton = showDownButton;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    /**
     * Opens the preview. The context is not kept afterwards.
     */
    public void start() {
        // A missing context or an empty image list makes this stub return without opening
        // anything, where the library's start throws an IllegalArgumentException.
        if (mContext == null || mImageList == null || mImageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(mImageList));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, mIndex);
        intent.putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, mEnableDragClose);
        intent.putExtra(ImagePreviewActivity.EXTRA_DOWN_BUTTON, mShowDownButton);
        intent.putExtra(ImagePreviewActivity.EXTRA_INDICATOR, mShowIndicator);
        // A context that is not an Activity still opens the preview here, in a new task; the
        // library's start refuses such a context with an IllegalArgumentException.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        mContext = null;
    }
}
