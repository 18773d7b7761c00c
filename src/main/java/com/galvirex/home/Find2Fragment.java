/*
 * Builds a discovery screen from one network response. onCreateView wires the click targets and
 * calls initView, which creates the consult list adapter and embeds a StoreFragment child;
 * onViewCreated then calls loadData. loadData fetches a FindBean and feeds four parts from it: a
 * top image banner (setBanner), college and resource carousels cut into three-item pages
 * (setXbCollege, setRes), and the consult list through the shared consultList. The adapter must
 * exist before the response arrives, which the onCreateView-then-onViewCreated order ensures. Taps
 * open activities, WebActivity pages, system intents or a popup menu.
 */
package com.galvirex.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galvirex.base.BaseFragment;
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
import com.galvirex.utils.GlideImageLoader;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * setOnClickListener(this) compiles only because BaseFragment supplies the View.OnClickListener
 * side; this class overrides onClick to route the ids.
 */
public class Find2Fragment extends BaseFragment {

    private AppCompatTextView tvCollegeTitle;
    private RecyclerView rlRecyclerview;
    private XBanner xbCollege, xbStore;
    private AppCompatTextView tvStoreTitle;
    /**
     * College carousel pages. Each CollegeBean wraps up to three learn entries, and the list is
     * cleared and rebuilt on every successful load.
     */
    private List<CollegeBean<CollegeInfo>> mList = new ArrayList<>();
    /**
     * Resource carousel pages, paged from the works entries the same way as mList.
     */
    private List<CollegeBean<ResourInfo>> resList = new ArrayList<>();
    /**
     * Created in initView over consultList; loadData calls notifyDataSetChanged on it, so it must
     * be non-null before a response arrives.
     */
    private CommonAdapter<FindBean.Consult> adapter;
    private StoreFragment storeFragment;
    /**
     * The same instance is handed to the adapter, so loadData changes it in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<FindBean.Consult> consultList = new ArrayList<>();
    private BannerView bannerView;
    private AppCompatTextView tvDevelopmentHouse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_find2, container, false);
        bannerView = root.findViewById(R.id.bannerView);
        xbCollege = (XBanner) root.findViewById(R.id.xb_college);
        xbStore = (XBanner) root.findViewById(R.id.xb_store);
        rlRecyclerview = (RecyclerView) root.findViewById(R.id.rl_recyclerview);
        // Each of these ids is dispatched by the switch in onClick below.
        root.findViewById(R.id.tv_college_all).setOnClickListener(this);
        root.findViewById(R.id.tv_res_all).setOnClickListener(this);
        root.findViewById(R.id.tv_consult_all).setOnClickListener(this);
        root.findViewById(R.id.iv_menu).setOnClickListener(this);
        root.findViewById(R.id.et_search).setOnClickListener(this);
        tvCollegeTitle = root.findViewById(R.id.tv_college_title);
        tvStoreTitle = root.findViewById(R.id.tv_store_title);
        tvDevelopmentHouse = root.findViewById(R.id.tv_development_house);
        tvCollegeTitle.setOnClickListener(this);
        tvStoreTitle.setOnClickListener(this);
        tvDevelopmentHouse.setOnClickListener(this);
        // Runs after the lookups above because initView uses rlRecyclerview.
        initView();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only once the view exists, so the callback can reach the banners and
        // the adapter.
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();

        // Binds one consultant row: joined tags, price, round avatar, level badge and a nested
        // list of titles.
        adapter = new CommonAdapter<FindBean.Consult>(getActivity(), R.layout.item_find_consult, consultList) {
            @Override
            protected void convert(ViewHolder holder, FindBean.Consult s, int position) {


                // Joins tag names with commas and no trailing comma, e.g. tags A, B, C give
                // "A,B,C"; an empty tag list leaves the text empty.
                String tag = "";
                for (int i = 0; i < s.getTag().size(); i++) {
                    if (i == s.getTag().size() - 1) {
                        tag += s.getTag().get(i).getName();
                    } else {
                        tag += s.getTag().get(i).getName() + ",";
                    }
                }

                final AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                final AppCompatImageView ivLeve = holder.getView(R.id.iv_level);
                final AppCompatTextView tv_price = holder.getView(R.id.tv_price);

                // A zero minimum price shows the free label; otherwise the yuan sign is joined
                // with the value as Java string concatenation renders it, e.g. 50 gives "￥50".
                if (s.getMin_price() == 0 || s.getMin_price() == 0) {
                    tv_price.setText("免费");
                } else {
                    tv_price.setText("￥" + s.getMin_price());
                }

                GlideImageLoader.create(ivHead).loadCircleImage(s.getLogo());
                String level = s.getFreework_level();


                holder.setText(R.id.tv_name, s.getNickname())
                        .setText(R.id.tv_address, s.getCity_name())
                        .setText(R.id.tv_year, "工作年限 " + s.getWork_year())
                        .setText(R.id.tv_data, tag);
                // A fresh nested adapter is built on every bind, and each entry of the row's list
                // is shown prefixed with "· ".
                CommonAdapter commonAdapter = new CommonAdapter<FindBean.TitleList>(getActivity(), R.layout.item_sale_list, s.getList()) {
                    @Override
                    protected void convert(ViewHolder vh, FindBean.TitleList ss, int position) {

                        vh.setText(R.id.tv_title_one, "· " + ss.getName());


                    }
                };

                // The nested list reports that it cannot scroll vertically, so it never scrolls on
                // its own.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                recyclerView.setAdapter(commonAdapter);

                // Maps the level string to a badge drawable; "0" and any unknown value both fall
                // back to icon_f0. A null level throws NullPointerException, as a String switch
                // does in Java.
                int myLevel;
                switch (level) {

                    case "1":
                        myLevel = R.drawable.icon_f1;
                        break;
                    case "2":
                        myLevel = R.drawable.icon_f2;
                        break;
                    case "3":
                        myLevel = R.drawable.icon_f3;
                        break;
                    case "4":
                        myLevel = R.drawable.icon_f4;
                        break;
                    case "5":
                        myLevel = R.drawable.icon_f5;
                        break;
                    case "6":
                        myLevel = R.drawable.icon_f6;
                        break;
                    case "0":
                        myLevel = R.drawable.icon_f0;
                        break;
                    default:
                        myLevel = R.drawable.icon_f0;
                        break;
                }
                // The badge is visible only for levels "2" to "6". For example, "3" shows icon_f3,
                // while "1" loads icon_f1 but keeps it hidden.
                switch (level) {

                    case "0":
                        ivLeve.setVisibility(View.GONE);
                        break;
                    case "1":
                        ivLeve.setVisibility(View.GONE);
                        break;
                    case "2":
                        ivLeve.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        ivLeve.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        ivLeve.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        ivLeve.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        ivLeve.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ivLeve.setVisibility(View.GONE);
                }


                // The drawable is loaded even when the badge is hidden, so a recycled row already
                // holds the right image if it becomes visible.
                GlideImageLoader.create(ivLeve).loadLocalImage(myLevel, 0);


                // Tapping the row opens the consultant's link inside WebActivity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(getContext(), s.getLink(), null, false, false);
                    }
                });


            }
        };

        // The outer list also reports no vertical scrolling.
        rlRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });


        // The adapter stays empty until loadData fills consultList.
        rlRecyclerview.setAdapter(adapter);
        // StoreFragment is added through the child fragment manager, so its lifecycle follows this
        // fragment. An instance already held in the container is reused rather than added again.
        storeFragment = (StoreFragment) getChildFragmentManager().findFragmentById(R.id.frame_layout);
        if (storeFragment == null) {
            storeFragment = new StoreFragment();
            getChildFragmentManager().
                    beginTransaction().
                    add(R.id.frame_layout, storeFragment).
                    show(storeFragment).
                    commit();
        }
    }


    /**
     * Fills the resource carousel. Each page inflates x_college, and the loadImage callback fills
     * that page's inner RecyclerView with its up to three ResourInfo items.
     */
    private void setRes(List<CollegeBean<ResourInfo>> res) {

        xbStore.setBannerData(R.layout.x_college, res);
        xbStore.loadImage((banner, model, view, position) -> {

            // Raw cast of the page model; its getXBannerUrl list is used as the item data for the
            // page's adapter.
            CollegeBean s = (CollegeBean) model;
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

            // A new adapter is created each time the carousel binds a page.
            CommonAdapter adapter = new CommonAdapter<ResourInfo>(getActivity(), R.layout.item_resour, s.getXBannerUrl()) {
                @Override
                protected void convert(ViewHolder holder, final ResourInfo resourInfo, int position) {

                    final AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                    final AppCompatTextView tv_price = holder.getView(R.id.tv_price);


                    // Empty or null text, "0", "0.0" and "0.00" show the free label
                    // (TextUtils.isEmpty treats null as empty). Any other text is shown after the
                    // yuan sign, e.g. "0.000" gives "￥0.000".
                    if (TextUtils.isEmpty(resourInfo.getPrice()) || resourInfo.getPrice().equals("0") || resourInfo.getPrice().equals("0.0") || resourInfo.getPrice().equals("0.00")) {
                        tv_price.setText("免费");
                    } else {
                        tv_price.setText("￥" + resourInfo.getPrice());
                    }

                    holder.setText(R.id.tv_title, resourInfo.getTitle());

                    // Round-corner image with a grey drawable while the image loads.
                    GlideImageLoader.create(ivHead)
                            .loadRoundImage(resourInfo.getImage_list(), R.drawable.bg_fff2f2f2f);


                    // Tapping a resource opens its link inside WebActivity.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), resourInfo.getLink(), null, false, false);
                        }
                    });
                }
            };

            // Reports no vertical scrolling, as the consult lists do.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            });
            recyclerView.setAdapter(adapter);
        });
    }


    /**
     * Same paging scheme as setRes, but with item_college rows that also show the description and
     * read the price into tv_money.
     */
    private void setXbCollege(List<CollegeBean<CollegeInfo>> collegeList) {
        xbCollege.setBannerData(R.layout.x_college, collegeList);
        xbCollege.loadImage((banner, model, view, position) -> {

            CollegeBean s = (CollegeBean) model;

            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            CommonAdapter adapter = new CommonAdapter<CollegeInfo>(getActivity(), R.layout.item_college, s.getXBannerUrl()) {
                @Override
                protected void convert(ViewHolder holder, final CollegeInfo collegeInfo, int position) {


                    AppCompatTextView tv_price = holder.getView(R.id.tv_money);

                    // Same free-price rule as the resource rows: empty, null, "0", "0.0" and
                    // "0.00" count as free.
                    if (TextUtils.isEmpty(collegeInfo.getPrice()) || collegeInfo.getPrice().equals("0") || collegeInfo.getPrice().equals("0.0") || collegeInfo.getPrice().equals("0.00")) {
                        tv_price.setText("免费");
                    } else {
                        tv_price.setText("￥" + collegeInfo.getPrice());
                    }


                    final AppCompatImageView ivHead = holder.getView(R.id.iv_head);

                    holder.setText(R.id.tv_title, collegeInfo.getTitle())
                            .setText(R.id.tv_data, collegeInfo.getDesc());

                    // Rounded course image, using the same grey drawable while it loads.
                    GlideImageLoader.create(ivHead)
                            .loadRoundImage(collegeInfo.getImg(), R.drawable.bg_fff2f2f2f);

                    // Tapping a course opens its link inside WebActivity.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startActivity(getContext(), collegeInfo.getLink(), null, false, false);
                        }
                    });
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);

        });


    }

    /**
     * Sets the two indicator drawables and rebuilds the banner pages from the list, using
     * createBanerHolder as the holder factory.
     */
    private void setBanner(List<FindBean.Flash> banner) {
        bannerView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        bannerView.refresh(this::createBanerHolder, banner);
    }


    /**
     * Returns a Holder that inflates one item_user_banner view per page and binds its image and
     * tap routing.
     */
    private Object createBanerHolder() {
        return new Holder<FindBean.Flash>() {
            @Override
            public View createView(Context context) {

                // Inflated without a parent; the banner attaches the view itself.
                View main = View.inflate(context, R.layout.item_user_banner, null);
                return main;
            }

            @Override
            public void convert(Context context, View view, int pos, FindBean.Flash model) {
                ImageView homeBannerIv = view.findViewById(R.id.item_user_banner_iv);

                // Rounded banner image with the grey drawable while it loads.
                GlideImageLoader.create(homeBannerIv).loadRoundImage(model.getImg(), R.drawable.bg_fff2f2f2f);

                homeBannerIv.setOnClickListener(v -> {
                    // Links are routed with contains checks, not a scheme check. An http(s) link
                    // that contains "galvirex" opens in WebActivity. Every other value, including
                    // non-http ones, goes to an ACTION_VIEW intent for the system to resolve.
                    if (model.getUrl().contains("http://") || model.getUrl().contains("https://")) {
                        // Only http(s) links containing "galvirex" stay inside the app.
                        if (model.getUrl().contains("galvirex")) {
                            WebActivity.startActivity(getContext(), model.getUrl(), null, false, false);
                        } else {
                            // Other http(s) links are handed to the system through ACTION_VIEW.
                            Uri uri = Uri.parse(model.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getContext().startActivity(intent);
                        }

                    } else {
                        // Non-http values, such as a custom-scheme URI, are parsed the same way
                        // and given to any app that handles them.
                        Uri uri = Uri.parse(model.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Nothing can open this link, so the tap is ignored.
                        }
                    }

                });
            }
        };
    }

    /**
     * Sends one getFind request with the parameters RequestBuilder builds by default. Both
     * callbacks return early once isDestroy is set, so a late response never touches a destroyed
     * view.
     */
    private void loadData() {

        ApiV2.getService()
                .getFind(
                        new RequestBuilder().build()
                )
                .enqueue(new ApiV2.BaseCallback<BaseResulty<FindBean>>() {
                    @Override
                    public void success(BaseResulty<FindBean> findMainBeanBaseResulty, Response response) {
                        // The base handling runs before the destroy check.
                        super.success(findMainBeanBaseResulty, response);
                        if (isDestroy) return;

                        // A non-success result changes nothing, so the screen keeps what it
                        // already shows.
                        if (findMainBeanBaseResulty.isSuccess()) {
                            FindBean findBean = findMainBeanBaseResulty.getData();


                            List<FindBean.Flash> banner = findBean.getFlash();
                            // Despite the local's name, this holds the learn entries that feed the
                            // college carousel; works feeds the resource carousel.
                            List flash = findBean.getLearn();
                            List works = findBean.getWorks();
                            List<FindBean.Consult> consult = findBean.getConsult();
                            setBanner(banner);

                            // All three lists are cleared before refilling, so a repeated load
                            // does not add duplicate pages or rows.
                            mList.clear();
                            resList.clear();
                            consultList.clear();
                            // A null consult list would make addAll throw.
                            consultList.addAll(consult);

                            // Banner pages hold up to three items each

                            if (flash.size() <= 3 && flash.size() > 0) {

                                // One to three entries make a single page.
                                CollegeBean collegeBean = new CollegeBean(flash);
                                mList.add(collegeBean);
                                setXbCollege(mList);
                            } else if (flash.size() > 3) {

                                // Full pages come first, then one page for any remainder. For 8
                                // entries, num is 2 (entries 0–2 and 3–5) and numArray is 2, so
                                // the last page is subList(6, 8). For 9 entries there are three
                                // full pages and no remainder page.
                                int num = flash.size() / 3;
                                int numArray = flash.size() % 3;

                                for (int i = 0; i < num; i++) {

                                    List list = new ArrayList<>();

                                    // subList is only a view, so its items are copied into a new
                                    // list that each page owns.
                                    list.addAll(flash.subList(i * 3, 3 + (i * 3)));
                                    CollegeBean collegeBean = new CollegeBean(list);
                                    mList.add(collegeBean);
                                }

                                if (numArray > 0) {

                                    List list = new ArrayList<>();

                                    // The remainder page takes the last numArray entries, which
                                    // are exactly the entries the full pages did not cover.
                                    list.addAll(flash.subList(flash.size() - numArray, flash.size()));
                                    CollegeBean collegeBean = new CollegeBean(list);
                                    mList.add(collegeBean);
                                }

                                setXbCollege(mList);


                            }

                            // Works entries are paged exactly like the learn entries, but the
                            // carousel is filled only once, at setRes below.
                            if (works.size() <= 3 && works.size() > 0) {

                                CollegeBean collegeBean = new CollegeBean(works);
                                resList.add(collegeBean);

                            } else if (works.size() > 3) {

                                int num = works.size() / 3;
                                int numArray = works.size() % 3;

                                for (int i = 0; i < num; i++) {

                                    List list = new ArrayList<>();

                                    list.addAll(works.subList(i * 3, 3 + (i * 3)));
                                    CollegeBean collegeBean = new CollegeBean(list);
                                    resList.add(collegeBean);
                                }

                                if (numArray > 0) {

                                    List list = new ArrayList<>();

                                    list.addAll(works.subList(works.size() - numArray, works.size()));
                                    CollegeBean collegeBean = new CollegeBean(list);
                                    resList.add(collegeBean);
                                }


                            }


                            // Runs for every successful response, so an empty learn list still
                            // leaves the college carousel with no pages.
                            setXbCollege(mList);
                            // Likewise, an empty works list leaves the resource carousel with no
                            // pages.
                            setRes(resList);

                            // Rebinds the consult rows from the refilled consultList.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // After the base failure handling nothing else happens; the prior content
                        // stays on screen.
                        if (isDestroy) return;

                    }
                });


    }

    /**
     * BaseFragment's onClick runs first; then each registered id opens its target.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_college_all:
                startActivity(new Intent(getActivity(), InnCollegeActivity.class));

                break;
            case R.id.tv_res_all:
                startActivity(new Intent(getActivity(), ResourActivity.class));

                break;
            case R.id.tv_consult_all:
                startActivity(new Intent(getActivity(), ConsultActivity.class));

                break;
            case R.id.et_search:
                // The search field opens the global search with every search type.
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);

                break;
            case R.id.tv_development_house:
                // Opens the solutions page in WebActivity through its four-argument overload.
                WebActivity.startActivity(requireContext(), Uris.SOLUTIONS, null, false);

                break;

            case R.id.iv_menu:
                // The menu icon opens the popup menu anchored to itself.
                showPopw(v);


                break;
            default:
                break;
        }
    }


    /**
     * Builds a WorkPupwindow whose four callbacks each open an activity, sets its width to a third
     * of the display and shows it as a dropdown under the tapped view.
     */
    private void showPopw(View v) {

        WorkPupwindow imgPw = new WorkPupwindow(getActivity(), new WorkPupwindow.SelecterListener() {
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

        // For a 1080-pixel-wide display, the popup width is 360.
        imgPw.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
        View itemView = imgPw.getView();
        // A measure spec of 0 means UNSPECIFIED with size 0, so the content view reports its
        // natural width before it is shown.
        itemView.measure(0, 0);
        // Lines the popup's right edge up with the anchor's right edge, e.g. content 300 wide and
        // anchor 48 give -252.
        int offsetX = -(itemView.getMeasuredWidth() - v.getWidth());
        imgPw.initView();


        imgPw.setBackgroundDrawable(null);
        imgPw.setFocusable(true);
        imgPw.setTouchable(true);
        imgPw.setOutsideTouchable(true);
        // Shown 20 pixels right of and 20 pixels below the computed position.
        imgPw.showAsDropDown(v, offsetX + 20, 20);
    }


}
