// Stand-in for the in-house com.fast.library framework (not served): BannerView, a swipeable row of
// pages (a ViewPager) with indicator points below. refresh asks the creator for one Holder per page;
// setPoint names the drawables of the selected and the other points.
package com.fast.library.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fast.library.banner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    public interface HolderCreator {
        // returns a com.fast.library.banner.holder.Holder for one page
        Object createHolder();
    }

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private int mSelectedPointRes;
    private int mNormalPointRes;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new PagesViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(mPointContainer, pointParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void setPoint(int selectedPointRes, int normalPointRes) {
        mSelectedPointRes = selectedPointRes;
        mNormalPointRes = normalPointRes;
        selectPoint(mViewPager.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    public <T> void refresh(HolderCreator creator, List<T> data) {
        List<View> pages = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                Holder<T> holder = (Holder<T>) creator.createHolder();
                View page = holder.createView(getContext());
                holder.convert(getContext(), page, i, data.get(i));
                pages.add(page);
            }
        }
        mViewPager.setAdapter(new PagesAdapter(pages));
        mPointContainer.removeAllViews();
        // One page needs no points.
        if (pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                ImageView point = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                mPointContainer.addView(point, params);
            }
        }
        selectPoint(0);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            int res = i == position ? mSelectedPointRes : mNormalPointRes;
            ((ImageView) mPointContainer.getChildAt(i)).setImageResource(res);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // Without an exact height (e.g. wrap_content in a scrolling list) the pager takes the height of
    // its tallest page, which a plain ViewPager does not.
    private static class PagesViewPager extends ViewPager {

        PagesViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static class PagesAdapter extends PagerAdapter {

        private final List<View> mPages;

        PagesAdapter(List<View> pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
