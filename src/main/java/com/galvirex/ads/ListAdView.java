/*
 * A swipeable ad banner. setAds fills a ViewPager with one ImageView page per ad and one indicator
 * child per ad, and it shows or hides a VIP row based on the stored user info. It skips the
 * rebuild when the ad list's Gson JSON hashes the same as last time. A main-looper Handler
 * advances the page every three seconds while the view is attached: onAttachedToWindow, setAds and
 * handleMessage re-arm it through startSwitch, and onDetachedFromWindow cancels it. A page click
 * goes first to the overridable onClickAd, then routes the ad's link. Tapping the VIP row calls
 * the overridable onRequestCloseAd.
 */
package com.galvirex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.imageloader.ImageLoader;

import java.util.List;

public class ListAdView extends LinearLayout implements Handler.Callback {

    /**
     * Delay in milliseconds between automatic page switches.
     */
    private static final long SWITCH_PAGE_INTERVAL = 3 * 1000;
    private static final int MSG_SWITCH_PAGE = 1000;

    private ViewPager mViewPager;
    private LinearLayout mLlIndicators;
    private LinearLayout mLlVipOperation;
    private View mVVipIcon;
    private TextView mTvDesc;

    /**
     * Hash of the JSON of the last rendered list. It is 0 after an empty list, so the next
     * non-empty list rebuilds unless its hash is also 0.
     */
    private int mLastAdsHashcode;

    /**
     * Bound to the main looper with this view as callback, so handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Lets setAds start the timer only when the view is on screen; otherwise onAttachedToWindow
     * starts it.
     */
    private boolean mIsAttachedToWindow;

    public ListAdView(Context context) {
        this(context, null);
    }

    public ListAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout's views as children of this LinearLayout, so the findViewById calls
        // below resolve against them.
        inflate(context, R.layout.view_list_ad, this);

        mViewPager = (ViewPager) findViewById(R.id.view_pager_banner);
        mLlIndicators = (LinearLayout) findViewById(R.id.ll_indicators);
        mLlVipOperation = (LinearLayout) findViewById(R.id.ll_vip_operation);
        mVVipIcon = findViewById(R.id.v_vip_icon);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mLlVipOperation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestCloseAd();
            }
        });
    }

    public void setAds(BannerAd ad, Activity activity) {
        final List<Ad> ads = ad == null ? null : ad.ads;
        // Null or empty input hides the banner and resets the hash, so supplying the same list
        // again later rebuilds it instead of being skipped.
        if (ads == null || ads.isEmpty()) {
            setVisibility(GONE);
            mLastAdsHashcode = 0;
            return;
        }

        // The VIP row is refreshed on every call, even when the list turns out unchanged, because
        // the hash check comes after it. A VIP type other than 1, 2 or 3 leaves the text colour as
        // it was.
        if (UserPref.readUserInfo() != null && UserPref.readUserInfo().isVip()) {
            mLlVipOperation.setVisibility(VISIBLE);
            mVVipIcon.setBackgroundResource(UserPref.readUserInfo().getVipIconResId());
            String vipType_id = UserPref.readUserInfo().getVipTypeID();
            if ("1".equals(vipType_id)) {
                mTvDesc.setTextColor(getResources().getColor(R.color.vip_start));
            } else if ("2".equals(vipType_id)) {
                mTvDesc.setTextColor(getResources().getColor(R.color.vip_developer));
            } else if ("3".equals(vipType_id)) {
                mTvDesc.setTextColor(getResources().getColor(R.color.vip_enterprise));
            }
        } else {
            mLlVipOperation.setVisibility(GONE);
        }

        // Calling setAds twice with equal content returns here the second time, so the current
        // page, indicators and timer are left untouched.
        int adsHashcode = new Gson().toJson(ads).hashCode();
        if (mLastAdsHashcode == adsHashcode) {
            return;
        }
        mLastAdsHashcode = adsHashcode;

        setVisibility(VISIBLE);

        // Indicator children are indexed like pager positions; onPageSelected relies on that to
        // colour the matching one.
        mLlIndicators.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            LayoutInflater.from(getContext()).inflate(R.layout.item_banner_ad_indicator, mLlIndicators, true);
        }
        mLlIndicators.setVisibility(View.VISIBLE);
        // A limit equal to the ad count keeps every page alive, so each image is loaded only once
        // per adapter.
        mViewPager.setOffscreenPageLimit(ads.size());
        // The adapter captures the final ads list; every position indexes straight into it.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                // -1 and -1 are MATCH_PARENT for width and height.
                container.addView(imageView, -1, -1);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.with(container.getContext())
                        .load(ads.get(position).imageUrl)
                        .into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result means the override handled the click. The default returns
                        // false, so the link routing below runs.
                        if (onClickAd(ads.get(position))) {
                            return;
                        }

                        String link = ads.get(position).link;
                        if (link == null) {
                            return;
                        }
                        // This exact link posts a "QuanZhiEvent" event instead of navigating
                        // anywhere.
                        if ("galvirex://fulltime/recruitment".equals(link)) {
                            EventUtils.post(new EventCenter("QuanZhiEvent", ""));
                        } else {
                            // http(s) links containing "galvirex" open in WebActivity. Every other
                            // link, with or without a scheme, goes to ACTION_VIEW.
                            if (link.contains("http://") || link.contains("https://")) {
                                if (link.contains("galvirex")) {
                                    WebActivity.startActivity(getContext(), link, (String) null, true, false);
                                } else {
                                    Uri uri = Uri.parse(link);
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    getContext().startActivity(it);
                                }
                            } else {
                                Uri uri = Uri.parse(link);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                getContext().startActivity(it);
                            }
                        }
                    }
                });

                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });


        // Colours the indicator at the selected index white and all others D8D8D8.
        ViewPager.OnPageChangeListener listner = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < mLlIndicators.getChildCount(); i++) {
                    mLlIndicators.getChildAt(i).setBackgroundColor(getResources().getColor(position == i ? R.color.white : R.color.D8D8D8));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        mViewPager.setOnPageChangeListener(listner);

        mViewPager.setCurrentItem(0, false);
        // Called directly so the indicators are coloured for page 0 whether or not setCurrentItem
        // dispatches a selection.
        listner.onPageSelected(0);
        if (mIsAttachedToWindow) {
            startSwitch();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttachedToWindow = true;
        startSwitch();
    }

    private void startSwitch() {
        // At most one switch message is ever pending, so repeated setAds or attach calls don't
        // speed up rotation.
        if (mHandler.hasMessages(MSG_SWITCH_PAGE)) {
            return;
        }

        mHandler.sendEmptyMessageDelayed(MSG_SWITCH_PAGE, SWITCH_PAGE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttachedToWindow = false;
        // Dropping the pending message stops rotation while the view is off screen.
        mHandler.removeMessages(MSG_SWITCH_PAGE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SWITCH_PAGE) {
            // With zero or one page nothing switches and nothing re-arms, so rotation stays
            // stopped until startSwitch is called again.
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                // With 3 ads on page 2, next is 3, which wraps to 0.
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, true);
            }

            // Re-arming here makes the rotation a chain of single delayed messages rather than a
            // repeating timer.
            if (mIsAttachedToWindow && count > 1) {
                startSwitch();
            }
        }
        return false;
    }

    /**
     * 重写广告行为
     *
     * @param ad
     * @return true 自己处理广告行为。false Banner默认处理广告行为。
     */
    public boolean onClickAd(Ad ad) {
        return false;
    }

    /**
     * 重写关闭VIP广告位的行为
     */
    public void onRequestCloseAd() {
    }

    /**
     * 系统默认关闭VIP广告位的行为
     */
    public void onNormalRequestCloseAd() {

    }
}
