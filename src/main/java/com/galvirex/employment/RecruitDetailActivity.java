/*
 * Shows a single recruit posting in the inherited web view and adds native menu actions for
 * sharing, collecting and reporting its owner. The posting arrives either as JSON in the launch
 * intent or is fetched by id, and in both cases realId ends up as the key for collect lookups. A
 * page script can push share data through the "app_event" bridge; share() later merges it with the
 * posting fields off the main thread. Menu visibility depends on mData, so whichever comes later,
 * the menu or the fetched data, triggers onPrepareOptionsMenu.
 */
package com.galvirex.employment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.fast.library.utils.IntentUtils;
import com.milavia.utils.AsyncTaskUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;
import com.galvirex.employment.model.Employment;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.SearchAllData;
import com.galvirex.modelv2.UserHome;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.track.Tracker;
import com.galvirex.utils.CollectionUtils;
import com.galvirex.utils.UIUtil;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class RecruitDetailActivity extends WebActivity implements CollectionUtils.CollectionsListener{

    private static final String EXTRA_OBJ_RECRUIT = "recruit";
    private static final String EXTRA_STR_ID = "id";
    /**
     * Kept from onCreateOptionsMenu so the async fetch can refresh item visibility once data
     * arrives.
     */
    private Menu mMenu;

    /**
     * Null until parsed from the intent or fetched; share() and accusation() dereference it.
     */
    private Employment mData;
    private MenuItem mMenuItemCollect;
    /**
     * Last collect state reported through the listener; passed back when the collect item is
     * tapped.
     */
    private boolean hasCollectted;

    /**
     * Key used for the fetch, tracking and collection calls, whichever path filled it.
     */
    private String realId;
    /**
     * Share overrides pushed by the page script; null until the page calls load_share_data.
     */
    private JSONObject mShareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent(getIntent());
        CollectionUtils.getInstance().setCollectionsListener(this);

        // Exposes this activity to page scripts as "app_event", so load_share_data becomes
        // callable from the page.
        mWebView.addJavascriptInterface(this, "app_event");
    }

    /**
     * Two paths: a JSON recruit extra gives the data at once, otherwise only an id extra is
     * present and the posting is loaded over the network.
     */
    private void parseIntent(Intent intent){

        if(intent.hasExtra(EXTRA_OBJ_RECRUIT)){
            String json = getIntent().getStringExtra(EXTRA_OBJ_RECRUIT);
            // The JSON may come from other types (see the startActivity overloads), so only keys
            // matching Employment fields are filled.
            mData = new Gson().fromJson(json, Employment.class);

            Map<String, Object> values = new HashMap<>();
            realId = mData.id;

            // The id falls back to recruitId, then obj_id; e.g. id "" and recruitId "42" gives
            // realId "42".
            if (TextUtils.isEmpty(realId)) {
                realId = mData.recruitId;
            }

            if (TextUtils.isEmpty(realId)) {
                realId = mData.obj_id;
            }

            values.put("id", realId);
            values.put("name", mData.title);
            Tracker.trackEvent("recruit", "viewDetail", values);
        }else {
            showProgressDialog(false);

            realId = intent.getStringExtra(EXTRA_STR_ID);

            ApiV2.BaseCallback<BaseResulty<Employment>> categoryCallback = new ApiV2.BaseCallback<BaseResulty<Employment>>() {
                @Override
                public void success(BaseResulty<Employment> categoryInfo, Response response) {
                    super.success(categoryInfo, response);
                    // The response can arrive after the screen is gone, so the UI is left
                    // untouched then.
                    if (isDestroy) {
                        return;
                    }
                    hideProgressDialog();

                    if (categoryInfo.isSuccess()) {
                        mData = categoryInfo.getData();
                        // The menu may not exist yet; onPrepareOptionsMenu returns early on a null
                        // menu and runs again when the menu is created.
                        onPrepareOptionsMenu(mMenu);
                    } else {
                        // Without a posting the screen has nothing to show, so an unsuccessful
                        // reply closes it.
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    finish();
                }
            };

            ApiV2.getService().getRecruit(new RequestBuilder().put("recruitId", realId).build()).enqueue(categoryCallback);
        }
    }

    @Override
    protected String parseUrl(Intent intent) {
        String mUrl = intent.getStringExtra("url");
        if(mUrl!=null&&!mUrl.startsWith("http")){
            if(mUrl.isEmpty()){
                finish();
                return Uris.HOME_PAGE.getUri();
            }else{
                return Uris.HOME_PAGE.getUri() + mUrl.substring(1);
            }
        }else {
            return super.parseUrl(intent);
        }
    }

    @JavascriptInterface
    public void load_share_data(String data) {

        try {
            mShareData = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;

        getMenuInflater().inflate(R.menu.menu_recruit_detail, menu);

        mMenuItemCollect = menu.findItem(R.id.action_collect);

        // Asks for the collect state of this recruit; the answer comes back through
        // hasCollectted().
        CollectionUtils.getInstance().isCollectted(this, realId, CollectionUtils.CollectionType.RECRUIT, mMenuItemCollect);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mData == null || menu == null) {
            return true;
        }

        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        shareMenuItem.setVisible(mData.isOpen());

        MenuItem accusationMenuItem = menu.findItem(R.id.action_accusation);
        accusationMenuItem.setVisible(UserPref.isLogin() && !(UserPref.readUserInfo().getUid().equals(mData.uid)));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_accusation) {
            accusation();
            return true;
        }
        if (id == R.id.action_collect) {
            // Passes the current state so the helper can decide whether to add or remove the
            // collection.
            CollectionUtils.getInstance().collection_center_create(this, realId, CollectionUtils.CollectionType.RECRUIT, mMenuItemCollect, hasCollectted);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void share(final UmengShareHelper.ShareData shareData) {
        shareData.setTitle(mData.title);
        shareData.setContent(mData.description);

        AsyncTaskUtils.executeRunnableAsync(new Runnable() {
            @Override
            public void run() {
                if(mShareData!=null){
                    shareData.setTitle(mShareData.optString("title",mData.title));
                    shareData.setContent(mShareData.optString("description",mData.description));
                    try{
                        // Glide's get() blocks until the 160x160 bitmap loads, which is why this
                        // runs in the background; any failure is swallowed and sharing continues
                        // without an image.
                        Bitmap bitmap = Glide.with(RecruitDetailActivity.this).asBitmap().load(mShareData.optString("logo_url", mData.companyInfo.logo)).submit(160, 160).get();
                        if(bitmap!=null){
                            shareData.setUmImage(new UMImage(RecruitDetailActivity.this, bitmap));
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
                // The actual share must run on the UI thread, so the result is posted back there.
                UIUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareWithSuperMethod(shareData);
                    }
                });
            }
        });
    }

    /**
     * Forwards to the parent share; calling share() from the runnable would re-enter this
     * override.
     */
    private void shareWithSuperMethod(UmengShareHelper.ShareData shareData) {
        super.share(shareData);
    }

    /**
     * Looks up the owner's profile by uid, then opens the report screen with its basic info and a
     * fixed source label; a failed lookup only hides the dialog.
     */
    private void accusation() {
        showProgressDialog(false);
        ToUserRequest params = new ToUserRequest();
        params.uid = mData.uid;

        ApiV2.BaseCallback<BaseResulty<UserHome>> userInfoCallback = new ApiV2.BaseCallback<BaseResulty<UserHome>>() {
            @Override
            public void success(BaseResulty<UserHome> info, Response response) {
                super.success(info, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (info.isSuccess()) {
                    AccusationActivity.start(RecruitDetailActivity.this, info.getData().getBasic_info(), "兼职详情");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_get_home_page_info(params.getMap()).enqueue(userInfoCallback);
    }


    /**
     * Passes the whole posting as JSON, so the screen needs no fetch.
     */
    public static void startActivity(Context cxt, Employment emp) {
        Intent intent = new Intent(cxt, RecruitDetailActivity.class);
        intent.putExtra("url", emp.url);
        intent.putExtra("title", emp.title);
        intent.putExtra("canShare", true);
        intent.putExtra("canContactService", false);
        intent.putExtra(EXTRA_OBJ_RECRUIT, new Gson().toJson(emp));
        IntentUtils.startActivity(cxt, intent);
    }

    /**
     * Only an id is passed, which makes parseIntent fetch the posting.
     */
    public static void startActivity(Context cxt, String url, String id) {
        Intent intent = new Intent(cxt, RecruitDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(EXTRA_STR_ID, id);
        intent.putExtra("canShare", true);
        intent.putExtra("canContactService", false);
        IntentUtils.startActivity(cxt, intent);
    }

    public static void startActivity(Context cxt, SearchAllData.RecruitsBean.ListBeanX data) {
        Intent intent = new Intent(cxt, RecruitDetailActivity.class);

        intent.putExtra("url", data.link);
        intent.putExtra("title", data.title);
        intent.putExtra("canShare", true);
        intent.putExtra("canContactService", false);
        intent.putExtra(EXTRA_OBJ_RECRUIT, new Gson().toJson(data));
        IntentUtils.startActivity(cxt, intent);
    }

    public static void startActivity(Context cxt, EditEmploymentActivity.UrlResult data) {
        Intent intent = new Intent(cxt, RecruitDetailActivity.class);

        intent.putExtra("url", data.url);
        intent.putExtra("title", data.title);
        intent.putExtra("canShare", true);
        intent.putExtra("canContactService", false);
        intent.putExtra(EXTRA_OBJ_RECRUIT, new Gson().toJson(data));
        IntentUtils.startActivity(cxt, intent);
    }

    @Override
    public void hasCollectted(Boolean hasCollectted) {
        this.hasCollectted = hasCollectted;
    }
}
