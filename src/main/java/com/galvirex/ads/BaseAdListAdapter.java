/*
 * Base list adapter that mixes BannerAd entries with ordinary items in one list. getView sends
 * BannerAd entries to getAdView and all other entries to the subclass's getRealView. Ad rows are
 * ListAdView instances whose close and click callbacks are routed back to this adapter. A
 * WeakHashMap records each ad view's current position, so a reused view reports the row it now
 * shows. Subclasses supply the ordinary rows, the Activity and the close handling.
 */
package com.galvirex.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseAdListAdapter extends BaseAdapter {
    protected final List<Object> mDatas = new ArrayList<>();
    /**
     * Weak keys let ad views that the list drops leave the map without explicit removal.
     */
    private final Map<View, Integer> mAdPositions = new WeakHashMap<>();

    /**
     * Entries are copied into the adapter's own list; null just clears it.
     */
    public void setData(List<Object> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Object> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        // Refreshes even when the batch is null.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; otherwise the position must be in range.
        return mDatas.size() == 0 ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mDatas.get(position) instanceof BannerAd) {
            return getAdView(position, convertView, parent);
        }
        return getRealView(position, convertView, parent);
    }

    public View getAdView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a ListAdView; any other view is
        // replaced by a new ad view.
        if (convertView instanceof ListAdView) {
            // The position is updated before setAds, so later close callbacks report the row this
            // view now shows.
            mAdPositions.put(convertView, position);
            ((ListAdView) convertView).setAds((BannerAd) mDatas.get(position), getActivity());
            return convertView;
        }
        ListAdView adView = new ListAdView(parent.getContext()) {
            @Override
            public void onRequestCloseAd() {
                // Looks up this view's position at the moment of the request, not the position it
                // was created for.
                BaseAdListAdapter.this.onRequestCloseAd(mAdPositions.get(this));
            }

            @Override
            public void onNormalRequestCloseAd() {
                BaseAdListAdapter.this.onNormalRequestCloseAd(mAdPositions.get(this));
            }

            @Override
            public boolean onClickAd(Ad ad) {
                return BaseAdListAdapter.this.onClickAd(ad);
            }
        };
        mAdPositions.put(adView, position);
        adView.setAds((BannerAd) mDatas.get(position), getActivity());
        return adView;
    }

    public abstract void onNormalRequestCloseAd(int position);

    /**
     * Defaults to false; the result is passed back to the ListAdView that was clicked.
     */
    public boolean onClickAd(Ad ad) {
        return false;
    }

    public abstract void onRequestCloseAd(int position);

    public abstract View getRealView(int position, View convertView, ViewGroup parent);

    public abstract Activity getActivity();

    /**
     * Returns the live backing list, not a copy; callers who change it must call
     * notifyDataSetChanged.
     */
    public List<Object> getDatas() {
        return mDatas;
    }
}
