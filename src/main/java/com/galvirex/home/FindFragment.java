/*
 * Builds a home tab with a top image banner, two paged carousels (courses and resources) that each
 * show up to three items per page, a list of consultant cards, and a child StoreFragment.
 * onCreateRealView inflates the layout and routes taps to onClick, then onRealViewCreated calls
 * initView, which binds the consultant adapter to the shared consultList and attaches the child
 * fragment. When the base class calls lazyFetchData, one request fills the banner, regroups
 * courses and resources into pages of three held in mList and resList, and refills consultList in
 * place. Item taps open the item's link in WebActivity; header taps start list screens or a popup
 * menu.
 */
package com.galvirex.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.library.banner.BannerView;
import com.fast.library.banner.holder.Holder;
import com.galvirex.R;
import com.galvirex.activity.ConsultActivity;
import com.galvirex.activity.InnCollegeActivity;
import com.galvirex.activity.ResourActivity;
import com.galvirex.activity.SkillActivity;
import com.galvirex.activity.TaskActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.bean.CollegeBean;
import com.galvirex.bean.CollegeInfo;
import com.galvirex.bean.FindBean;
import com.galvirex.bean.ResourInfo;
import com.galvirex.constants.Uris;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.WorkPupwindow;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.utils.GlideImageLoader;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FindFragment extends TabFragment {

    /**
     * Set in initView, either to the instance the child fragment manager already holds in
     * frame_layout or to a newly added one, so a recreated view does not stack a second copy.
     */
    private StoreFragment storeFragment;
    private AppCompatTextView tvCollegeTitle;
    private AppCompatTextView tvStoreTitle;
    private AppCompatTextView tvDevelopmentHouse;
    private BannerView bannerView;
    private XBanner xbCollege;
    private XBanner xbStore;
    /**
     * Pages for the course carousel: each CollegeBean wraps at most three CollegeInfo items.
     * loadData clears and rebuilds it on each successful response.
     */
    private List<CollegeBean<CollegeInfo>> mList = new ArrayList<>();
    /**
     * Pages for the resource carousel, grouped three per page the same way as mList.
     */
    private List<CollegeBean<ResourInfo>> resList = new ArrayList<>();
    private RecyclerView rlRecyclerview;
    private CommonAdapter<FindBean.Consult> adapter;
    /**
     * Backing list passed to the consultant adapter. loadData clears and refills this same object,
     * so the adapter's reference stays valid and notifyDataSetChanged is enough to redraw.
     */
    private List<FindBean.Consult> consultList = new ArrayList<>();

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned view is handed back to the fragment host,
        // which attaches it.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        bannerView = view.findViewById(R.id.bannerView);
        xbCollege = view.findViewById(R.id.xb_college);
        xbStore = view.findViewById(R.id.xb_store);
        rlRecyclerview = view.findViewById(R.id.rl_recyclerview);
        // Every listener registered here is the fragment itself, so all of these taps arrive in
        // onClick below and are dispatched by view id.
        view.findViewById(R.id.tv_college_all).setOnClickListener(this);
        view.findViewById(R.id.tv_res_all).setOnClickListener(this);
        view.findViewById(R.id.tv_consult_all).setOnClickListener(this);
        view.findViewById(R.id.iv_menu).setOnClickListener(this);
        view.findViewById(R.id.et_search).setOnClickListener(this);
        tvCollegeTitle = view.findViewById(R.id.tv_college_title);
        tvStoreTitle = view.findViewById(R.id.tv_store_title);
        tvDevelopmentHouse = view.findViewById(R.id.tv_development_house);
        tvCollegeTitle.setOnClickListener(this);
        tvStoreTitle.setOnClickListener(this);
        tvDevelopmentHouse.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onRealViewCreated() {
        // The base setup runs first, then initView, which needs the views found in
        // onCreateRealView to be non-null.
        super.onRealViewCreated();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Each consultant row binds its tags, price, avatar, name, city, work years, a nested
        // title list and a level badge, and opens the consultant's link when tapped.
        adapter = new CommonAdapter<FindBean.Consult>(getActivity(), R.layout.item_find_consult, consultList) {
            @Override
            protected void convert(ViewHolder viewHolder, FindBean.Consult item, int position) {
                // Starts empty, so a consultant with no tags shows an empty tag line.
                String tagName = "";
                // 标签生成
                for (int i = 0; i < item.getTag().size(); i++) {
                    // Only the last tag is appended without a trailing comma, so tags A, B and C
                    // give "A,B,C" and a single tag A gives "A".
                    if (i == item.getTag().size() - 1) {
                        tagName += item.getTag().get(i).getName();
                    } else {
                        tagName += item.getTag().get(i).getName() + ",";
                    }
                }

                AppCompatImageView ivHead = viewHolder.getView(R.id.iv_head);
                RecyclerView mRecyclerView = viewHolder.getView(R.id.recycler_view);
                AppCompatImageView ivLevel = viewHolder.getView(R.id.iv_level);
                AppCompatTextView tvPrice = viewHolder.getView(R.id.tv_price);
                // A minimum price of zero shows the free label; any other value is shown after a
                // "￥" sign, in the form Java uses when it converts the number to text.
                if (item.getMin_price() == 0 || item.getMin_price() == 0) {
                    tvPrice.setText("免费");
                } else {
                    tvPrice.setText("￥" + item.getMin_price());
                }
                GlideImageLoader.create(ivHead).loadCircleImage(item.getLogo());


                String f_level = item.getFreework_level();
                viewHolder.setText(R.id.tv_name, item.getNickname())
                        .setText(R.id.tv_address, item.getCity_name())
                        .setText(R.id.tv_year, "工作年限 " + item.getWork_year())
                        .setText(R.id.tv_data, tagName);

                // A new nested adapter is built on every bind from this consultant's own list, and
                // each entry is shown with a "· " prefix.
                CommonAdapter mAdapter = new CommonAdapter<FindBean.TitleList>(getActivity(), R.layout.item_sale_list, item.getList()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, FindBean.TitleList item, int position) {
                        viewHolder.setText(R.id.tv_title_one, "· " + item.getName());
                    }
                };
                // Vertical scrolling is turned off so the nested list does not scroll by itself
                // inside the outer row.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
                // Starts at icon_f0. Levels "0" and "1" hide the badge, "2" to "6" show the
                // matching icon, and any other string hides it while level keeps icon_f0.
                int level = R.drawable.icon_f0;
                switch (f_level) {
                    case "0":
                        level = R.drawable.icon_f0;
                        ivLevel.setVisibility(View.GONE);
                        break;
                    case "1":
                        level = R.drawable.icon_f1;
                        ivLevel.setVisibility(View.GONE);
                        break;
                    case "2":
                        level = R.drawable.icon_f2;
                        ivLevel.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        level = R.drawable.icon_f3;
                        ivLevel.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        level = R.drawable.icon_f4;
                        ivLevel.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        level = R.drawable.icon_f5;
                        ivLevel.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        level = R.drawable.icon_f6;
                        ivLevel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ivLevel.setVisibility(View.GONE);

                }

                // The icon is loaded even when the badge is hidden, so a row that is recycled and
                // later shown already has the right image.
                GlideImageLoader.create(ivLevel).loadLocalImage(level, 0);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is the consultant bound in this call, so each row's listener opens
                        // its own link.
                        WebActivity.startActivity(getContext(), item.getLink(), null, false, false);
                    }
                });

            }
        };
        // The outer consultant list also does not scroll by itself; it lays out all rows at full
        // height.
        rlRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The list is empty until loadData refills consultList and calls notifyDataSetChanged.
        rlRecyclerview.setAdapter(adapter);

        // The child fragment is added only when the child fragment manager does not already hold one.
        if (getChildFragmentManager().findFragmentById(R.id.frame_layout) instanceof StoreFragment) {
            storeFragment = (StoreFragment) getChildFragmentManager().findFragmentById(R.id.frame_layout);
        } else {
            storeFragment = new StoreFragment();
            getChildFragmentManager().beginTransaction().add(R.id.frame_layout, storeFragment).show(storeFragment).commit();
        }
    }

    /**
     * Gives the resource carousel its pages. Each page is inflated from x_college, and the
     * loadImage callback fills that page's RecyclerView with the items from getXBannerUrl.
     */
    private void setRes(List<CollegeBean<ResourInfo>> mList) {
        xbStore.setBannerData(R.layout.x_college, mList);
        xbStore.loadImage((banner, model, view, position) -> {
            // The model is one of the CollegeBean elements passed to setBannerData just above, so
            // this unchecked cast matches that list.
            CollegeBean<ResourInfo> collegeBean = (CollegeBean<ResourInfo>) model;
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
            CommonAdapter<ResourInfo> mAdapter = new CommonAdapter<ResourInfo>(getActivity(), R.layout.item_resour, collegeBean.getXBannerUrl()) {
                @Override
                protected void convert(ViewHolder viewHolder, ResourInfo item, int position) {
                    AppCompatImageView ivHead = viewHolder.getView(R.id.iv_head);
                    AppCompatTextView tvPrice = viewHolder.getView(R.id.tv_price);
                    // A null, empty, "0", "0.0" or "0.00" price string shows the free label. Any
                    // other string is shown as received after "￥": "12.5" gives "￥12.5", and
                    // "0.000" gives "￥0.000".
                    if (TextUtils.isEmpty(item.getPrice()) || item.getPrice().equals("0") || item.getPrice().equals("0.0") || item.getPrice().equals("0.00")) {
                        tvPrice.setText("免费");
                    } else {
                        tvPrice.setText("￥" + item.getPrice());
                    }
                    viewHolder.setText(R.id.tv_title, item.getTitle());
                    // R.drawable.bg_fff2f2f2f is passed alongside the image URL to the loader.
                    GlideImageLoader.create(ivHead).loadRoundImage(item.getImage_list(), R.drawable.bg_fff2f2f2f);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), item.getLink(), null, false, false);
                        }
                    });

                }
            };
            // The page list does not scroll by itself, so all of a page's items (at most three)
            // are laid out in full.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        });
    }

    /**
     * Same page binding as setRes, but for courses: each page's RecyclerView lists CollegeInfo
     * items with price, title, description and a rounded image.
     */
    private void setXbCollege(List<CollegeBean<CollegeInfo>> mList) {
        xbCollege.setBannerData(R.layout.x_college, mList);
        xbCollege.loadImage((banner, model, view, position) -> {
            CollegeBean<CollegeInfo> collegeBean = (CollegeBean<CollegeInfo>) model;
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
            CommonAdapter<CollegeInfo> mAdapter = new CommonAdapter<CollegeInfo>(getActivity(), R.layout.item_college, collegeBean.getXBannerUrl()) {
                @Override
                protected void convert(ViewHolder viewHolder, CollegeInfo item, int position) {
                    AppCompatTextView tvMoney = viewHolder.getView(R.id.tv_money);
                    // Uses the same price rule as resources: null, empty, "0", "0.0" and "0.00"
                    // show the free label, and anything else is prefixed with "￥".
                    if (TextUtils.isEmpty(item.getPrice()) || item.getPrice().equals("0") || item.getPrice().equals("0.0") || item.getPrice().equals("0.00")) {
                        tvMoney.setText("免费");
                    } else {
                        tvMoney.setText("￥" + item.getPrice());
                    }
                    AppCompatImageView ivHead = viewHolder.getView(R.id.iv_head);
                    viewHolder.setText(R.id.tv_title, item.getTitle())
                            .setText(R.id.tv_data, item.getDesc());
                    GlideImageLoader.create(ivHead).loadRoundImage(item.getImg(), R.drawable.bg_fff2f2f2f);

                    // Each course item opens its own link in WebActivity.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), item.getLink(), null, false, false);
                        }
                    });
                }
            };
            // Scrolling is off here too, for the same reason as in the resource pages.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        });

    }


    /**
     * 设置banner播放
     *
     * @param mList
     */
    private void setBanner(List<FindBean.Flash> mList) {
        bannerView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        // The method reference supplies the page holder, and mList here is the flash list passed
        // in, not the course-page field of the same name.
        bannerView.refresh(this::createBanerHolder, mList);
    }


    // 创建Banner holder
    private Object createBanerHolder() {
        // createView inflates one banner page with no parent, and convert binds that page's image
        // and tap action to the Flash item at that position.
        return new Holder<FindBean.Flash>() {
            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_banner, null);
            }

            @Override
            public void convert(Context context, View view, int i, FindBean.Flash item) {
                ImageView imageView = view.findViewById(R.id.item_user_banner_iv);
                // Each banner image is fixed at 120 dp, converted to pixels by DisplayUtil, before
                // the image loads.
                imageView.getLayoutParams().height = DisplayUtil.dip2px(getActivity(), 120);
                GlideImageLoader.create(imageView).loadRoundImage(item.getImg(), R.drawable.bg_fff2f2f2f);
                imageView.setOnClickListener((v) -> {
                    // An http or https URL that contains "galvirex" anywhere in the string opens in
                    // the in-app WebActivity. Any other URL goes to the system as ACTION_VIEW.
                    // That route does nothing if no app handles the URI, and a
                    // null URL throws on contains().
                    if ((item.getUrl().contains("http://") || item.getUrl().contains("https://")) && item.getUrl().contains("galvirex")) {
                        WebActivity.startActivity(getContext(), item.getUrl(), null, false, false);
                    } else {
                        Uri uri = Uri.parse(item.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this URI.
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void lazyFetchData() {
        // The network load runs only when the base class triggers this lazy hook, not when the
        // view is created.
        loadData();
    }

    private void loadData() {
        // The loading view is shown before the request; the success and failure callbacks below
        // both hide the progress dialog once they run.
        showLoadView();
        ApiV2.getService().getFind(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<FindBean>>() {
                    @Override
                    public void success(BaseResulty<FindBean> resulty, Response response) {
                        super.success(resulty, response);
                        // After the fragment is destroyed, the response is dropped so no view is
                        // touched.
                        if (isDestroy) return;
                        hideProgressDialog();
                        // When the result is not a success, only the progress is hidden and the
                        // previous banner, pages and consultants stay on screen.
                        if (resulty.isSuccess()) {
                            FindBean findBean = resulty.getData();
                            List<FindBean.Flash> flashList = findBean.getFlash();
                            List<CollegeInfo> mLearnList = findBean.getLearn();
                            List<ResourInfo> mWorkList = findBean.getWorks();
                            List<FindBean.Consult> mConsultList = findBean.getConsult();
                            setBanner(flashList);
                            // All three lists are cleared before they are refilled, so a repeated
                            // load replaces old entries instead of appending duplicates.
                            mList.clear();
                            resList.clear();
                            consultList.clear();
                            consultList.addAll(mConsultList);
                            // One to three courses make a single page, more than three are split
                            // into pages of three, and an empty list makes no pages.
                            if (mLearnList.size() <= 3 && mLearnList.size() > 0) {
                                CollegeBean<CollegeInfo> mCollegeBean = new CollegeBean<>(mLearnList);
                                mList.add(mCollegeBean);
                                setXbCollege(mList);
                            } else if (mLearnList.size() > 3) {
                                // For example, 7 courses give a = 2 full pages and b = 1 left
                                // over, so the pages cover indices 0 to 2, 3 to 5, and 6.
                                int a = mLearnList.size() / 3;
                                int b = mLearnList.size() % 3;
                                for (int i = 0; i < a; i++) {
                                    List<CollegeInfo> mLearns = new ArrayList<>();
                                    // The subList view is copied into a new ArrayList, so each
                                    // page owns its items apart from the response list.
                                    mLearns.addAll(mLearnList.subList(i * 3, (i * 3) + 3));
                                    CollegeBean<CollegeInfo> mCollegeBean = new CollegeBean<>(mLearns);
                                    mList.add(mCollegeBean);
                                }
                                if (b > 0) {
                                    List<CollegeInfo> mLearns = new ArrayList<>();
                                    // The remainder runs from size - b to the end, which is the
                                    // index right after the last full page (a * 3).
                                    mLearns.addAll(mLearnList.subList(mLearnList.size() - b, mLearnList.size()));
                                    CollegeBean<CollegeInfo> mCollegeBean = new CollegeBean<>(mLearns);
                                    mList.add(mCollegeBean);
                                }
                                setXbCollege(mList);

                            }
                            // Resources are grouped with the same rule as courses; the pages are
                            // pushed to the carousel once, by setRes below.
                            if (mWorkList.size() <= 3 && mWorkList.size() > 0) {
                                CollegeBean<ResourInfo> mWorks = new CollegeBean<>(mWorkList);
                                resList.add(mWorks);
                            } else if (mWorkList.size() > 3) {
                                int a = mWorkList.size() / 3;
                                int b = mWorkList.size() % 3;
                                for (int i = 0; i < a; i++) {
                                    List<ResourInfo> works = new ArrayList<>();
                                    works.addAll(mWorkList.subList(i * 3, (i * 3) + 3));
                                    CollegeBean<ResourInfo> mWorks = new CollegeBean<>(works);
                                    resList.add(mWorks);
                                }
                                if (b > 0) {
                                    List<ResourInfo> mWorks = new ArrayList<>();
                                    mWorks.addAll(mWorkList.subList(mWorkList.size() - b, mWorkList.size()));
                                    CollegeBean<ResourInfo> collegeBean = new CollegeBean<>(mWorks);
                                    resList.add(collegeBean);
                                }
                            }
                            // Both carousels get their rebuilt page lists, and the consultant list
                            // redraws from the refilled consultList.
                            setXbCollege(mList);
                            setRes(resList);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only the progress is hidden, and the lists keep whatever the
                        // last successful load put in them.
                        super.failure(error);
                        if (isDestroy) return;
                        hideProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches by the ids wired in onCreateRealView: the solutions page, the three "all"
        // list screens, the popup menu, or global search across all types.
        switch (v.getId()) {
            case R.id.tv_development_house:
                WebActivity.startActivity(requireContext(), Uris.SOLUTIONS, null, false);
                break;
            case R.id.tv_consult_all:
                startActivity(new Intent(getActivity(), ConsultActivity.class));
                break;
            case R.id.tv_college_all:
                startActivity(new Intent(getActivity(), InnCollegeActivity.class));
                break;
            case R.id.tv_res_all:
                startActivity(new Intent(getActivity(), ResourActivity.class));
                break;
            case R.id.iv_menu:
                showPopw(v);
                break;
            case R.id.et_search:
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
                break;
        }
    }

    /**
     * Shows a popup menu below the anchor; each of the four choices starts its own activity.
     */
    private void showPopw(View anchor) {
        WorkPupwindow popwindow = new WorkPupwindow(getActivity(), new WorkPupwindow.SelecterListener() {
            @Override
            public void resource() {
                startActivity(new Intent(getActivity(), ResourActivity.class));
            }

            @Override
            public void skill() {
                startActivity(new Intent(getActivity(), SkillActivity.class));
            }

            @Override
            public void consult() {
                startActivity(new Intent(getActivity(), ConsultActivity.class));
            }

            @Override
            public void task() {
                startActivity(new Intent(getActivity(), TaskActivity.class));
            }
        });
        // The popup is given a third of the display width.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3;
        popwindow.setWidth(width);
        View ww = popwindow.getView();
        // Measuring with zero specs (unspecified size) gives the content view's natural width
        // before the popup is shown.
        ww.measure(0, 0);
        // The x offset is the anchor width minus the popup width, which lines up their right
        // edges. For example, a 48 px anchor and a 360 px popup give -312.
        int measuredWidth = -(ww.getMeasuredWidth() - anchor.getWidth());
        popwindow.initView();
        popwindow.setBackgroundDrawable(null);
        popwindow.setFocusable(true);
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(true);
        // The popup is shifted a further 20 px right and 20 px down from that aligned position, so
        // the example above shows at x offset -292.
        popwindow.showAsDropDown(anchor, measuredWidth + 20, 20);
    }
}
