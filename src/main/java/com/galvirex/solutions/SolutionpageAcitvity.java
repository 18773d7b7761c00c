/*
 * Hosts a web page for one solution and offers collect and share actions for it. start packs the
 * solution id and a url into the intent. onCreate loads the url, registers for collect-state
 * callbacks and fetches the solution's details by id. The collect menu item uses CollectionUtils
 * for both the state query and the toggle. The latest state arrives through hasCollectted and is
 * passed back on the next toggle. Sharing uses the fetched solution, so it does nothing until that
 * fetch has succeeded. Once it has, a bottom sheet offers six targets.
 */
package com.galvirex.solutions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.base.BaseWebViewActivity;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.modelv2.Solution;
import com.galvirex.modelv2.SolutionRequest;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CollectionUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.GalvirexWebView;
import com.galvirex.widget.BottomView;
import com.umeng.socialize.media.UMImage;

import retrofit2.Response;

public class SolutionpageAcitvity extends BaseWebViewActivity implements CollectionUtils.CollectionsListener {

    /**
     * Same key is written by start and read in onCreate.
     */
    private static final String INTENT_SOLUTION_ID = "INTENT_SOLUTION_ID";
    ProgressBar progressBar;
    private String id;
    private MenuItem mMenuItemCollect;
    /**
     * Null until CollectionUtils reports a state through hasCollectted.
     */
    private Boolean hasCollectted;
    private View viewWindowTop;
    /**
     * Set only by a successful fetch in getTopic, and the share action is skipped while it is
     * null.
     */
    Solution topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = (GalvirexWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView.setProgressBar(progressBar);
        mWebView.loadUrl(url);

        viewWindowTop = findViewById(R.id.v_window_top);
        // The collected state for this screen comes back through hasCollectted on this activity.
        CollectionUtils.getInstance().setCollectionsListener(this);
        id = getIntent().getStringExtra(SolutionpageAcitvity.INTENT_SOLUTION_ID);
        // Passing true shows a progress dialog during the first fetch.
        getTopic(id, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_solution, menu);
        mMenuItemCollect = menu.findItem(R.id.action_focus);
        // Asks whether this id is collected as a PROVIDER, and passes the menu item along with the
        // query.
        CollectionUtils.getInstance().isCollectted(this, id, CollectionUtils.CollectionType.PROVIDER, mMenuItemCollect);

        getSupportActionBar().setDisplayShowCustomEnabled(true); //自定义


        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    private void getTopic(String id, boolean isbar) {
        // A null or empty id sends no request, so topic stays null and share never opens.
        if (TextUtils.isEmpty(id))
            return;

        if (isbar) {
            showProgressDialog(false);
        }
        SolutionRequest param = new SolutionRequest();
        param.id = id;

        ApiV2.BaseCallback<BaseResulty<Solution>> baseCallback = new ApiV2.BaseCallback<BaseResulty<Solution>>() {
            @Override
            public void success(BaseResulty<Solution> resulty, Response response) {
                if (isDestroy) return;
                hideProgressDialog();
                // Only a successful result replaces topic, and any other outcome leaves the
                // previous value.
                if (resulty.isSuccess()) {
                    topic = resulty.getData();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().get_provider(param.getMap()).enqueue(baseCallback);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_focus:
                // The stored state is passed as the current value, and it can still be null if the
                // state query has not answered yet.
                CollectionUtils.getInstance().collection_center_create(this, id, CollectionUtils.CollectionType.PROVIDER, mMenuItemCollect, hasCollectted);
                break;
            case R.id.action_share:
                // The share sheet needs the page url, a fetched topic and its description, and
                // without them the tap does nothing.
                if (url != null && topic != null && topic.getDescription() != null) {
                    final UmengShareHelper.ShareData data = new UmengShareHelper.ShareData();
                    data.setTitle(topic.getTitle());
                    data.setContent(topic.getDescription());//分享方案描述
                    data.setUrl(url);
                    data.setUmImage(new UMImage(this, topic.getImages()));
                    data.setType(2);
                    showMoreWindow(viewWindowTop, data);
                }
                break;
            default:
        }

        // Both handled items still fall through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens a bottom sheet of share targets. Each button runs its share or copy action and then
     * dismisses the sheet, and every button uses the same ShareData.
     */
    private void showMoreWindow(View parent, final UmengShareHelper.ShareData data){
        final BottomView bottomView = new BottomView(this, R.style.BottomScheme,
                R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);

        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxCircleShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).sinaShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).qqShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {
            // SMS and copy-link use static helpers, while the other four build a UmengShareHelper
            // per tap.
            UmengShareHelper.sendSMS(data, getActivity());
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {
            // Only the share url is copied, not the title or description.
            GalvirexUtil.copy(data.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });

    }

    /**
     * The id uses the class constant as its key, while the url is stored under the literal key
     * "url".
     */
    public static void start(Context context, String id, String url) {
        Intent intent = new Intent(context, SolutionpageAcitvity.class);
        intent.putExtra(INTENT_SOLUTION_ID, id);
        intent.putExtra("url", url);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void hasCollectted(Boolean hasCollectted) {
        this.hasCollectted = hasCollectted;
    }
}
