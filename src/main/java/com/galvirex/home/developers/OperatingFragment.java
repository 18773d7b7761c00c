/*
 * Runs the operating dashboard: it inflates fragment_operating, hand-wires three entries, then
 * lets ButterKnife bind the rest and route clicks to onViewClicked, workBeanchItem and
 * change_skill. initData fetches the profile once per created view to fill stats, the swiper
 * banner and the user-template carousel. onResume, for logged-in users only, reloads userInfo from
 * UserPref, then requests work-platform counts, the works list, rank and ping state. Network
 * callbacks return early when isDestroy is set. A ping runs pingAction, doPing, finalDoPing, and
 * finalDoPing's callbacks finish with updateUserInfo, which stores the fresh user and redraws the
 * ping views.
 */
package com.galvirex.home.developers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.fast.library.banner.BannerView;
import com.fast.library.banner.holder.Holder;
import com.fast.library.database.CollectionUtil;
import com.fast.library.span.SpanTextUtils;
import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.belveren.pushlibrary.component.picture.imageEngine.impl.GlideRoundTransform;
import com.galvirex.R;
import com.galvirex.activity.CompanyInfoActivity;
import com.galvirex.activity.EditBbsActivity;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.activity.WorksDetailActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.constants.Uris;
import com.galvirex.dialog.ToastImageFragment;
import com.galvirex.fragment.MeFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.Work;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.modelv2.OperatBean;
import com.galvirex.modelv2.PingData;
import com.galvirex.modelv2.SocialNetWork;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.request.WorksBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ScoialNetWorkInfoRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.settings.OrderWeightActivity;
import com.galvirex.settings.PortfolioActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.NewUserAvatarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OperatingFragment extends BaseFragment {
    /**
     * The fields from here to text_connect_tip are package-visible so
     * OperatingFragment$$ViewBinder can assign them in bind and null them in unbind.
     */
    BannerView bannerView;
    BannerView bannerUserView;
    TextView newWorkTitle;
    View lineOne;
    TextView tab_onetv;
    LinearLayout tabOne;
    TextView tab_two_title;
    TextView tab_twotv;
    LinearLayout tabTwo;
    TextView tab_four_tv;
    LinearLayout tabThreeFour;
    TextView tab_fivetv;
    LinearLayout tabFive;
    HorizontalScrollView itemsll;
    RelativeLayout llBigEntranceForDeveloperNew;
    LinearLayout workTablell;
    TextView totalCash;
    TextView totalProject;
    LinearLayout incomeLl;
    Button continueComplete;
    LinearLayout personPage;
    LinearLayout personWorks;
    ImageView pingIv;
    TextView pingTv;
    RecyclerView socialRecyclerview;
    RecyclerView workRecyclerview;
    TextView updateWorkTip;
    TextView updateSocialTip;
    TextView continue_add_workTv;
    TextView continue_add_socialTv;

    View emptyWorks;
    View emptySocials;

    TextView text_tip_connect_rank;
    TextView text_connect_tip;
    /**
     * Read by showWorksDataView and showPingView, so it must be loaded (onResume,
     * setUserVisibleHint or updateUserInfo) before either runs.
     */
    private User userInfo;
    /**
     * Only written, in setUserVisibleHint, before its early returns, so it records the latest hint
     * even while no view exists.
     */
    private boolean mIsVisibleToUser;
    /**
     * Replaced by every getWorkPlatformCount response: the server data on status 1, otherwise a
     * new empty WorkPlatt.
     */
    private WorkPlatt workPlatt;
    /**
     * Consulted only inside setBanner when the profile response arrives, so setShowBanner must be
     * called before that to take effect.
     */
    private boolean showBanner = true;
    /**
     * These three views are found manually in onCreateView rather than by the binder, so unbind
     * does not clear them.
     */
    private LinearLayout tvOrderSettingsNew;
    private LinearLayout llPing;
    private TextView tvPing;

    /**
     * Order matters: the manual views and their listeners are set up, then ButterKnife.bind fills
     * the annotated fields, and only then does initData start the profile request whose callback
     * writes into those bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_operating, container, false);
        tvOrderSettingsNew = view.findViewById(R.id.tv_order_settings_new);
        llPing = view.findViewById(R.id.ll_ping);
        tvPing = view.findViewById(R.id.tv_ping);
        tvOrderSettingsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each hand-wired entry acts only when GalvirexUtil.hintLogin returns true.
                if(GalvirexUtil.hintLogin(getContext())){
                    Tracker.trackEvent("my-Ordertoset");
                    startActivity(new Intent(getActivity(), SetOrderActivity.class));
                }
            }
        });
        // Mirrors the person_ping case in onViewClicked, so both ping entries share the same login
        // gate and tracking event.
        llPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GalvirexUtil.hintLogin(getContext())){
                    Tracker.trackEvent("my-ping");
                    pingAction();
                }
            }
        });
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Everything here is skipped while logged out; userInfo is assigned first because
     * showWorksDataView reads its uid and showPingView reads its realname and ping fields
     * synchronously.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserPref.isLogin()) {
            userInfo = UserPref.readUserInfo();
            setTabListView();
            showWorksDataView();
            getRank();
            showPingView();
        }
    }


    /**
     * When enabled, the banner gets its indicator drawables, is refilled through createBanerHolder
     * with the server list, and is shown; when disabled it is removed from layout with GONE rather
     * than left empty.
     */
    private void setBanner(List<OperatBaseBean.SwipersBean> swipers) {
        if (showBanner) {
            bannerView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
            bannerView.refresh(this::createBanerHolder, swipers);
            bannerView.setVisibility(View.VISIBLE);
        } else
            bannerView.setVisibility(View.GONE);
    }


    /**
     * Compares the given millisecond timestamp with the current time through DateUtil; callers
     * pass ping_time times 1000, so a ping_time of 1700000000 seconds is checked as 1700000000000
     * ms.
     */
    private boolean checkPingSameDay(long pingTime) {
        return DateUtil.isTwoTimeStampDayEqual(System.currentTimeMillis(), pingTime);
    }


    /**
     * Requests the work-platform counters; the success path always ends in setTabListData, and a
     * non-1 status still redraws the tabs from an empty WorkPlatt.
     */
    private void setTabListView() {
        ApiV2.BaseCallback<BaseResulty<WorkPlatt>> callback = new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
            @Override
            public void success(BaseResulty<WorkPlatt> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                if (baseResulty.getStatus() == 1) {//操作成功
                    workPlatt = baseResulty.getData();
                } else {
                    // A new WorkPlatt is used so setTabListData never reads a stale or absent
                    // object after a non-1 status.
                    workPlatt = new WorkPlatt();
                }
                setTabListData();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                // On a network failure workPlatt is reset, but setTabListData is not called, so
                // the tab labels keep their previous text.
                workPlatt = new WorkPlatt();
            }
        };
        ApiV2.getService().getWorkPlatformCount(new RequestBuilder().build()).enqueue(callback);

    }

    /**
     * Counts are turned into text by concatenating with an empty string. The developer role also
     * retitles the second tab and uses the recruit-developer and developer-project counts. Other
     * roles use the recruit-publish and hirer-project counts and leave that title as laid out.
     */
    private void setTabListData() {
        tab_onetv.setText("" + workPlatt.pendingNumber);
        if (SettingsActivity.isDeveloperRole()) {
            tab_two_title.setText("沟通");
            tab_twotv.setText("" + workPlatt.recruitDeveloperCount);
            tab_four_tv.setText("" + workPlatt.developerWorkNumber);
            tab_fivetv.setText("" + workPlatt.developerProjectNumber);
        } else {
            tab_twotv.setText("" + workPlatt.recruitPublishCount);
            tab_four_tv.setText("" + workPlatt.developerWorkNumber);
            tab_fivetv.setText("" + workPlatt.hirerProjectNumber);

        }
    }

    /**
     * Sets the add label on continue_add_socialTv and reveals the empty-socials container.
     */
    private void showSocialsView(SocialNetWork socialNetWork) {
        continue_add_socialTv.setText("去添加");
        emptySocials.setVisibility(View.VISIBLE);
    }


    /**
     * The isAdded check guards getString and requireContext below, which need the fragment
     * attached; a null or empty list shows the empty-works container instead of the carousel.
     */
    private void showWorksView(ArrayList<Work> works) {
        if (isAdded()) {
            if (works == null || works.isEmpty()) {
                continue_add_workTv.setText("去添加");
                emptyWorks.setVisibility(View.VISIBLE);
            } else {
                emptyWorks.setVisibility(View.GONE);
                continue_add_workTv.setText("继续添加");

                // The count is highlighted inside the formatted tip: with 3 works, workNum is "3",
                // its first index in the tip starts the color span, and the span ends one
                // character later.
                String workNum = works.size() + "";
                String tip = getString(R.string.update_work_tip, workNum);
                int color = 0xFF308EFF;
                SpannableString spannableString = SpanTextUtils.setTextColor(tip, tip.indexOf(workNum), tip.indexOf(workNum) + workNum.length(), color);
                updateWorkTip.setText(spannableString);

                // The 10dp corner radius is converted to pixels once and captured by the adapter
                // for every tile.
                int radius = DisplayUtil.dip2px(requireContext(), 10);
                workRecyclerview.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
                // Each call builds a new horizontal adapter over this works list; the list is
                // captured, so later changes to it are not seen without calling showWorksView
                // again.
                workRecyclerview.setAdapter(new RecyclerView.Adapter() {
                    @NonNull @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new WorkViewHolder(View.inflate(parent.getContext(), R.layout.item_operat_works, null));
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ImageView workIV = holder.itemView.findViewById(R.id.works_phone);
                        // Positions run from 0 to works.size(), so the final extra position shows
                        // the icon_dot tile; with 3 works, position 3 is that tile.
                        if (position == works.size()) {
                            workIV.setImageResource(R.drawable.icon_dot);
                        } else {
                            Work work = works.get(position);
                            String url = "";
                            // image_list holds comma-separated URLs and only the first is shown;
                            // if reading or splitting it throws, url stays the empty string and
                            // the load below still runs with it.
                            try {
                                url = work.getImage_list().split(",")[0];
                            } catch (Exception e) {

                            }
                            ImageLoader.with(OperatingFragment.this)
                                    .load(url)
                                    .placeholder(R.color.color_FFF2F2F2)
                                    .transformCenterCrop(new CornerTransform(requireContext(), radius))
                                    .into(workIV);
                            // The click opens WorksDetailActivity with the work's wid under the
                            // "wid" extra; the placeholder tile gets no listener.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(requireContext(), WorksDetailActivity.class);
                                    intent.putExtra("wid", work.getWid());
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // One more than the list size to make room for the trailing icon_dot tile.
                        return works.size() + 1;
                    }
                });

            }
        }
    }


    /**
     * Copies each editable field of the work into a ReturnWorkBody and opens the return-works
     * route with it; a null work does nothing.
     */
    public void showEditAppWork(Work work) {
        if (work != null) {
            ReturnWorkBody returnWorkBody = new ReturnWorkBody();
            returnWorkBody.worksid = work.getWid();
            returnWorkBody.worksurl = work.getUrl();
            returnWorkBody.worksname = work.getName();
            returnWorkBody.worksduty = work.getDuty();
            returnWorkBody.worksdescription = work.getDescription();
            returnWorkBody.function_ops = work.getFunction_ops();
            returnWorkBody.industry_id = work.getIndustry_id();
            returnWorkBody.image_list = work.getImage_list();
            RouterHelper.startReturnWorks(requireActivity(), returnWorkBody);
        }
    }

    /**
     * Always asks for page 1 for the current user's uid, so the carousel shows only the first page
     * of works.
     */
    private void showWorksDataView() {
        final WorksBody body = new WorksBody();
        body.p = 1;
        body.uid = userInfo.getUid();

        ApiV2.BaseCallback<BaseResulty<List<Work>>> callback = new ApiV2.BaseCallback<BaseResulty<List<Work>>>() {
            @Override
            public void success(BaseResulty<List<Work>> t, Response response) {
                super.success(t, response);
                if (isDestroy)
                    return;
                if (t.getStatus() == 1) {
                    // The result is cast to ArrayList so it can be sorted in place with Work's
                    // natural ordering; a null list skips sorting and reaches showWorksView, which
                    // shows the empty state.
                    ArrayList<Work> works = (ArrayList<Work>) t.getData();
                    if (works != null) {
                        Collections.sort(works);
                    }

                    showWorksView(works);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().meWorks(body.getMap()).enqueue(callback);
    }

    /**
     * Fetches the rank and renders it only on status 1 while the fragment is still attached;
     * failures fall through to the base callback alone.
     */
    private void getRank() {

        ApiV2.BaseCallback<BaseResulty<OperatBaseBean.RankBean>> callback = new ApiV2.BaseCallback<BaseResulty<OperatBaseBean.RankBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseBean.RankBean> t, Response response) {
                super.success(t, response);
                if (isDestroy)
                    return;
                if (t.getStatus() == 1) {
                    OperatBaseBean.RankBean data = t.getData();
                    if (isAdded()) {
                        showRank(data);
                    }

                }
            }


        };
        ApiV2.getService().getRank(new RequestBuilder().build()).enqueue(callback);
    }


    /**
     * Reads the uid straight from UserPref rather than from the userInfo field, and passes
     * non-null data on status 1 to showSocialsView.
     */
    private void showSocialsDataView() {
        final ScoialNetWorkInfoRequest request = new ScoialNetWorkInfoRequest();
        request.uid = UserPref.readUserInfo().getUid();
        ApiV2.BaseCallback<BaseResulty<SocialNetWork>> callback = new ApiV2.BaseCallback<BaseResulty<SocialNetWork>>() {
            @Override
            public void success(BaseResulty<SocialNetWork> t, Response response) {
                super.success(t, response);
                if (isDestroy)
                    return;
                if (t.getStatus() == 1) {
                    SocialNetWork data = t.getData();
                    if (data != null) {
                        showSocialsView(data);
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().social_network_get_all_info(request.getMap()).enqueue(callback);
    }


    /**
     * 显示ping信息
     */
    private void showPingView() {
        // Only realname_re equal to "2" gets past the two checks; an empty or different value
        // returns and leaves all ping views as they were.
        if (TextUtils.isEmpty(userInfo.getRealname_re())) {
            return;
        }
        if (!userInfo.getRealname_re().equals("2"))
            return;
        // ping_time is multiplied by 1000 to compare it in milliseconds; the ping icon is disabled
        // once a ping happened today.
        if (checkPingSameDay(userInfo.getPing_time() * 1000L)) {//已经ping过
            pingTv.setText("已Ping");
            pingIv.setEnabled(false);
        } else {
            pingTv.setText("Ping");
            pingIv.setEnabled(true);
        }
        // For tvPing the today branch sets text, color and a tinted heart. The other branch only
        // resets the text, so a color or drawable set earlier stays in place.
        if (checkPingSameDay(userInfo.getPing_time() * 1000L)) {
            tvPing.setText("已Ping");
            int color = ContextCompat.getColor(requireContext(), R.color.app_color);
            tvPing.setTextColor(color);
            // mutate gives this TextView its own copy, so the color filter does not tint other
            // users of ic_heart; setBounds is needed because setCompoundDrawables draws with the
            // drawable's own bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_heart).mutate();
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            tvPing.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvPing.setText("Ping");
        }
    }


    /**
     * Unlike showPingView, this path skips the realname_re check. It rereads userInfo from
     * UserPref and redraws tvPing whenever the view exists and hintLogin passes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Before onCreateView has run, tvPing is still null, so the redraw is skipped until a view
        // exists.
        if (!isAdded() || getView() == null) return;
        if (!GalvirexUtil.hintLogin(getContext())) return;
        userInfo = UserPref.readUserInfo();
        if (checkPingSameDay(userInfo.getPing_time() * 1000L)) {
            tvPing.setText("已Ping");
            int color = ContextCompat.getColor(requireContext(), R.color.app_color);
            tvPing.setTextColor(color);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_heart).mutate();
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            tvPing.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvPing.setText("Ping");
        }
    }

    /**
     * Called once from onCreateView. It requests the profile and applies stats, swipers and
     * user_template each only when present, so a missing part leaves that section untouched.
     */
    @Override
    protected void initData() {
        super.initData();
        ApiV2.getService().getProfiled(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBean>>() {

                    @Override
                    public void success(BaseResulty<OperatBean> t, Response response) {
                        if (isDestroy)
                            return;
                        hideProgressDialog();
                        // Success is judged by isSuccess here, whereas the other callbacks test
                        // getStatus() == 1; on failure the server's info text is shown as a toast.
                        if (t.isSuccess()) {
                            OperatBean operatBean = t.getData();
                            OperatBaseBean.UserInfoBean userInfo = operatBean.userInfo;
                            OperatBaseBean.StatsBean stats = operatBean.stats;
                            OperatBaseBean.RankBean rank = operatBean.rand;
                            List<OperatBaseBean.SwipersBean> swipers = operatBean.swipers;
                            List<User> user_template = operatBean.user_template;
                            if (stats != null) {
                                showStats(stats);
                            }

                            if (swipers != null) {
                                setBanner(swipers);
                            }

                            if (user_template != null) {
                                setUserTemplate(user_template);
                            }
                        } else {
                            ToastHelper.toast("" + t.getInfo());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<OperatBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isDestroy)
                            return;
                        // Network failures only dismiss the progress dialog; no error is shown
                        // beyond what the base onFailure does.
                        hideProgressDialog();
                    }
                });
    }


    /**
     * Refills the carousel through createUserHolder, so each User in the list becomes one page.
     */
    private void setUserTemplate(List<User> user_template) {

        bannerUserView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        bannerUserView.refresh(this::createUserHolder, user_template);
    }

    /**
     * total_cash is parsed with Double.valueOf and printed with two decimals: 1234.5 becomes
     * "1234.50" followed by the currency suffix.
     */
    private void showStats(OperatBaseBean.StatsBean stats) {
        totalCash.setText(String.format("%.2f", Double.valueOf(stats.total_cash)) + "元");
        totalProject.setText("" + stats.total_project);
    }

    /**
     * Maps the tapped tab to a workbench page index: tab_one 0, tab_two 1, tab_three_four 2,
     * tab_five 3, and any other id falls back to 0.
     */
    void workBeanchItem(View view) {
        Tracker.trackEvent("exploit-workbench");
        int id = view.getId();
        int index;
        switch (id) {
            case R.id.tab_one:
                index = 0;
                break;
            case R.id.tab_two:
                index = 1;
                break;
            case R.id.tab_three_four:
                index = 2;
                break;
            case R.id.tab_five:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }
        WorkbenchActivity.startActivity(getContext(), index);
    }

    /**
     * Shared handler for the binder's onViewClicked views. Ids not listed do nothing, and only the
     * person_ping branch checks login here; continue_complete defers its check to gotoResume.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.continue_complete://完善简历
                gotoResume();
                break;
            case R.id.person_ping:
                if (GalvirexUtil.hintLogin(getContext())) {
                    Tracker.trackEvent("my-ping");
                    pingAction();
                }
                break;
            case R.id.new_work_title:
                Tracker.trackEvent("exploit-workbench");
                WorkbenchActivity.startActivity(getContext());
                break;
            case R.id.continue_add_social:
                startActivity(new Intent(getContext(), EditBbsActivity.class));
                break;
            case R.id.continue_add_work:
                // A null body opens the return-works route without an existing work, while
                // showEditAppWork passes one filled from a Work.
                RouterHelper.startReturnWorks(requireActivity(), null);
                break;
            default:
                break;
        }
    }


    /**
     * Requires login; developers go to their resume, other roles to the company information
     * screen.
     */
    void gotoResume() {
        if (!GalvirexUtil.hintLogin(getContext())) {
            return;
        }
        if (SettingsActivity.isDeveloperRole()) {//开发者
            startActivity(new Intent(getContext(), MyResumeActivity.class));
        } else {
            //雇主进入企业信息
            startActivity(new Intent(getContext(), CompanyInfoActivity.class));

        }
    }

    /**
     * Has no login check, and for non-developer roles the tap does nothing.
     */
    public void change_skill(View view) {
        if (SettingsActivity.isDeveloperRole()) {//开发者
            startActivity(new Intent(getContext(), MyResumeActivity.class));
        }
    }


    /**
     * Formats the rank tip from a string resource and colors the first occurrence of the
     * occupation and of the rank text in it.
     */
    private void showRank(OperatBaseBean.RankBean rand) {
        int colorPrimary = Color.parseColor("#FF6600");
        String pos = rand.rand;
        String content = getString(R.string.text_tip_connect_rank, rand.occupation, pos);

        SpannableString spannableStringFirst = new SpannableString(content);
        ForegroundColorSpan colorSpanFirst = new ForegroundColorSpan(colorPrimary);
        spannableStringFirst.setSpan(colorSpanFirst, content.indexOf(rand.occupation), content.indexOf(rand.occupation) + rand.occupation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpanSecond = new ForegroundColorSpan(colorPrimary);
        // The second span ends at pos.length() + 1, so it covers the rank text and the one
        // character after it.
        spannableStringFirst.setSpan(colorSpanSecond, content.indexOf(pos), content.indexOf(pos) + pos.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        text_tip_connect_rank.setText(spannableStringFirst);

        String tip = getString(R.string.text_connect_tip, "查看权重");
        SpannableString spannableString = new SpannableString(tip);

        // The clickable part opens OrderWeightActivity for the uid stored in UserPref;
        // updateDrawState paints it in app_color with an underline.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireContext(), OrderWeightActivity.class);
                intent.putExtra(PortfolioActivity.Uid, UserPref.readUid().getUid());
                requireContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint node) {
                super.updateDrawState(node);
                node.setColor(requireContext().getResources().getColor(R.color.app_color));
                node.setUnderlineText(true);
            }

        };
        // The span length 4 matches the four-character link label passed to the format string,
        // placed at its first occurrence.
        spannableString.setSpan(clickableSpan, tip.indexOf("查看权重"), tip.indexOf("查看权重") + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_connect_tip.setText(spannableString);
        // LinkMovementMethod is what lets a TextView deliver taps to a ClickableSpan; without it
        // the link would render but not respond.
        text_connect_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Both the hand-wired llPing entry and the person_ping case reach the request through this
     * method.
     */
    private void pingAction() {
        doPing();
    }


    @Override
    public void showPingHint(String result, int imageId) {
        ToastImageFragment toastImageFragment = new ToastImageFragment();
        toastImageFragment.setmTaostText(result);
        toastImageFragment.setmTaostImageId(imageId);
        toastImageFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Reloads the user from the server, saves it to UserPref and rereads it, so the field matches
     * what was stored before showPingView redraws.
     */
    private void updateUserInfo() {
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> t, Response response) {
                super.success(t, response);
                if (isDestroy)
                    return;
                if (t.getStatus() == 1) {
                    UserPref.saveUserInfo(t.getData());
                    userInfo = UserPref.readUserInfo();
                    showPingView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is against resultCode, not requestCode: any result returning
        // REQUEST_CODE_FOR_ORDER_SETTINGS starts a ping.
        if (resultCode == MeFragment.REQUEST_CODE_FOR_ORDER_SETTINGS) {
            doPing();
        }
    }

    /**
     * Builds the banner holder for user-template pages; createView inflates item_user_show and
     * convert fills it for each User.
     */
    private Object createUserHolder() {
        return new Holder<User>() {
            NewUserAvatarView imageViewIc;
            TextView textViewNickName;
            TextView textViewStatus;
            TextView tvTag1;
            TextView tvTag2;
            TextView textViewInfoWork;
            TextView textViewInfoLocation;
            TextView textViewLocation;
            TextView textViewDesc1;
            TextView textViewDesc2;
            TextView textViewSuccess;
            TextView textViewCommentNum;
            TextView tvCommentLineStatus;
            RatingBar ratingBar;
            TextView textViewWage;
            TextView tvOfficalTips;
            LinearLayout linear_bottom, linear_sign;

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_show, null);
            }

            // Views are looked up on every convert call because the holder's fields are reused
            // across pages; a tap opens the user's home page by uid.
            @Override
            public void convert(Context context, View itemView, int position, User data) {
                imageViewIc = itemView.findViewById(R.id.ic_user);
                textViewNickName = itemView.findViewById(R.id.tv_nickname);
                textViewStatus = itemView.findViewById(R.id.tv_status);
                tvTag1 = itemView.findViewById(R.id.tv_tag1);
                tvTag2 = itemView.findViewById(R.id.tv_tag2);
                textViewInfoWork = itemView.findViewById(R.id.tv_info_work);
                textViewInfoLocation = itemView.findViewById(R.id.tv_info_location);
                textViewLocation = itemView.findViewById(R.id.tv_location);
                textViewDesc1 = itemView.findViewById(R.id.tv_desc_1);
                textViewDesc2 = itemView.findViewById(R.id.tv_desc_2);
                textViewSuccess = itemView.findViewById(R.id.tv_success);
                textViewCommentNum = itemView.findViewById(R.id.tv_comment_num);
                tvCommentLineStatus = itemView.findViewById(R.id.tv_comment_line_status);
                ratingBar = itemView.findViewById(R.id.rb);
                textViewWage = itemView.findViewById(R.id.tv_wage);
                tvOfficalTips = itemView.findViewById(R.id.tv_offical_tips);
                linear_bottom = itemView.findViewById(R.id.linear_bottom);
                linear_sign = itemView.findViewById(R.id.ll_sign);
                setDate(data);
                itemView.setOnClickListener(v -> RouterHelper.startUserHomePage(getActivity(), data.getUid()));
            }

            // Fills one user card: nickname, company and title, direction plus work years, then a
            // location line, and after that either the official or the regular layout.
            public void setDate(User data) {
                textViewNickName.setText(data.getNickname());
                textViewInfoWork.setText(GalvirexUtil.getNullToString(data.getCompany() + " " + data.getTitle()));
                textViewInfoLocation.setText(GalvirexUtil.getNullToString(data.getDirection_name()));
                if (!TextUtils.isEmpty(data.getWork_year_name())) {
                    textViewInfoLocation.append(" " + data.getWork_year_name());
                }

                if (TextUtils.isEmpty(data.distance)) {
                    textViewLocation.setText(GalvirexUtil.getNullToString(data.cityName));
                } else {
                    try {
                        // distance is read as kilometres rounded to three decimals: "0.3" shows
                        // the within-500m text, "0.73" gives "730m" and "12.345" gives "12.3km".
                        // Exactly 1, values over 200, and text that fails to parse show the city
                        // name.
                        float distance = (float) Math.round(Float.parseFloat(data.distance) * 1000) / 1000;
                        if (distance < 0.5) {
                            textViewLocation.setText("500m以内");
                        } else if (0.5 <= distance && distance < 1) {
                            textViewLocation.setText((int) (1000 * distance) + "m");
                        } else {
                            if (distance > 1 && distance <= 200) {
                                textViewLocation.setText((float) Math.round(10 * distance) / 10 + "km");
                            } else {
                                textViewLocation.setText(GalvirexUtil.getNullToString(data.cityName));
                            }
                        }
                    } catch (Exception e) {
                        textViewLocation.setText(GalvirexUtil.getNullToString(data.cityName));
                    }
                }
                imageViewIc.setData(data);
                // Display type 2 is the official card: status, sign and bottom rows hide, tips
                // show the skill description, and the wage is price plus unit with no span.
                if (data.getDisplay_type() == 2) {
                    textViewStatus.setVisibility(View.GONE);
                    linear_sign.setVisibility(View.GONE);
                    linear_bottom.setVisibility(View.GONE);
                    tvOfficalTips.setVisibility(View.VISIBLE);
                    tvOfficalTips.setText(data.getSkill_description());
                    textViewWage.setText(data.getWork_price() + data.getPrice_unit());
                } else {
                    linear_bottom.setVisibility(View.VISIBLE);
                    linear_sign.setVisibility(View.VISIBLE);
                    tvOfficalTips.setVisibility(View.GONE);
                    textViewStatus.setVisibility(View.VISIBLE);
                    // The status view is set visible and then hidden, so in this branch it always
                    // ends up GONE.
                    textViewStatus.setVisibility(View.GONE);
                    boolean hideAllStatus = data.getHide_all_status();
                    textViewDesc1.setText(data.getSkill_description());
                    textViewDesc2.setText(data.getWork_description());
                    ratingBar.setRating(data.getRating());
                    if (hideAllStatus) {
                        ratingBar.setVisibility(View.GONE);
                        textViewCommentNum.setVisibility(View.GONE);
                    } else {
                        ratingBar.setVisibility(View.VISIBLE);
                        textViewCommentNum.setVisibility(View.VISIBLE);
                    }
                    // finish_rate is a fraction that is truncated after scaling: 0.876 shows as
                    // 87%.
                    textViewSuccess.setText("成功率：" + (int) (data.getFinish_rate() * 100) + "%");
                    textViewCommentNum.setText("(" + data.getRating_count() + ")");
                    tvCommentLineStatus.setText(data.getLineStatus() + "");
                    // The daily wage shows only when all of these hold: the price is non-zero,
                    // realname_re is "2", the work status passes GalvirexUtil.isWorkStatus, and
                    // statuses are not hidden.
                    if (data.getWork_price() != 0 && "2".equals(data.getRealname_re()) && GalvirexUtil.isWorkStatus(data.getWork_status()) && !hideAllStatus) {
                        textViewWage.setVisibility(View.VISIBLE);
                        // The span makes the text from the per-day character to the end 11dp; the
                        // true flag means the size is in dip rather than pixels.
                        String text = "￥" + data.getWork_price() + "/天";
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new AbsoluteSizeSpan(11, true),
                                text.indexOf("天"), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textViewWage.setText(spannableString);

                    } else {
                        textViewWage.setVisibility(View.GONE);
                    }
                }
                // Both tags are hidden first so a reused page does not keep an earlier user's
                // tags; then up to the first two certTags with non-empty names are shown.
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);

                if (!CollectionUtil.isEmpty(data.certTags)) {
                    if (TextUtils.isEmpty(data.certTags.get(0).name)) {
                        tvTag1.setVisibility(View.GONE);
                    } else {
                        tvTag1.setText(data.certTags.get(0).name);
                        tvTag1.setVisibility(View.VISIBLE);
                    }

                    if (data.certTags.size() > 1) {
                        if (TextUtils.isEmpty(data.certTags.get(1).name)) {
                            tvTag2.setVisibility(View.GONE);
                        } else {
                            tvTag2.setText(data.certTags.get(1).name);
                            tvTag2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
    }

    /**
     * Each swiper page is a rounded 120dp-high image loaded from image_abs; tapping it opens
     * data.url in WebActivity.
     */
    private Object createBanerHolder() {
        return new Holder<OperatBaseBean.SwipersBean>() {
            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_banner, null);
            }

            @Override
            public void convert(Context context, View itemView, int position, OperatBaseBean.SwipersBean data) {
                int radius = DisplayUtil.dip2px(requireContext(), 10);
                ImageView imageView = itemView.findViewById(R.id.item_user_banner_iv);
                // The height is set on the existing layout params, which the image view takes from
                // the inflated layout.
                imageView.getLayoutParams().height = DisplayUtil.dip2px(requireContext(), 120);
                GlideRoundTransform roundTransform = new GlideRoundTransform(radius);
                ImageLoader.with(context).load(data.image_abs)
                        .transform(roundTransform)
                        .into(imageView);
                imageView.setOnClickListener(v -> {
                    WebActivity.startActivity(getContext(), data.url, null, false, false);
                });
            }
        };
    }


    /**
     * Used by pingAction and by onActivityResult; it forwards to finalDoPing, which shows the
     * progress dialog and sends the request.
     */
    private void doPing() {
        finalDoPing();
    }

    /**
     * 进行ping
     */
    private void finalDoPing() {
        showProgressDialog(null);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<PingData>>() {
            @Override
            public void success(BaseResulty<PingData> t, Response response) {
                if (isDestroy)
                    return;
                hideProgressDialog();
                // Status 1 toasts the server message and, for non-VIP users, offers the membership
                // page. Status -99 goes to the base success handler and other statuses show a face
                // hint; every branch then calls updateUserInfo.
                if (t.getStatus() == 1) {
                    PingData data = t.getData();
                    ToastHelper.toast(t.getData().message);
                    if (!data.isDevVip()) {
                        AlertDialog.Builder uploadDialog = new AlertDialog.Builder(getContext())
                                .setTitle("开通会员")
                                .setMessage("温馨提示: 成为开发者用户会员，每天最多可以ping5次提高接单效率")
                                .setNegativeButton("好的知道了", null)
                                .setPositiveButton("立即了解", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Tracker.trackEvent("ping_single_join_membership-Android");
                                        // The positive button rechecks login before opening the
                                        // VIP page in WebActivity.
                                        if (GalvirexUtil.hintLogin(getContext())) {
                                            WebActivity.startActivity(getContext(), Uris.VIP_INDEX, getString(R.string.vip_center), false, true);
                                        }
                                    }
                                });
                        uploadDialog.show();
                    }
                } else if (t.getStatus() == -99) {
                    super.success(t, response);
                } else {
                    showPingHint(t.getInfo(), R.drawable.icon_face);
                }
                //更新用户数据
                updateUserInfo();
            }


            @Override
            public void failure(RetrofitError error) {
                // The base failure handler runs before the isDestroy check; the dialog is then
                // dismissed and the user is still refreshed, so the ping views stay in step with
                // the server.
                super.failure(error);
                if (isDestroy)
                    return;
                hideProgressDialog();
                updateUserInfo();
            }
        };
        ApiV2.getService().remote_ping(new UserRequest().getMap()).enqueue(callback);

    }

    /**
     * Must be called before the profile response arrives, since setBanner reads the flag only when
     * swipers are delivered.
     */
    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    /**
     * A bare holder over itemView; binding code looks up works_phone itself. Being an inner class,
     * it is created through an OperatingFragment instance.
     */
    class WorkViewHolder extends RecyclerView.ViewHolder {

        public WorkViewHolder(View view) {
            super(view);
        }
    }
}
