package com.galvirex.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.galvirex.activity.BaseActivity;
import com.galvirex.employment.model.Collection;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * The favourite (收藏/关注) state of a recruit, a service provider or a topic: asks the server,
 * toggles it there, shows it in the menu item and reports it to the screen's listener.
 */
public class CollectionUtils {

    public enum CollectionType {
        RECRUIT, PROVIDER, TOPIC
    }

    public interface CollectionsListener {
        void hasCollectted(Boolean hasCollectted);
    }

    private static final CollectionUtils INSTANCE = new CollectionUtils();

    private CollectionsListener mListener;

    public static CollectionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * One screen at a time listens; the last one set gets the results.
     */
    public void setCollectionsListener(CollectionsListener listener) {
        mListener = listener;
    }

    /**
     * Asks whether the item is in the user's favourites. Nothing is asked while logged out.
     */
    public void isCollectted(final Activity activity, String id, final CollectionType type, final MenuItem menuItem) {
        if (TextUtils.isEmpty(id) || !UserPref.isLogin()) {
            return;
        }
        ApiV2.getService().isCollectted(params(id, type)).enqueue(new ApiV2.BaseCallback<BaseResulty<Collection>>() {
            @Override
            public void success(BaseResulty<Collection> result, Response response) {
                super.success(result, response);
                if (result.isSuccess() && result.getData() != null) {
                    show(type, menuItem, result.getData().isHasCollectted());
                }
            }
        });
    }

    /**
     * Adds the item to the favourites, or removes it when hasCollectted says it is in them; the
     * server toggles it.
     */
    public void collection_center_create(final Activity activity, String id, final CollectionType type, final MenuItem menuItem, Boolean hasCollectted) {
        if (TextUtils.isEmpty(id) || !GalvirexUtil.hintLogin(activity)) {
            return;
        }
        final boolean collect = hasCollectted == null || !hasCollectted;
        ApiV2.getService().collection_center_create(params(id, type)).enqueue(new ApiV2.BaseCallback<BaseResulty<String>>() {
            @Override
            public void success(BaseResulty<String> result, Response response) {
                super.success(result, response);
                ((BaseActivity) activity).hideProgressDialog();
                if (result.isSuccess()) {
                    show(type, menuItem, collect);
                    ToastHelper.show(collect ? "已" + label(type) : "已取消" + label(type));
                } else if (!TextUtils.isEmpty(result.getInfo())) {
                    ToastHelper.show(result.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                ((BaseActivity) activity).hideProgressDialog();
            }
        });
    }

    private Map<String, String> params(String id, CollectionType type) {
        return new RequestBuilder().put("type", type.name().toLowerCase(Locale.ENGLISH)).put("id", id).build();
    }

    private void show(CollectionType type, MenuItem menuItem, boolean collected) {
        if (menuItem != null) {
            menuItem.setTitle(collected ? "已" + label(type) : label(type));
        }
        if (mListener != null) {
            mListener.hasCollectted(collected);
        }
    }

    private static String label(CollectionType type) {
        return type == CollectionType.PROVIDER ? "关注" : "收藏";
    }
}
