/*
 * Shows one work item fetched by its id. onCreate binds views, setListener reads the "wid" extra,
 * and then getDetail sends the request; on status 1 it stores detailsBean and calls setData to
 * fill the screen. setData writes the text fields, reveals optional sections only when their text
 * is non-empty, and builds four lists: skill labels, merged platform and industry labels, an image
 * grid and similar works. Tapping a label opens HomeWorksActivity with that one label, tapping an
 * image opens the image viewer, and tapping a similar work opens another instance of this
 * activity. Every handler that reads detailsBean either checks it for null or is attached only
 * after it is set.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.caltabex.helper.RouterHelper;
import com.galvirex.utils.GalvirexUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.adapter.WorksDetailImageAdapter;
import com.galvirex.adapter.WorksDetailLabelsAdapter;
import com.galvirex.adapter.WorksRecommendAdapter;
import com.galvirex.bean.WorkDetailsBean;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.project.ProjectUtil;
import com.galvirex.view.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Response;

public class WorksDetailActivity extends BaseSwipeActivity {


    /**
     * These fields are package-private so the generated view binder in this package can assign
     * them during ButterKnife.bind.
     */
    TextView tvName;
    TextView tvTime;
    TextView tvViewNum;
    RoundedImageView imgIcon;
    TextView tvUserName;
    TextView tvUserID;
    RecyclerView recyclerViewSkill;
    RecyclerView recyclerViewType;
    RecyclerView recyclerViewImage;
    RecyclerView recyclerViewWorks;
    /**
     * Null until a successful detail response arrives; setData and the click handlers read it.
     */
    private WorkDetailsBean detailsBean;
    private String wid;
    private WorksDetailLabelsAdapter mSkillAdapter;
    private WorksDetailLabelsAdapter mTypeAdapter;
    private WorksDetailImageAdapter mImageAdapter;
    private WorksRecommendAdapter mWorkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FFFFFF"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_works_detail);
        // This must come after setContentView, because the binder looks views up in the content
        // just set. It must also come before getDetail, whose callback fills the bound fields.
        ButterKnife.bind(this);
        // setListener reads wid, so it has to run before getDetail puts that value into the
        // request.
        setListener();
        getDetail();
    }

    private void setListener() {
        wid = getIntent().getStringExtra("wid");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_hiring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the detail has loaded with user info. After that, the
                // hire screen opens for the author's uid with conversion type "2".
                if (detailsBean != null && detailsBean.user_info != null) {
                    Intent intent = new Intent(WorksDetailActivity.this, HireInviteActivity.class);
                    intent.putExtra("extra_conversion_type", "2");
                    intent.putExtra("uid", detailsBean.user_info.uid);
                    startActivity(intent);
                }
            }
        });

    }

    private void getDetail() {
        RequestBuilder builder = new RequestBuilder();
        builder.put("wid", wid);
        showProgressDialog();
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<WorkDetailsBean>>() {
            @Override
            public void success(BaseResulty<WorkDetailsBean> response, Response raw) {
                // If the activity was destroyed while the request was in flight, no view is
                // touched, including the progress dialog.
                if (isDestroy) {
                    return;
                }
                // Only status 1 counts as success. Any other status just hides the dialog and
                // leaves detailsBean and the screen unchanged.
                if (response.getStatus() == 1) {
                    detailsBean = response.getData();
                    setData();
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        // The call is asynchronous: the callback runs later, so detailsBean is still null when
        // this method returns.
        ApiV2.getService().worksDetail(builder.build()).enqueue(callback);
    }

    @Override
    protected void setData() {
        super.setData();
        tvName.setText(detailsBean.info.title);
        tvTime.setText(detailsBean.info.create_time);
        tvViewNum.setText("浏览 " + detailsBean.info.browse);

        GalvirexUtil.setUserImg(imgIcon, detailsBean.user_info.icon_url);
        tvUserName.setText(detailsBean.user_info.nickname);
        tvUserID.setText("ID: " + detailsBean.user_info.uid);
        // Each optional section is shown only when its text is non-empty; otherwise its divider
        // and container keep the visibility set in the layout.
        if (!TextUtils.isEmpty(detailsBean.info.ywbj)) {
            findViewById(R.id.line_background).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_background).setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.tv_background);
            textView.setText(detailsBean.info.ywbj);
        }
        if (!TextUtils.isEmpty(detailsBean.info.gnjs)) {
            findViewById(R.id.line_function).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_function).setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.tv_function);
            textView.setText(detailsBean.info.gnjs);
        }
        if (!TextUtils.isEmpty(detailsBean.info.xmsx)) {
            findViewById(R.id.line_des).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_des).setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.tv_des);
            textView.setText(detailsBean.info.xmsx);
        }
        if (!TextUtils.isEmpty(detailsBean.info.content)) {
            findViewById(R.id.line_content).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.tv_content);
            // This field is rendered as HTML, unlike the three sections above, which are set as
            // plain text.
            textView.setText(Html.fromHtml(detailsBean.info.content));
        }

        // Items are tagged with their origin before the platform and industry lists are merged
        // below. Each entry in the merged type list therefore still carries whether it came from
        // the platform or the industry list.
        for (int i = 0; i < detailsBean.info.industry_data.size(); i++) {
            detailsBean.info.industry_data.get(i).type = "industry";
        }
        for (int i = 0; i < detailsBean.info.platform_data.size(); i++) {
            detailsBean.info.platform_data.get(i).type = "platform";
        }

        // Wrapping flexbox rows lay the labels out left-aligned as tags, several per line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mSkillAdapter = new WorksDetailLabelsAdapter(this, detailsBean.info.skill_data);
        recyclerViewSkill.setLayoutManager(manager);
        recyclerViewSkill.setAdapter(mSkillAdapter);
        // Nested scrolling is turned off so scroll gestures go to the enclosing page rather than
        // to this list.
        recyclerViewSkill.setNestedScrollingEnabled(false);
        mSkillAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                ArrayList<WorksFilterResult.WorksFilterBean> datas = new ArrayList<>();
                // The tapped label is wrapped in a one-item list and passed to HomeWorksActivity
                // under "data".
                datas.add(detailsBean.info.skill_data.get(position));
                Intent intent = new Intent(WorksDetailActivity.this, HomeWorksActivity.class);
                intent.putExtra("data", datas);
                startActivity(intent);
            }
        });

        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(this);
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setJustifyContent(JustifyContent.FLEX_START);
        // Industry entries are appended after platform entries, and platform_data itself now holds
        // the merged list. With 2 platforms and 3 industries, the type list has 5 items and
        // position 3 is the second industry. The tap handler below indexes this same merged list.
        detailsBean.info.platform_data.addAll(detailsBean.info.industry_data);
        mTypeAdapter = new WorksDetailLabelsAdapter(this, detailsBean.info.platform_data);
        recyclerViewType.setLayoutManager(manager1);
        recyclerViewType.setAdapter(mTypeAdapter);
        recyclerViewType.setNestedScrollingEnabled(false);
        mTypeAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                ArrayList<WorksFilterResult.WorksFilterBean> datas = new ArrayList<>();
                datas.add(detailsBean.info.platform_data.get(position));
                Intent intent = new Intent(WorksDetailActivity.this, HomeWorksActivity.class);
                intent.putExtra("data", datas);
                startActivity(intent);
            }
        });

        mImageAdapter = new WorksDetailImageAdapter(this, detailsBean.info.imglist);
        recyclerViewImage.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewImage.setAdapter(mImageAdapter);
        mImageAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int postion) {
                Intent intent = new Intent(WorksDetailActivity.this, ImageActivity.class);
                ArrayList<String> list = new ArrayList<>();
                // The viewer receives every image URL in order plus the tapped index, so it starts
                // at the tapped image while having the whole set available.
                for (WorkDetailsBean.ImageBean bean : detailsBean.info.imglist) {
                    list.add(bean.url);
                }
                intent.putExtra("intent_image_list", list);
                intent.putExtra("intent_image_position", postion);
                intent.putExtra("intent_image_edet", false);
                startActivityForResult(intent, 100);
            }
        });

        recyclerViewWorks.setLayoutManager(new LinearLayoutManager(this));
        // Similar works come from the same response. Tapping one starts a new detail screen for
        // that item's id on top of this one instead of reloading this screen in place.
        mWorkAdapter = new WorksRecommendAdapter(this, detailsBean.similar);
        recyclerViewWorks.setAdapter(mWorkAdapter);
        mWorkAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Intent intent = new Intent(WorksDetailActivity.this, WorksDetailActivity.class);
                intent.putExtra("wid", detailsBean.similar.get(position).id);
                startActivity(intent);
            }
        });


    }

    /**
     * Bound to tv_look_user by the view binder; it does nothing until the author's info has
     * loaded.
     */
    void openUserDetail() {
        if (detailsBean == null || detailsBean.user_info == null) {
            return;
        }
        RouterHelper.startUserHomePage(getActivity(),detailsBean.user_info.uid);
    }

    /**
     * Bound to tv_release. It starts publishing with the package type and false as its third
     * argument, and it does not depend on the loaded detail.
     */
    void toRelease() {
        ProjectUtil.publish(this, ProjectUtil.TYPE_PACKAGE, false);
    }

}
