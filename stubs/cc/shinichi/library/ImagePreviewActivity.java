// Stand-in for BigImageViewPager's preview screen (cc.shinichi.library, not served): swipes through the
// images full screen, each zoomable (the served PhotoView) and loaded by the served Glide. Options: a
// "n/m" indicator, a download button that saves the shown image to the app's Pictures folder, and
// closing by dragging the image up or down. Views are built in code.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends Activity {
    static final String EXTRA_IMAGES = "cc.shinichi.library.images";
    static final String EXTRA_INDEX = "cc.shinichi.library.index";
    static final String EXTRA_DRAG_CLOSE = "cc.shinichi.library.dragClose";
    static final String EXTRA_DOWN_BUTTON = "cc.shinichi.library.downButton";
    static final String EXTRA_INDICATOR = "cc.shinichi.library.indicator";

    private ArrayList<String> mImages;
    private ViewPager mViewPager;
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (mImages == null || mImages.isEmpty()) {
            finish();
            return;
        }
        // An index outside the list is clamped to the first or last image here, where the
        // library's ImagePreview.start rejects an index past the end of the list with an
        // exception.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), mImages.size() - 1));

        DragCloseLayout root = new DragCloseLayout(getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, false));
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setAdapter(new ImagePagerAdapter());
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (getIntent().getBooleanExtra(EXTRA_INDICATOR, false)) {
            mIndicator = whiteText();
            root.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (getIntent().getBooleanExtra(EXTRA_DOWN_BUTTON, false)) {
            TextView download = whiteText();
            download.setText("下载");
            download.setOnClickListener(v -> download(mImages.get(mViewPager.getCurrentItem())));
            root.addView(download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        mViewPager.setCurrentItem(index, false);
        updateIndicator(index);
        setContentView(root);
    }

    private void updateIndicator(int position) {
        if (mIndicator != null) {
            mIndicator.setText((position + 1) + "/" + mImages.size());
        }
    }

    private TextView whiteText() {
        TextView textView = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    /**
     * Fetches the image through Glide's cache on a worker thread and copies it into
     * Pictures/ under the app's external files folder.
     */
    private void download(final String url) {
        final File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message;
            try {
                File source = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                File target = new File(picturesDir, "IMG_" + System.currentTimeMillis() + ".jpg");
                if (picturesDir != null) {
                    picturesDir.mkdirs();
                }
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                message = "图片已保存至" + target.getAbsolutePath();
            } catch (Exception e) {
                message = "保存失败";
            }
            final String toast = message;
            mainHandler.post(() -> Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(ImagePreviewActivity.this);
            photoView.setOnViewTapListener((view, x, y) -> finish());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImagePreviewActivity.this).load(mImages.get(position)).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Lets a vertical drag on an unzoomed image move the pager; released past a quarter of the
     * height it closes the preview, otherwise the pager slides back.
     */
    private class DragCloseLayout extends FrameLayout {
        private final boolean mEnabled;
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mDragging;

        DragCloseLayout(boolean enabled) {
            super(ImagePreviewActivity.this);
            mEnabled = enabled;
            mTouchSlop = ViewConfiguration.get(ImagePreviewActivity.this).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!mEnabled) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getX() - mDownX);
                    float dy = Math.abs(event.getY() - mDownY);
                    if (event.getPointerCount() == 1 && dy > mTouchSlop && dy > dx && isCurrentImageUnzoomed()) {
                        mDragging = true;
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mDragging) {
                return false;
            }
            float offset = event.getY() - mDownY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mViewPager.setTranslationY(offset);
                    getBackground().setAlpha((int) (255 * Math.max(0.2f, 1 - Math.abs(offset) / getHeight())));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    if (Math.abs(offset) > getHeight() / 4f) {
                        finish();
                    } else {
                        mViewPager.animate().translationY(0).start();
                        getBackground().setAlpha(255);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private boolean isCurrentImageUnzoomed() {
            for (int i = 0; i < mViewPager.getChildCount(); i++) {
                View child = mViewPager.getChildAt(i);
                if (child instanceof PhotoView && Math.abs(child.getLeft() - mViewPager.getScrollX()) < 1) {
                    return ((PhotoView) child).getScale() <= 1.01f;
                }
            }
            return true;
        }
    }
}
