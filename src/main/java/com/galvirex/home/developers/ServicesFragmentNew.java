/*
 * Runs a services home screen inside a fragment. After the layout is bound, onViewCreated starts
 * several independent requests: work-platform counts, per-service statistics, banner and profile
 * data, the first page of skill listings, and the category list. Each callback fills its own views
 * when it returns, and returns early once the fragment is destroyed. A tab radio group picks an
 * integer-array resource that drives a 4-column icon grid. A two-level category picker, built from
 * the category list, sets cateId, resets paging and reloads the 2-column skill grid. Taps are
 * routed by view id through onClick, onViewClicked and workBeanchItem.
 */
package com.galvirex.home.developers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.fast.library.banner.BannerView;
import com.fast.library.banner.holder.Holder;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.R;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.Web1980Activity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WebZhuChangeActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.constants.Uris;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.home.development.FastPublishActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.modelv2.SearchSkillBean;
import com.galvirex.modelv2.SkillBean;
import com.galvirex.modelv2.SkillInfo;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.ServerInfo;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FullyGridLayoutManager;
import com.galvirex.view.MyScrollView;
import com.galvirex.view.TopRoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ServicesFragmentNew extends BaseFragment {

    LinearLayout tabOne;
    /**
     * These are the labels from R.array.services_tabs, one per radio button created in
     * showServicesTabs.
     */
    private String[] tabNames;
    /**
     * Holds the integer array picked by changePage. Only its length is used, as the service grid's
     * item count.
     */
    private int[] ids;
    LinearLayout tabThreeFour;
    TextView tab_onetv;
    LinearLayout tabTwo;
    LinearLayout tabFive;
    BannerView bannerView;
    TextView tab_twotv;
    TextView tab_two_title;
    TextView tab_four_tv;
    TextView tab_fivetv;
    /**
     * Stays null until setTabListView's callback assigns it. setTabListData reads it, so it must
     * not run before then.
     */
    private WorkPlatt workPlatt;
    RadioGroup topGb;
    RecyclerView serviceRecyclerView;
    TextView developClick;
    View developFl;
    View lingxinbaoFl;
    Button tvJobTip;
    LinearLayout llJobTip;
    TextView guyongProgrammer;
    TextView caishuiJieshuan;

    private RecyclerView recyclerviewSkill;
    private SmartRefreshLayout swipeRefreshLayout;
    private CommonAdapter<SkillInfo> skillAdapter;
    /**
     * The list behind skillAdapter. Each page of results is appended, and it is cleared only when
     * a refresh or a new category starts again at page 1.
     */
    private List<SkillInfo> mList = new ArrayList<>();
    /**
     * The 1-based page number sent as "page". Load-more raises it; refresh and a category change
     * reset it to 1.
     */
    private int MPAGE = 1;
    /**
     * Sent as "cate_id" on every skill request. It holds an empty string until a subcategory is
     * picked in the chooser.
     */
    private String cateId = "";
    private AppCompatImageView ivEmpty;
    private ConstraintLayout flLayout;
    private ConstraintLayout clTitle;
    private ConstraintLayout clSkillLayout;
    private AppCompatTextView tvScreen;
    private AppCompatTextView tvScreenTitle;
    private AppCompatImageView ivClose;
    private RecyclerView rlChooseView;
    private RecyclerView recyclerviewChoose;
    /**
     * The chooser's left-hand list. getCateListYes fills it with a synthetic first group followed
     * by the server's groups.
     */
    private List<SkillBean> bigTitleList = new ArrayList<>();
    private CommonAdapter<SkillBean> titleAdapter;
    private MyScrollView mScrollView;
    private Rect rectView;
    TextView zhaopinProgrammer;
    TextView zhuchangZhaopin;
    TextView xuqiuShuli;
    TextView zhengbaoProject;
    TextView operationImprovement;
    LinearLayout companyLl;
    RadioGroup servserRg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes have no parent to
        // apply to. The fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_service_new, null);
        // Fills the fields listed in ServicesFragmentNew$$ViewBinder. The views fetched below with
        // findViewById are not in that binder, so they are looked up by hand.
        ButterKnife.bind(this, view);
        recyclerviewSkill = view.findViewById(R.id.recyclerview_skill);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        ivEmpty = view.findViewById(R.id.iv_empty);
        flLayout = view.findViewById(R.id.fl_layout);
        rlChooseView = view.findViewById(R.id.rl_choose_view);
        recyclerviewChoose = view.findViewById(R.id.recyclerview_choose);
        tvScreen = view.findViewById(R.id.tv_screen);
        tvScreenTitle = view.findViewById(R.id.tv_screen_title);
        mScrollView = view.findViewById(R.id.container);
        clSkillLayout = view.findViewById(R.id.cl_skill_layout);
        clTitle = view.findViewById(R.id.cl_title);
        ivClose = view.findViewById(R.id.iv_close);
        return view;
    }


    /**
     * Sticky delivery hands over the last posted EventCenter as soon as this fragment registers,
     * and registration happens only in getServicesInfo's success path. The data is taken as an
     * Integer index into servserRg's children. A wrong type, or an index with no child, throws
     * inside the try and is only printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        try {
            if ("GoTOServerRelaeseProject".equals(eventCenter.type)) {
                RadioButton childAt = (RadioButton) servserRg.getChildAt((Integer) eventCenter.data);
                childAt.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initView must run before any request, because getSkillResources' callback uses
     * swipeRefreshLayout and skillAdapter, which initView sets up. showServicesTabs checks the
     * first tab, and that check builds the service grid via changePage(0). servserRg is hidden and
     * companyLl shown before any data arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        servserRg.setVisibility(View.GONE);
        companyLl.setVisibility(View.VISIBLE);
        initView();
        setTabListView();
        showServicesTabs();
        getServicesInfo();
        showBanner();
        getSkillResources();
        getCateListYes();
    }

    @Override
    protected void initView() {
        super.initView();
        // A pull to refresh starts again from page 1 with an empty list. getSkillResources then
        // appends the fresh first page.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            MPAGE = 1;
            mList.clear();
            getSkillResources();
        });

        // A load-more only raises the page. Results are appended to mList, so earlier pages stay
        // on screen.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            MPAGE++;
            getSkillResources();
        });

        // Both gestures start disabled here, so these two listeners fire only if something
        // re-enables them. getSkillResources only ever disables load-more.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        // The adapter wraps mList itself, so any change to mList needs a notifyDataSetChanged on
        // skillAdapter to show.
        skillAdapter = new CommonAdapter<SkillInfo>(getActivity(), R.layout.item_skill_service, mList) {
            @Override
            protected void convert(ViewHolder holder, SkillInfo skillInfo, int position) {
                TopRoundImageView ivPic = holder.getView(R.id.iv_pic);
                AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                AppCompatImageView ivFreeWork = holder.getView(R.id.iv_f);
                AppCompatImageView ivTechnology = holder.getView(R.id.iv_t);
                SkillInfo.SkillUser user = skillInfo.getUser();
                if (user != null) {
                    int freeWorkRecomm = user.getFreework_level();
                    int fwFreeWorkRecomm = user.getFw_freework_level();
                    // Starts at icon_t1, which is what level 1 uses. Levels 1 to 12 map to icon_t1
                    // through icon_t12; any other level hides the badge, although the default
                    // drawable is still loaded into the hidden view at the end. For example, level
                    // 7 shows icon_t7 and level 0 hides it.
                    int fTechnologyDrawable = R.drawable.icon_t1;
                    switch (freeWorkRecomm) {
                        case 1:
                            ivTechnology.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t2;
                            break;
                        case 3:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t3;
                            break;
                        case 4:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t4;

                            break;
                        case 5:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t5;

                            break;
                        case 6:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t6;
                            break;
                        case 7:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t7;

                            break;
                        case 8:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t8;

                            break;
                        case 9:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t9;

                            break;
                        case 10:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t10;

                            break;
                        case 11:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t11;

                            break;
                        case 12:
                            ivTechnology.setVisibility(View.VISIBLE);
                            fTechnologyDrawable = R.drawable.icon_t12;

                            break;
                        default:
                            ivTechnology.setVisibility(View.GONE);
                            break;
                    }

                    // Works the same way for the second level: 1 to 6 map to icon_f1 through
                    // icon_f6, and anything else hides ivFreeWork.
                    int fFreworkDrawable = R.drawable.icon_f1;
                    switch (fwFreeWorkRecomm) {
                        case 1:
                            ivFreeWork.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivFreeWork.setVisibility(View.VISIBLE);
                            fFreworkDrawable = R.drawable.icon_f2;
                            break;
                        case 3:
                            ivFreeWork.setVisibility(View.VISIBLE);
                            fFreworkDrawable = R.drawable.icon_f3;
                            break;
                        case 4:
                            ivFreeWork.setVisibility(View.VISIBLE);
                            fFreworkDrawable = R.drawable.icon_f4;

                            break;
                        case 5:
                            ivFreeWork.setVisibility(View.VISIBLE);
                            fFreworkDrawable = R.drawable.icon_f5;

                            break;
                        case 6:
                            ivFreeWork.setVisibility(View.VISIBLE);
                            fFreworkDrawable = R.drawable.icon_f6;
                            break;
                        default:
                            ivFreeWork.setVisibility(View.GONE);
                            break;
                    }

                    GlideImageLoader.create(ivTechnology).loadLocalImage(fTechnologyDrawable, 0);
                    GlideImageLoader.create(ivFreeWork).loadLocalImage(fFreworkDrawable, 0);
                }
                // Nicknames longer than 5 characters are cut to 5 plus an ellipsis, so an
                // 8-character name "ABCDEFGH" becomes "ABCDE...". A missing user, or a null or
                // empty name, shows "".
                String name = user != null ? user.getNickname() : null;
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() > 5) {
                        name = name.substring(0, 5) + "...";
                    }
                } else {
                    name = "";
                }
                GlideImageLoader.create(ivPic).loadImage(skillInfo.getImage(),
                        com.belveren.pushlibrary.R.drawable.shape_side_bar_bg);
                GlideImageLoader.create(ivHead).loadCircleImage(user != null ? user.getIcon_url() : null,
                        R.drawable.bg_round);
                // Each null user check here falls back to "" or null, so an item without a user
                // still binds its title, price and buy count.
                holder.setText(R.id.tv_title, skillInfo.getTitle())
                        .setText(R.id.tv_name, name)
                        .setText(R.id.tv_pice, "￥ " + skillInfo.getPrice())
                        .setText(R.id.tv_com, user != null ? user.getCompany() : "")
                        .setText(R.id.tv_pay_num, skillInfo.getBuy_num() + "已付款");
                // A tap opens the item's preview URL in WebActivity, with the item's title.
                holder.itemView.setOnClickListener(view13 -> {
                    WebActivity.startActivity(view13.getContext(), skillInfo.getPreview_url(), skillInfo.getTitle(), false);
                });
            }
        };
        // Two columns with vertical scrolling turned off, so the grid does not scroll itself and
        // MyScrollView scrolls the whole page.
        recyclerviewSkill.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewSkill.setAdapter(skillAdapter);


        // All three route to this fragment's onClick override, which switches on the view id.
        tvScreen.setOnClickListener(this);
        tvScreenTitle.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // On every scroll, the on-screen rectangles of the skill section and the title bar are
        // compared by their bottom edges. For example, a skill-section bottom of 900 with a title
        // bottom of 950 shows clTitle. INVISIBLE, rather than GONE, keeps the title's space in the
        // layout, so hiding it does not shift the page.
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll() {
                Rect rect = new Rect();
                clSkillLayout.getGlobalVisibleRect(rect);
                rectView = new Rect();
                clTitle.getGlobalVisibleRect(rectView);
                if (rectView.bottom >= rect.bottom) {
                    clTitle.setVisibility(View.VISIBLE);
                } else {
                    clTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Opens the overlay and rebuilds the picker each time from bigTitleList's current contents. If
     * getCateListYes has not returned yet, the list is empty.
     */
    private void showChoose() {
        flLayout.setVisibility(View.VISIBLE);
        initChoose();
    }

    /**
     * Sets up a two-level picker. The left column lists the top-level groups; whichever group is
     * marked chosen fills recyclerviewChoose with its children in 3 columns. Because that child
     * grid is built inside the chosen row's convert, it is rebuilt every time that row is bound.
     */
    private void initChoose() {
        titleAdapter = new CommonAdapter<SkillBean>(getActivity(), R.layout.item_choose, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, SkillBean todayHotBean, int position) {
                holder.setText(R.id.tv_Title, todayHotBean.getName());
                AppCompatTextView appCompatTextViewTitle = holder.getView(R.id.tv_Title);
                if (todayHotBean.isChoose()) {
                    appCompatTextViewTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    appCompatTextViewTitle.setTextColor(getResources().getColor(R.color.color_0093fd));
                    List<SkillBean.ChildListBean> list = todayHotBean.getChild_list();

                    CommonAdapter commonAdapter = new CommonAdapter<SkillBean.ChildListBean>(getActivity(), R.layout.item_titles, list) {
                        @Override
                        protected void convert(ViewHolder holder, SkillBean.ChildListBean todayHotBeans, int position) {
                            AppCompatTextView appCompatTextView = holder.getView(R.id.tv_title);
                            appCompatTextView.setText(todayHotBeans.getName());
                            if (todayHotBeans.isChoose()) {
                                appCompatTextView.setTextColor(getResources().getColor(R.color.color_0093fd));
                                appCompatTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame));
                            } else {
                                appCompatTextView.setTextColor(getResources().getColor(R.color.color_333333));
                                appCompatTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item));
                            }
                            // Marks only the tapped child as chosen in this group. Since
                            // notifyDataSetChanged is called inside the inner adapter, only the
                            // child grid is rebound. The tap then closes the overlay and reloads
                            // the skill list from page 1 with the new cate_id.
                            holder.itemView.setOnClickListener(v -> {
                                for (int i = 0; i < list.size(); i++) {
                                    SkillBean.ChildListBean ch = list.get(i);
                                    if (i == position) {
                                        ch.setChoose(true);
                                    } else {
                                        ch.setChoose(false);
                                    }
                                }
                                notifyDataSetChanged();
                                flLayout.setVisibility(View.GONE);
                                cateId = todayHotBeans.getCategory_id();
                                MPAGE = 1;
                                mList.clear();
                                getSkillResources();
                            });
                        }
                    };

                    recyclerviewChoose.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
                    recyclerviewChoose.setAdapter(commonAdapter);
                } else {
                    appCompatTextViewTitle.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                    appCompatTextViewTitle.setTextColor(getResources().getColor(R.color.color_333333));
                }
                // Marks only this group as chosen and clears the choice on every child in every
                // group. Rebinding the left list then rebinds the chosen row, and that row
                // rebuilds the right-hand grid.
                holder.itemView.setOnClickListener(view -> {
                    for (int k = 0; k < bigTitleList.size(); k++) {
                        if (k == position) {
                            bigTitleList.get(k).setChoose(true);
                        } else {
                            bigTitleList.get(k).setChoose(false);
                        }
                        for (SkillBean.ChildListBean chi : bigTitleList.get(k).getChild_list()) {
                            chi.setChoose(false);
                        }
                    }
                    notifyDataSetChanged();
                });
            }
        };
        rlChooseView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlChooseView.setAdapter(titleAdapter);
    }

    /**
     * Creates one RadioButton per string in services_tabs. removeAllViews first keeps repeated
     * calls from stacking duplicates. RadioGroup gives id-less children generated ids, and
     * onCheckedChanged relies on that to find the checked button.
     */
    private void showServicesTabs() {
        tabNames = requireContext().getResources().getStringArray(R.array.services_tabs);
        topGb.removeAllViews();
        for (int i = 0; i < tabNames.length; i++) {
            RadioButton rb = (RadioButton) View.inflate(requireContext(), R.layout.view_rb_service_type, (ViewGroup) null);
            topGb.addView(rb);
            rb.setText(tabNames[i]);
        }
        // The listener is attached before the first button is checked, so that check already calls
        // changePage(0) and fills the grid.
        topGb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radi = group.findViewById(checkedId);
                int index = group.indexOfChild(radi);
                changePage(index);
            }
        });
        RadioButton defaultChecked = (RadioButton) topGb.getChildAt(0);
        defaultChecked.setChecked(true);
    }

    /**
     * Indexes 0 to 3 select an integer-array resource; any other index keeps services_ids_all. For
     * example, index 2 gives services_ids_xmkf. The same array is read twice: as ints for the item
     * count, and as a typed array for each item's drawable.
     */
    private void changePage(int index) {
        Resources resources = requireContext().getResources();
        int resId = R.array.services_ids_all;
        switch (index) {
            case 0:
                resId = R.array.services_ids_all;
                break;
            case 1:
                resId = R.array.services_ids_gyyr;
                break;
            case 2:
                resId = R.array.services_ids_xmkf;
                break;
            case 3:
                resId = R.array.services_ids_xz;
                break;
            default:
                break;
        }
        ids = resources.getIntArray(resId);
        // Each tab change installs a new 4-column layout manager and adapter instead of updating
        // the old ones.
        serviceRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        int finalResId = resId;
        serviceRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View viewItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_services_tab, parent, false);
                return new ServicesViewHolder(viewItem);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView serviceIv = holder.itemView.findViewById(R.id.service_iv);
                TextView serviceTv = holder.itemView.findViewById(R.id.service_tv);
                // The entry at this position is read as a resource id, with 0 when it is not a
                // resource. That drawable both sets the icon and picks the label and destination
                // below.
                int icon = resources.obtainTypedArray(finalResId)
                        .getResourceId(position, 0);
                serviceIv.setImageResource(icon);
                // Icons that match no case still show their image, but get no label or click
                // listener from this bind.
                switch (icon) {
                    case R.drawable.icon_jzzp:
                        holder.itemView.setOnClickListener(v ->
                                EditEmploymentActivity.startActivity(getContext(), null));
                        serviceTv.setText("兼职招聘");
                        break;
                    case R.drawable.icon_need_comb:
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(
                                getContext(),
                                Uris.NEED_SORT_OUT,
                                "需求梳理",
                                false));
                        serviceTv.setText("需求梳理");
                        break;
                    case R.drawable.icon_epiboly:
                        serviceTv.setText("人力外包");
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(getContext(), Uris.ZHUCHANG_WORK, null, false));

                        break;
                    case R.drawable.icon_xmkf:
                        serviceTv.setText("项目开发");
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(
                                getContext(),
                                "https://www.devhub.example/outsource/description?from=index_profile_h5" ,
                                null,
                                false));
                        break;
                    case R.drawable.icon_free_work:
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(
                            getContext(),
                            "https://www.devhub.example/cloud?from=top_nav",
                            "自由工作",
                                false));
                        serviceTv.setText("云端工作");
                        break;
                    case R.drawable.icon_pm_all:
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(
                                getContext(),
                                Uris.OUTSOURCE_DESCRIPTION,
                                "项目整包",
                                false));
                        serviceTv.setText("整包开发");
                        break;
                    case R.drawable.icon_house:
                        serviceTv.setText("开发屋");
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(
                                requireContext(),
                                Uris.SOLUTIONS,
                                null,
                                false));
                        break;
                    case R.drawable.icon_yesdev:
                        serviceTv.setText("YesDev");
                        holder.itemView.setOnClickListener(v -> WebActivity.startActivity(
                                requireContext(),
                                Uris.YES_DEV,
                                null,
                                false));
                        break;
                }
            }

            @Override
            public int getItemCount() {
                return ids.length;
            }
        });
    }

    /**
     * Shows a progress dialog and loads the profile data. The destroyed check comes before hiding
     * the dialog, and the added check after, so no view work happens on a detached fragment.
     */
    private void showBanner() {
        showProgressDialog("");
        Call<BaseResulty<OperatBaseBean>> call = ApiV2.getService().getProfile(new RequestBuilder().build());
        call.enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseBean> resulty, Response response) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (resulty.isSuccess()) {
                    OperatBaseBean bean = resulty.getData();
                    List<OperatBaseBean.SwipersBean> list = bean.swipers;
                    List<User> userTemplates = bean.user_template;
                    if (list != null) {
                        setBanner(list);
                    }
                    // Replaces the shared Uris.YES_DEV when the server sends a non-empty value.
                    // The grid's icon_yesdev item reads that field when tapped.
                    if (!TextUtils.isEmpty(bean.yesdev_url)) {
                        Uris.YES_DEV = bean.yesdev_url;
                    }
                } else {
                    // Prefixing "" turns getInfo into a string even if it returns null.
                    ToastHelper.toast("" + resulty.getInfo());
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Sets the two indicator drawables, then hands the banner the list together with a factory
     * that creates one Holder per page.
     */
    private void setBanner(final List<OperatBaseBean.SwipersBean> imageUrls) {
        bannerView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        bannerView.refresh(this::createBanerHolder, imageUrls);
    }

    /**
     * Fetches usage numbers for each service card and writes each into the same "companies /
     * praise" pattern. A card whose entry is null keeps its layout text. The card click handlers
     * are attached only inside a successful response, so the cards do nothing until then.
     */
    private void getServicesInfo() {
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<ServerInfo>> callback = new ApiV2.BaseCallback<BaseResulty<ServerInfo>>() {
            @Override
            public void success(BaseResulty<ServerInfo> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.isSuccess()) {
                    ServerInfo data = result.getData();
                    if (data != null) {
                        if (data.guyongProgrammer != null) {
                            // With %s, each value is printed with String.valueOf, so a null count
                            // or rate shows as "null" in the text.
                            String guyongProgrammer1 = String.format("使用企业: %s家 好评率: %s", data.guyongProgrammer.getCompanyNum(), data.guyongProgrammer.getPraise());
                            guyongProgrammer.setText(TextUtils.isEmpty(guyongProgrammer1) ? "" : guyongProgrammer1);
                        }

                        if (data.zhaopinProgrammer != null) {
                            String zhaopinProgrammer1 = String.format("使用企业: %s家 好评率: %s", data.zhaopinProgrammer.getCompanyNum(), data.zhaopinProgrammer.getPraise());
                            zhaopinProgrammer.setText(TextUtils.isEmpty(zhaopinProgrammer1) ? "" : zhaopinProgrammer1);
                        }

                        if (data.zhuchangZhaopin != null) {
                            String formatString = String.format("使用企业: %s家 好评率: %s", data.zhuchangZhaopin.getCompanyNum(), data.zhuchangZhaopin.getPraise());
                            zhuchangZhaopin.setText(TextUtils.isEmpty(formatString) ? "" : formatString);
                        }
                        if (data.xuqiuShuli != null) {
                            String formatString = String.format("使用企业: %s家 好评率: %s", data.xuqiuShuli.getCompanyNum(), data.xuqiuShuli.getPraise());
                            xuqiuShuli.setText(TextUtils.isEmpty(formatString) ? "" : formatString);
                        }
                        if (data.zhengbaoProject != null) {
                            String formatString = String.format("使用企业: %s家 好评率: %s", data.zhengbaoProject.getCompanyNum(), data.zhengbaoProject.getPraise());
                            zhengbaoProject.setText(TextUtils.isEmpty(formatString) ? "" : formatString);
                        }

                        if (data.caishuiJieshuan != null) {
                            String caishuiJieshuan1 = String.format("使用企业: %s家 好评率: %s", data.caishuiJieshuan.getCompanyNum(), data.caishuiJieshuan.getPraise());
                            caishuiJieshuan.setText(TextUtils.isEmpty(caishuiJieshuan1) ? "" : caishuiJieshuan1);
                        }
                        // The server's yunweiProject entry fills the operationImprovement view.
                        if (data.yunweiProject != null) {
                            String formatString = String.format("使用企业: %s家 好评率: %s", data.yunweiProject.getCompanyNum(), data.yunweiProject.getPraise());
                            operationImprovement.setText(TextUtils.isEmpty(formatString) ? "" : formatString);
                        }
                    }
                    ((View) guyongProgrammer.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), "https://www.devhub.example/cloud?from=top_nav", "自由工作", false);
                        }
                    });

                    ((View) zhaopinProgrammer.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.trackEvent("programmer-publish-project-Android");
                            WebActivity.startActivity(getContext(), "https://www.devhub.example/cloud?from=top_nav", null, false);
                        }
                    });

                    ((View) zhuchangZhaopin.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getContext(), WebZhuChangeActivity.class));
                        }
                    });

                    ((View) xuqiuShuli.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getContext(), Web1980Activity.class));
                        }
                    });


                    ((View) zhengbaoProject.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), "https://www.devhub.example/outsource/description?from=index_profile_h5", null, false);
                        }
                    });

                    ((View) caishuiJieshuan.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), "https://m.devhub.example/s/6d23ad5fb7b0", null, false);
                        }
                    });

                    ((View) operationImprovement.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the cloud publish screen with the string extra type = "1".
                            Intent intent = new Intent(getActivity(), GalvirexCloudPublishActivity.class);
                            intent.putExtra("type", "1");
                            getActivity().startActivity(intent);
                        }
                    });
                    // Registering only here means the sticky handleEvent can first run after the
                    // statistics have loaded and the bound views exist.
                    EventUtils.registerEventBus(ServicesFragmentNew.this);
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
        ApiV2.getService().getServerInfo(new RequestBuilder().build()).enqueue(callback);
    }

    /**
     * The base onClick runs first. Both screen views open the chooser; the close icon only hides
     * the overlay and leaves cateId as it was.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_screen_title:
            case R.id.tv_screen:
                showChoose();
                break;
            case R.id.iv_close:
                flLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clears the ButterKnife-bound fields. The views found by hand with findViewById keep their
     * references, and later network callbacks are stopped by the isDestroy checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Bound by the ViewBinder to the new_work_title view. It opens the workbench on its default
     * page.
     */
    void toWorkbench() {
        WorkbenchActivity.startActivity(requireContext());
    }

    /**
     * Routes taps by view id. The branches guarded by GalvirexUtil.hintLogin open their screen
     * only when that call returns true.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yunduanLlClick:
                WebActivity.startActivity(getContext(), Uris.CLOUD_WORK.getUri(), null, false);
                break;
            case R.id.developClick:
            case R.id.developFl:
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center),
                            false, true);
                }

                break;

            case R.id.tv_job_tip:
                Tracker.trackEvent("Part_time_recruitment_release_workway-Android");
                startActivity(new Intent(requireActivity(), FastPublishActivity.class));
                break;
            case R.id.lingxinbaoFl:
            case R.id.lingxinbaoClick: {
                if (SettingsActivity.isDeveloperRole()) {
                    WebActivity.startActivity(getContext(), "https://m.devhub.example/s/6d23ad5fb7b0", null, false);
                } else {
                    WebActivity.startActivity(getContext(), "https://m.devhub.example/s/6d23ad5fb7b0", null, false);
                }
                break;
            }

            case R.id.guyongClick: {
                Tracker.trackEvent("exploit-Programmerslibrary");
                startActivity(new Intent(getContext(), DevelopersActivity.class));
                break;
            }
            case R.id.ll_service:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000")));
                break;
            case R.id.ll_wx:
                if (GalvirexUtil.hintLogin(getContext())) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
                break;
            case R.id.ll_after:
                GalvirexUtil.feedBack(getActivity());
                break;
            default:
                break;
        }

    }

    /**
     * Returns the Holder factory that setBanner passes to BannerView.refresh. Each page inflates
     * item_user_banner, loads image_abs as a rounded image with a placeholder, and opens the
     * entry's url on tap.
     */
    private Object createBanerHolder() {

        return new Holder<OperatBaseBean.SwipersBean>() {

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_banner, null);
            }

            @Override
            public void convert(Context context, View itemView, final int position, OperatBaseBean.SwipersBean swipersBean) {
                ImageView imageView = itemView.findViewById(R.id.item_user_banner_iv);
                GlideImageLoader.create(imageView).loadRoundImage(swipersBean.image_abs,
                        R.drawable.bg_fff2f2f2f);
                imageView.setOnClickListener(view -> {
                    WebActivity.startActivity(getContext(), swipersBean.url, null, false, false);
                });
            }
        };
    }


    /**
     * Fetches the workbench counters. A status other than 1 replaces any old data with a fresh
     * WorkPlatt. The counters are drawn only if the fragment is visible when the response arrives;
     * a failure stores an empty WorkPlatt but draws nothing.
     */
    private void setTabListView() {

        ApiV2.BaseCallback<BaseResulty<WorkPlatt>> callback = new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
            @Override
            public void success(BaseResulty<WorkPlatt> result, Response response) {
                if (isDestroy) {
                    return;
                }
                if (result.getStatus() == 1) {

                    workPlatt = result.getData();
                } else {
                    workPlatt = new WorkPlatt();

                }
                if (isVisible()) {
                    setTabListData();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                workPlatt = new WorkPlatt();
            }
        };
        ApiV2.getService().getWorkPlatformCount(new RequestBuilder().build()).enqueue(callback);
    }

    /**
     * Number fields are concatenated with "" so setText gets a string; a bare int would be taken
     * as a string resource id. The developer role relabels the second tab and shows developer
     * counts. Other roles show the publish count and the hirer project count, and the fourth tab
     * shows developerWorkNumber in both cases.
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
     * Maps the four tab ids to workbench pages 0 to 3, so tab_three_four opens page 2. Any other
     * id falls back to page 0.
     */
    void workBeanchItem(View v) {
        Tracker.trackEvent("exploit-workbench");
        int position = 0;
        switch (v.getId()) {
            case R.id.tab_one:
                break;
            case R.id.tab_two:
                position = 1;
                break;
            case R.id.tab_three_four:
                position = 2;
                break;
            case R.id.tab_five:
                position = 3;
                break;

        }
        WorkbenchActivity.startActivity(getContext(), position);
    }

    /**
     * Requests the page MPAGE for the current cateId and appends the results to mList. A page with
     * fewer than 10 items turns off load-more. The empty-state image follows the total list size,
     * not just this page.
     */
    public void getSkillResources() {
        showProgressDialog("");
        Call<BaseResulty<SearchSkillBean>> call = ApiV2.getService().getSkill(new RequestBuilder()
                .put("page", MPAGE)
                .put("cate_id", cateId)
                .put("type", 1)
                .put("status", "0")
                .put("owner_type", "1")
                .put("keywords", "")
                .build());
        call.enqueue(new ApiV2.BaseCallback<BaseResulty<SearchSkillBean>>() {
            @Override
            public void success(BaseResulty<SearchSkillBean> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Page 1 ends the refresh animation; later pages end the load-more footer.
                if (MPAGE == 1) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    List<SkillInfo> list = resulty.getData().getList();
                    if (list.size() < 10) {
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                    mList.addAll(list);
                    if (mList.size() > 0) {
                        ivEmpty.setVisibility(View.GONE);
                    } else {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                    skillAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<SearchSkillBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (MPAGE == 1) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
                // A failed page is undone, so the next load-more asks for the same page again. For
                // example, MPAGE 3 fails, drops to 2, and the next load-more raises it back to 3.
                MPAGE--;
            }
        });
    }


    /**
     * The data arrives as an untyped Object. A Gson round trip (toJson, then fromJson with a
     * TypeToken) turns it into List<SkillBean>. A synthetic "all" group goes first, and its
     * children are the same objects as those in every other group, so a choice flag set through
     * one group shows in the other. Results are appended to bigTitleList without clearing it.
     */
    private void getCateListYes() {
        ApiV2.getService().getCateList(new RequestBuilder()
                .put("type", "2")
                .put("point", "1")
                .build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    Gson gson = new Gson();
                    List<SkillBean> skillBeanList = gson.fromJson(gson.toJson(resulty.getData()), new TypeToken<List<SkillBean>>() {
                    }.getType());
                    SkillBean skillBeanAll = new SkillBean();
                    skillBeanAll.setName("全部");
                    List<SkillBean.ChildListBean> allList = new ArrayList<>();
                    for (SkillBean bean : skillBeanList) {
                        allList.addAll(bean.getChild_list());
                    }
                    skillBeanAll.setChild_list(allList);
                    bigTitleList.add(skillBeanAll);
                    bigTitleList.addAll(skillBeanList);
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * A bare holder with no cached views; onBindViewHolder looks up the icon and label on every
     * bind.
     */
    private class ServicesViewHolder extends RecyclerView.ViewHolder {
        public ServicesViewHolder(View itemView) {
            super(itemView);
        }
    }

}
