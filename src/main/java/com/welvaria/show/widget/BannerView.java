/*
 * A frame layout hosting a paged ad banner in which each page view in pageViews matches by index
 * the AdBean in adList, and a tap opens a web page or starts a download depending on the ad's skip
 * type. Page selections and clicks notify two optional listeners and send interaction reports,
 * de-duplicated per ad id through shownIds and clickedIds. Detaching or release() sends a closing
 * report for each ad still held and clears adList, after which reportEvent sends nothing and taps
 * do nothing. The Activity is held through a weak reference that click handling and showDialog
 * read.
 */
package com.welvaria.show.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.service.DownloadService;
import com.welvaria.show.ui.H5Activity;

import sdk.ad.core.bean.AdBean;
import sdk.ad.core.callback.RequestCallback;
import sdk.ad.core.dialog.AdDialog;
import sdk.ad.core.helper.BannerDialogListener;
import sdk.ad.core.log.Logger;
import sdk.ad.core.request.InteractionRequestParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    //界面上的ViewPager
    public NoDragViewPager viewPager;
    //自定义的适配器
    public BannerPagerAdapter pagerAdapter;
    public ViewGroup container;

    //自动轮播的时间
    public long delayMillis = 10000;
    //轮播图当前图片的索引
    public int currentPage = 0;
    //轮播图片的集合
    public List<AdBean> adList;

    //轮播图载体集合
    public List<View> pageViews = new ArrayList<>();
    public Handler handler;
    public Runnable hideRunnable;
    /**
     * Weak so that the banner does not keep its Activity reachable on its own.
     */
    public WeakReference<Activity> activityRef;

    public BannerView(Activity context) {
        super(context);
        activityRef = new WeakReference<Activity>(context);
    }

    /**
     * Closing reports go out first, because reportAdsClosed clears adList and reportEvent returns
     * early once it is null. Afterwards pageViews is null, so the adapter reports zero pages.
     */
    public void release() {
        reportAdsClosed();

        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacksAndMessages(hideRunnable);
            hideRunnable = null;
            handler = null;
        }
        if (viewPager != null) {
            viewPager = null;
            pagerAdapter = null;
        }
        pageViews = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public OnSimpleAdCallback adCallback;
    public OnAdHelper adHelperCallback;

    public void setOnAdHelperCallback(OnAdHelper adHelperCallback) {
        this.adHelperCallback = adHelperCallback;
    }

    public static void notifyError(BannerView banner, int code, String msg) {
        banner.notifyAdError(code, msg);
    }

    /**
     * Sends the same error, with the code turned into a string, to each listener that is set.
     */
    public final void notifyAdError(int code, String msg) {
        if (adCallback != null) {
            adCallback.onAdError("Quads", String.valueOf(code), msg);
        }
        if (adHelperCallback != null) {
            adHelperCallback.onAdError("Quads", String.valueOf(code), msg);
        }
    }

    /**
     * Converts seconds to milliseconds, with non-positive input falling back to 8: setDelay(0)
     * gives 8000, setDelay(3) gives 3000; before any call the field holds 10000.
     */
    public void setDelay(int time) {
        if (time <= 0) {
            time = 8;
        }
        delayMillis = time * 1000;
    }

    /**
     * Serves pages straight from pageViews; each page view is its own key object, which
     * isViewFromObject compares by identity.
     */
    public class BannerPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same position indexes pageViews and adList, so the two lists must stay aligned
            // in order and length.
            View pageView = pageViews.get(position);
            pageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once reportAdsClosed has cleared adList, taps on pages are ignored.
                    if (adList == null || adList.size() == 0) return;
                    final AdBean qdBean = adList.get(position);
                    if (adCallback != null) {
                        adCallback.onAdClicked("Quads");
                    }
                    // adCallback hears every click, while the helper callback and the click report
                    // with code 2 fire only on the first click per ad id.
                    if (!clickedIds.contains(qdBean.getId())) {
                        clickedIds.add(qdBean.getId());
                        reportEvent(2, qdBean.getLicense());
                        if (adHelperCallback != null) {
                            adHelperCallback.onAdClicked("Quads");
                        }
                    }

                    // Skip type 0 opens the ad URL in H5Activity; 1 shows a toast and passes the
                    // URL to DownloadService; any other value only counts the click.
                    if (qdBean.getSkipType() == 0) {
                        Logger.log("h5" + qdBean.getSkipUrlAndroid() + position);
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("webUrl", qdBean.getSkipUrlAndroid());
                        activityRef.get().startActivity(intent);
                    } else if (qdBean.getSkipType() == 1) {
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("下载apk" + qdBean.getSkipUrlAndroid());
                                Toast.makeText(activityRef.get(), "开始下载apk在顶部任务栏中", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(activityRef.get(), DownloadService.class);
                                intent.putExtra("url", qdBean.getSkipUrlAndroid());
                                activityRef.get().startService(intent);
                            }
                        });
                    }


                }
            });

            // The adapter must attach the view itself and return it, since the returned object is
            // the key isViewFromObject later matches.
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Closing reports are also sent on detach, so a banner removed without release() still
     * reports; a later release() finds adList null and sends no second round.
     */
    @Override
    public void onDetachedFromWindow() {
        Logger.print(Logger.TAG, "banner view 销毁");
        reportAdsClosed();
        super.onDetachedFromWindow();
    }


    /**
     * 滚动状态改变：listener
     *
     * @param state 三个固定值之一， 0，1，2
     *              SCROLL_STATE_IDLE == 0，// viewpager不滚动，当viewpager完全展示、或者完全隐藏时，处于该状态
     *              SCROLL_STATE_DRAGGING = 1，//拖动
     *              SCROLL_STATE_SETTLING = 2;//拖动结束后惯性滚动时处于该状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * viewPager当前页面滑动的位移值：listener
     *
     * @param position             当前页面，及你点击滑动的页面位置
     * @param positionOffset       当前页面偏移的百分比（范围值：0~1）
     * @param positionOffsetPixels 当前页面偏移像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 监听当前页面
     */
    @Override
    public void onPageSelected(int position) {
        // adCallback hears every selection, but the helper callback and reportEvent with code 1
        // fire only the first time an id is shown.
        currentPage = position;
        if (adList != null && adList.size() > 0) {
            if (adCallback != null) {
                adCallback.onAdShow("Quads");
            }
            AdBean ad = adList.get(position);
            if (!shownIds.contains(ad.getId())) {
                Logger.log("当前展示banner：" + ad.getId() + " ,p=" + position);
                shownIds.add(ad.getId());
                if (adHelperCallback != null) {
                    adHelperCallback.onAdShow("Quads");
                }
                reportEvent(1, ad.getLicense());
            }
        }
    }

    /**
     * Ids already reported as clicked or shown; nothing here clears them, so paging back to an ad
     * already seen sends no new report.
     */
    public Set<String> clickedIds = new HashSet<>();
    public Set<String> shownIds = new HashSet<>();

    /**
     * Sends code 4 for every ad in the list, including ones never shown, then nulls adList so
     * repeated calls send nothing.
     */
    public final void reportAdsClosed() {
        if (adList != null) {
            for (AdBean ad : adList) {
                reportEvent(4, ad.getLicense());
            }
            adList = null;
        }
    }

    /**
     * Results are ignored, as both callbacks are empty; no request is made once adList is null.
     */
    public final void reportEvent(int event, String license) {
        if (adList == null) return;
        InteractionRequestParams req = new InteractionRequestParams();
        req.report(event, license, new RequestCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    public AdDialog dialog;

    /**
     * Builds the AdDialog on first use with a BannerDialogListener wrapping this banner and reuses
     * it later; show is skipped while it is already visible.
     */
    public static void showDialog(BannerView banner) {
        if (banner.dialog == null) {
            banner.dialog = new AdDialog(banner.activityRef.get(), null);
            banner.dialog.listener = new BannerDialogListener(banner);
        }
        if (!banner.dialog.isShowing()) {
            banner.dialog.show();
        }
    }

}
