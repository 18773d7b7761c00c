/*
 * Reads the image list and start index from the intent and closes at once when the list is empty.
 * Otherwise it builds a pager in which each page gets one address in its arguments. The index
 * label is set on start and refreshed on each page change.
 */
package com.galvirex.module.photopick;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：extra "intent_image_list"（图片地址列表）从 "intent_image_position" 开始左右翻看，每张一个 ImageFragment。
 */
public class ImageActivity extends BaseSwipeActivity {

    public static final String INTENT_IMAGE_LIST = "intent_image_list";
    public static final String INTENT_IMAGE_POSITION = "intent_image_position";

    /**
     * Image addresses filled once in onCreate; both the adapter and the label read this list.
     */
    private final List<String> mImages = new ArrayList<>();
    private TextView mTvIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check avoids a crash when the theme provides no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_image);
        // The extra may be missing or of another type; only a List is copied, and String.valueOf
        // turns each element into a string, so a null element becomes "null".
        Object images = getIntent().getSerializableExtra(INTENT_IMAGE_LIST);
        if (images instanceof List) {
            for (Object image : (List<Object>) images) {
                mImages.add(String.valueOf(image));
            }
        }
        // Finishing and returning here stops onCreate before any view is looked up.
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        int position = getIntent().getIntExtra(INTENT_IMAGE_POSITION, 0);
        // An out-of-range index falls back to the first image: position 5 with 3 images opens
        // image 1.
        if (position < 0 || position >= mImages.size()) {
            position = 0;
        }

        mTvIndex = findViewById(R.id.tv_image_index);
        ViewPager viewPager = findViewById(R.id.vp_image);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed; the state
        // adapter may drop fragments of far pages and rebuild them through getItem.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int index) {
                ImageFragment fragment = new ImageFragment();
                Bundle args = new Bundle();
                args.putString(ImageFragment.INTENT_IMAGE, mImages.get(index));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        // false turns off the scroll animation. showIndex is also called directly, because
        // selecting page 0 when it is already current fires no page change.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    /**
     * Shows a 1-based label: index 2 of 5 images reads 3/5.
     */
    private void showIndex(int index) {
        // 只有一张时不显示页码
        mTvIndex.setVisibility(mImages.size() > 1 ? View.VISIBLE : View.GONE);
        mTvIndex.setText((index + 1) + "/" + mImages.size());
    }
}
