/*
 * Banner carousel. update fetches the slides for "app_develop_index", and setAds builds one
 * ViewPager page and one indicator per ad. A Handler on the main looper advances the page every 3
 * seconds while the view is resumed. setAds hides the view when there are no ads and skips
 * rebuilding when the JSON hash of the list equals the last one shown. onResume and onPause set
 * mIsResumed and start or cancel the single queued switch message. Tapping a page opens its link
 * in WebActivity.
 */
package com.galvirex.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.ReactiveLinearLayout;

import java.util.List;

import retrofit2.Response;

public class BannerAdView extends ReactiveLinearLayout implements Handler.Callback {
    private static final long SWITCH_PAGE_INTERVAL = 3 * 1000;
    private static final int MSG_SWITCH_PAGE = 1000;

    private ViewPager mViewPager;
    private LinearLayout mLlIndicators;
    private Handler mHandler;
    /**
     * True between onResume and onPause; it decides whether the switch message is queued again.
     */
    private boolean mIsResumed;
    /**
     * Zero means nothing is shown; it is reset when the banner hides, so the next non-empty list
     * always rebuilds.
     */
    private int mLastAdsHashcode;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bound to the main looper so handleMessage can drive the ViewPager.
        mHandler = new Handler(Looper.getMainLooper(), this);
        inflate(context, R.layout.view_ad_banner, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewPager = (ViewPager) findViewById(R.id.view_pager_banner);
        mLlIndicators = (LinearLayout) findViewById(R.id.ll_indicators);
    }

    public void update() {
        ApiV2.BaseCallback<BaseResulty<List<Ad>>> baseCallback = new ApiV2.BaseCallback<BaseResulty<List<Ad>>>() {
            @Override
            public void success(BaseResulty<List<Ad>> ads, Response response) {
                super.success(ads, response);
                // Any successful response goes to setAds, including a null or empty list, which
                // hides the banner; a failure leaves the current banner unchanged.
                if (ads.isSuccess()) {
                    setAds(new BannerAd(ads.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().getSlideByPosition(new RequestBuilder().put("position", "app_develop_index").build()).enqueue(baseCallback);
    }

    private void setAds(final BannerAd bannerAd) {
        if (bannerAd.ads == null || bannerAd.ads.isEmpty()) {
            setVisibility(GONE);
            mLastAdsHashcode = 0;
            return;
        }
        // skip rebuilding when the ad list is unchanged
        int adsHashCode = new Gson().toJson(bannerAd.ads).hashCode();
        // An equal hash leaves the pages, the current position and the switch timer as they are.
        if (mLastAdsHashcode == adsHashCode) {
            return;
        }
        mLastAdsHashcode = adsHashCode;

        setVisibility(VISIBLE);

        mLlIndicators.removeAllViews();

        for (int i = 0; i < bannerAd.ads.size(); i++) {
            // One indicator view per ad, attached directly to mLlIndicators, so indicator i pairs
            // with page i.
            LayoutInflater.from(getContext()).inflate(R.layout.item_banner_ad_indicator, mLlIndicators, true);
        }
        mLlIndicators.setVisibility(VISIBLE);

        // A limit equal to the ad count keeps every page alive, so swiping does not re-create
        // pages and reload their images.
        mViewPager.setOffscreenPageLimit(bannerAd.ads.size());
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerAd.ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.with(container.getContext()).load(bannerAd.ads.get(position).imageUrl).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured position makes each page open its own ad's link.
                        WebActivity.startActivity(getContext(), bannerAd.ads.get(position).link, null, true, false);
                    }
                });
                return imageView;
            }
        });

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mLlIndicators.getChildCount(); i++) {
                    // The indicator at the selected position gets app_color, and all others get
                    // the other color.
                    mLlIndicators.getChildAt(i).setBackgroundColor(getResources().getColor(position == i ? R.color.app_color : R.color.D8D8D8));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.setOnPageChangeListener(listener);
        // setCurrentItem(0, false) may not report a page change when the pager is already on page
        // 0, so the listener is called directly to color the indicators.
        mViewPager.setCurrentItem(0, false);
        listener.onPageSelected(0);

        // Paused views do not schedule switching; onResume starts it later.
        if (mIsResumed) {
            startSwitch();
        }
    }

    public void onResume() {
        // update is asynchronous, so mIsResumed is set here to let the later setAds start
        // switching.
        update();
        mIsResumed = true;
        startSwitch();
    }

    private void startSwitch() {
        // Keeps at most one switch message queued; for example, two onResume calls without a pause
        // would otherwise switch pages twice as often.
        if (mHandler.hasMessages(MSG_SWITCH_PAGE)) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_SWITCH_PAGE, SWITCH_PAGE_INTERVAL);
    }

    public void onPause() {
        mIsResumed = false;
        mHandler.removeMessages(MSG_SWITCH_PAGE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SWITCH_PAGE) {
            // The count is 0 before any adapter is set.
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int currentItem = mViewPager.getCurrentItem() + 1;
                // Wraps around: with 3 pages on index 2, the next index 3 is reset to 0.
                if (currentItem >= count) {
                    currentItem = 0;
                }
                mViewPager.setCurrentItem(currentItem, true);
            }
            // With 0 or 1 pages the timer stops; a later setAds or onResume starts it again.
            if (mIsResumed && count > 1) {
                startSwitch();
            }
            return false;
        }
        return false;
    }
}
