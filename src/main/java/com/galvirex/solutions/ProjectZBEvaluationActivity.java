/*
 * Shows one user's ratings for a single project type, chosen by the "Mid" intent extra, with a
 * header (avatar, name, average score, number of raters) above a paged list. onCreate binds the
 * views, reads the extra and registers for load-more, then initData maps the extra to a label and
 * tracking event, builds the adapter and requests the first page. Each request sends the derived
 * rating type and the adapter's current page. onLoad advances that page and requests again, so the
 * adapter's page counter is the paging state shared by both paths.
 */
package com.galvirex.solutions;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fast.library.utils.NumberUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;
import com.galvirex.adapter.ZBAdapter;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.ZbRate;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.track.Tracker;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RoundedImageView;

import retrofit2.Response;

/**
 * 项目类型评价
 */
public class ProjectZBEvaluationActivity extends BaseActionActivity implements LoadMoreListView.OnLoadListener {

    @Bind(R.id.img_head)
    RoundedImageView imgHead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.ranktv)
    TextView ranktv;
    @Bind(R.id.ranktip)
    TextView ranktip;
    @Bind(R.id.rb_rank)
    RatingBar rbRank;
    @Bind(R.id.list)
    LoadMoreListView listView;
    public static final String MID = "Mid";
    public static final String midDesc_1 = "整包";
    public static final String midDesc_2 = "云端";
    public static final String midDesc_3 = "雇佣";
    public String midDesc;
    /**
     * This default is overwritten in onCreate by the MID extra.
     */
    private String mid = "3";// 5	: 雇佣项目	4	: 云端项目	3	: 整包项目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectzbevaluation);
        ButterKnife.bind(this);
        mid = getIntent().getStringExtra(MID);
        listView = (LoadMoreListView) findViewById(R.id.list);
        // Registering here lets the list's load-more trigger reach onLoad.
        listView.setOnLoadListener(this);

        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // Only "3", "4" and "5" pick a tracking event and a label. Any other value leaves midDesc
        // unset, and that is what the title and adapter text then use.
        if ("3".equals(mid)) {
            Tracker.trackEvent("my-technologyCredit-wholePackageProject");
            midDesc = midDesc_1;
        } else if ("4".equals(mid)) {
            Tracker.trackEvent("my-technologyCredit-RemoteProject");
            midDesc = midDesc_2;
        } else if ("5".equals(mid)) {
            Tracker.trackEvent("my-technologyCredit-HireProject");
            midDesc = midDesc_3;
        }
        setTitle(midDesc + "项目评价");

        zbAdapter = new ZBAdapter(this, midDesc + "评价");
        listView.setAdapter(zbAdapter);

        // Maps the extra to the request's type parameter: "3" gives 1, "4" gives 2, "5" gives 3.
        ratingType = Integer.parseInt(mid) - 2;

        getDatas();
    }

    private int ratingType;
    private ZBAdapter zbAdapter;

    /**
     * Sends one asynchronous ratings request for the current type and page, and the callback
     * updates the UI when it arrives.
     */
    private void getDatas() {
        RequestBuilder map = new RequestBuilder();
        map.put("type", ratingType);
        map.put("page", zbAdapter.page);

        ApiV2.BaseCallback<BaseResulty<ZbRate>> baseCallback = new ApiV2.BaseCallback<BaseResulty<ZbRate>>() {

            @Override
            public void success(BaseResulty<ZbRate> resulty, Response response) {
                super.success(resulty, response);
                // The response can arrive after the activity is destroyed, so UI work is skipped
                // in that case.
                if (isDestroy) return;
                hideProgressDialog();

                // The list's loading state is stopped on both success and failure, so another load
                // can start later.
                listView.loadStop();
                // A status other than 1 only stops the loading and adds nothing to the list.
                if (resulty.getStatus() == 1) {
                    ZbRate zbRate = resulty.getData();
                    // The header is rewritten from every page's response, not just the first.
                    setUseinfo(zbRate.getUser_info(), zbRate.getRating_count(), zbRate.getAverage_rating());
                    zbAdapter.addContent(zbRate.getRatings());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                listView.loadStop();
                hideProgressDialog();
            }
        };
        ApiV2.getService().ratings(map.build()).enqueue(baseCallback);

    }

    private void setUseinfo(ZbRate.UserInfoBean info, int count, double average_rating) {
        ImageLoader.with(this).load(info.getSeo_uri()).error(R.drawable.ic_avatar_default).into(imgHead);
        name.setText(info.getNickname() + "的" + midDesc + "项目评价");
        // The cast drops the fraction, so an average of 4.7 sets progress to 4, while the text
        // shows the value formatted with one decimal place.
        rbRank.setProgress((int) average_rating);
        ranktv.setText("" + NumberUtils.saveDecimal(average_rating, 1));
        ranktip.setText(count + "人参与评价");
    }

    @Override
    public void onLoad() {
        // The page is advanced before getDatas reads it, so each load-more asks for the next page.
        zbAdapter.setPage(zbAdapter.page + 1);
        getDatas();
    }

}
