/*
 * Process-wide singleton that holds the banner ads for two lists, the recruit list and the newest
 * developer list. Each fetch method requests slides for a fixed position key. It stores a BannerAd
 * only when the response succeeds with a non-empty list, then runs the caller's callback in every
 * case, so the caller can read the matching getter afterwards. A failed or empty fetch keeps the
 * previously stored ad. The getters return null when the ad is hidden: users who are not VIP
 * always see ads, and VIP users see them according to a preference that defaults to true.
 */
package com.galvirex.ads;

import com.cjoe.utils.PreferenceUtil;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.AppContext;

import java.util.List;

import retrofit2.Response;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private BannerAd mBannerAdInRecruitList;
    private BannerAd mBannerAdInNewestDeveloperList;

    public boolean needShowBannerAdInRecruitList() {
        // No stored user info counts as not VIP, so the banner is shown.
        if (UserPref.readUserInfo() != null && UserPref.readUserInfo().isVip()) {
            // A VIP user sees the banner unless this preference was set to false.
            return PreferenceUtil.open(AppContext.getContext()).getBoolean("ShowBannerAdInRecruitListIfVip", true);
        }
        return true;
    }

    /**
     * This is only consulted for VIP users; other users see the banner regardless.
     */
    public void setShowBannerAdInRecruitListIfVip(boolean show) {
        PreferenceUtil.open(AppContext.getContext())
                .putBoolean("ShowBannerAdInRecruitListIfVip", show);
    }

    public boolean needShowBannerAdInNewestDeveloperList() {
        if (UserPref.readUserInfo() != null && UserPref.readUserInfo().isVip()) {
            return PreferenceUtil.open(AppContext.getContext()).getBoolean("ShowBannerAdInNewestDeveloperListIfVip", true);
        }
        return true;
    }

    public void setShowBannerAdInNewestDeveloperListIfVip(boolean show) {
        PreferenceUtil.open(AppContext.getContext()).putBoolean("ShowBannerAdInNewestDeveloperListIfVip", show);
    }

    public BannerAd getBannerAdInRecruitList() {
        if (!needShowBannerAdInRecruitList()) {
            return null;
        }
        // May still be null when this is visible, before any successful fetch.
        return mBannerAdInRecruitList;
    }

    public void fetchRecruitListBannerAd(final Runnable callback) {
        ApiV2.BaseCallback<BaseResulty<List<Ad>>> baseCallback = new ApiV2.BaseCallback<BaseResulty<List<Ad>>>() {
            @Override
            public void success(BaseResulty<List<Ad>> ads, Response response) {
                super.success(ads, response);
                // A failed or empty response leaves the earlier BannerAd in place.
                if (ads.isSuccess() && ads.getData() != null && ads.getData().size() > 0) {
                    mBannerAdInRecruitList = new BannerAd(ads.getData());
                }
                // Runs on success or failure, so the callback is not a sign that an ad exists.
                callback.run();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                callback.run();
            }
        };
        // The "jobs_list" key selects which slides the server returns.
        ApiV2.getService().getSlideByPosition(new RequestBuilder().put("position", "jobs_list").build()).enqueue(baseCallback);
    }

    public BannerAd getBannerAdInNewestDeveloperList() {
        if (!needShowBannerAdInNewestDeveloperList()) {
            return null;
        }
        return mBannerAdInNewestDeveloperList;
    }

    public void fetchBannerAdInNewestDeveloperList(final Runnable callback) {
        ApiV2.BaseCallback<BaseResulty<List<Ad>>> baseCallback = new ApiV2.BaseCallback<BaseResulty<List<Ad>>>() {
            @Override
            public void success(BaseResulty<List<Ad>> ads, Response response) {
                super.success(ads, response);
                if (ads.isSuccess() && ads.getData() != null && ads.getData().size() > 0) {
                    mBannerAdInNewestDeveloperList = new BannerAd(ads.getData());
                }
                callback.run();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                callback.run();
            }
        };
        // Uses the "newest_developers" key; otherwise this is identical to the recruit-list fetch.
        ApiV2.getService().getSlideByPosition(new RequestBuilder().put("position", "newest_developers").build()).enqueue(baseCallback);
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }
}
