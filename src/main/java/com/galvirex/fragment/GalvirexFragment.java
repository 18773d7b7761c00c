/*
 * Shows a paged, filterable list of programmer users and keeps the filter state that every list
 * request is built from. Filter fields such as city_op, industry_id, sort and verified are changed
 * by the dropdown popups, by the search box placed in the action bar, and by EventBus events that
 * handleEvent takes while the fragment is resumed; each change ends in user_list, which resets the
 * adapter to page 1 and fetches through either newApiCall or a pair of RxJava requests. Both paths
 * hand a UserList to success, which filters it, fills the adapter, sets moreData for onLoad and
 * shows the empty view. Mode flags set through the public setters are read in onCreate and
 * initView, so they shape the tracking event and the first load only when set before those run.
 * Location events are reported to the server for logged-in users and supply the coordinates used
 * in near mode.
 */
package com.galvirex.fragment;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.cjoe.utils.IntentUtil;
import com.caltabex.event.EventUtils;
import com.caltabex.helper.RouterHelper;
import com.fast.library.database.CollectionUtil;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.HireThroughActivity;
import com.galvirex.adapter.GalvirexAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.base.RefreshBaseLazyFragment;
import com.galvirex.cloud.ui.GalvirexCloudWebActivity;
import com.galvirex.dailog.ProtocolDialog;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.CityDataHelper;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.UserPref;
import com.galvirex.home.developers.DevelopersTabFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.model.UserInfo;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.Industry;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.DeveloperCertType;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserListRequest;
import com.galvirex.netv2.result.UserList;
import com.galvirex.pupwindow.AllFilterPupWindow;
import com.galvirex.pupwindow.NewCityPupWindow;
import com.galvirex.pupwindow.ProgrammerSelectorPopupWindow;
import com.galvirex.pupwindow.ProgrammerSortSelectorPopupWindow;
import com.galvirex.qrcode.CaptureBridgeActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.CoolPublicMethod;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.LocationUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.StringUtil;
import com.galvirex.utils.UIUtil;
import com.galvirex.view.LoadMoreListView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class GalvirexFragment extends RefreshBaseLazyFragment implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, NewCityPupWindow.OnSelecterListener, AllFilterPupWindow.OnMultiSelecterListener, PopupWindow.OnDismissListener {

    private static final int REQUEST_CODE_FOR_QR_SCAN = 1000;
    private GalvirexAdapter mAdapter;
    private LoadMoreListView mListView;
    /**
     * Filter state sent with list requests; the popups, handleEvent and the sort delegate write
     * these, and getRequest and newApiCall read them.
     */
    private String city_op = "";
    private String occupation_op = "";
    private String direction_op = "";
    private String type = "";
    private String industry_id = "";
    private String sort = "";
    /**
     * 0 means no verification filter; newApiCall sends the key only when it is above 0, and
     * getRequest may replace it with a fixed list for the yun, full-work or expert modes.
     */
    private int verified = 0;
    /**
     * 1 asks for VIP members only; setSetVipType seeds it, and handleEvent resets it to that seed
     * when the filter event carries no certification type.
     */
    private int person_vip_status = 0;
    private boolean isNewApi;
    private boolean setAllworkType;
    private boolean setViewAllworkType;
    private boolean setYunVerified;
    private boolean setNearType;
    private String keyword = "";
    private EditText et_keywords;
    /**
     * Set by success from the server's total and page count; onLoad fetches the next page only
     * while it is true.
     */
    private boolean moreData = false;
    /**
     * Last location seen, seeded from the application in initView; onLocationChanged compares
     * against it and getRequest takes near-mode coordinates from it.
     */
    private AMapLocation lastLocation;
    private boolean setVipType;
    private boolean setExpertType;
    /**
     * City chosen in NewCityPupWindow, passed back to that window when it reopens and posted to
     * the event bus when it closes.
     */
    City selectCity;

    /**
     * Each dropdown label gets a stored listener so it can be removed while its popup is open and
     * put back after the popup closes.
     */
    private View.OnClickListener mOnClickTvLocationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseLocation();
        }
    };

    private View.OnClickListener mOnClickTvDirectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseDirection();
        }
    };

    private View.OnClickListener mOnClickTvIndustryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseIndustry();
        }
    };

    private View.OnClickListener mOnClickTvSortListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseSortType();
        }
    };
    /**
     * Read once in initView to show or hide chooserLl; setting it later has no effect on an
     * already built view.
     */
    private boolean showChooseTab = false;

    /**
     * Callback that nearToOther uses to move to another page when the near list is empty; its
     * presence also selects the near tracking event in onCreate.
     */
    public interface ToOtherPage {
        void toOtherPage();
    }

    ToOtherPage toOtherPage;
    /**
     * Set true in both initView and onRealViewCreated; lazyLoad does nothing until it is true.
     */
    protected boolean isPrepared;
    private AllFilterPupWindow allFilterPupWindow;
    boolean newestUser = false;
    private boolean listRecommend;
    private List<BaseFragment> fragments = new ArrayList<>();

    protected boolean isVisible;
    /**
     * 标志位，标志已经加载过一次数据
     */
    protected boolean mHasLoadedOnce;

    /**
     * Tracks exactly one entry event, checking the flags in a fixed order so the first match wins:
     * recommend, then near (a ToOtherPage callback is set), latest, full-work, expert, VIP, and
     * all otherwise. For example, a fragment with both newestUser and setExpertType true tracks
     * only the latest event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listRecommend) {
            Tracker.trackEvent("home-programmer-recommend");
        } else if (toOtherPage != null) {
            Tracker.trackEvent("home-programmer-near");
        } else if (newestUser) {
            Tracker.trackEvent("home-programmer-latest");
        } else if (setViewAllworkType) {
            Tracker.trackEvent("home-programmer-fullwork");
        } else if (setExpertType) {
            Tracker.trackEvent("home-programmer-expert");
        } else if (person_vip_status == 1) {
            Tracker.trackEvent("home-programmer-vip");
        } else {
            Tracker.trackEvent("home-programmer-all");
        }
        // The keyword is taken from the first non-empty source: the "KeyWord" argument, then the
        // intent's "keyword" extra, then its "KEYWORD" extra. With no argument, an empty "keyword"
        // and "KEYWORD" set to "java", keyword becomes "java"; when all three are empty it ends up
        // as the "KEYWORD" value, which may be null.
        Bundle args = getArguments();
        String keyword1 = "";
        if (args != null) {
            keyword1 = args.getString("KeyWord");
        }
        String keyword2 = requireActivity().getIntent().getStringExtra("keyword");
        String keyword3 = requireActivity().getIntent().getStringExtra("KEYWORD");
        keyword = TextUtils.isEmpty(keyword1) ? (TextUtils.isEmpty(keyword2) ? keyword3 : keyword2) : keyword1;
    }

    /**
     * Binding must come before initView, because initView reads the fields ButterKnife fills in;
     * initView also starts the first load, so the adapter and list exist before any request
     * returns.
     */
    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_programmer, container, false);
        ButterKnife.bind(this, view);
        initData();
        initView(view);
        return view;
    }

    /**
     * The list's item click listener is attached only here, after the real view exists, and
     * readiness for lazyLoad is marked again.
     */
    @Override
    protected void onRealViewCreated() {
        super.onRealViewCreated();
        mListView.setOnItemClickListener(this);
        isPrepared = true;
    }

    /**
     * Events are delivered on the main thread because every branch touches views or starts a
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        // Events that arrive while the fragment is not resumed are dropped, not queued, so a
        // hidden instance keeps its old filters.
        if (!isResumed()) {
            return;
        }
        // Applies a city picked in NewCityPupWindow: the label shows its name, city_op takes its
        // id, and the same item is stored as both the left and right default so the location
        // dropdown reopens on it.
        if (event.type == "refresh_develops_city") {
            City city = (City) event.data;
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = city;
            item.name = city.getName();
            if (mTvLocation != null) {
                mTvLocation.setText("" + city.getName());
                city_op = city.getId();
                mTvLocation.setTag(R.id.tag_1, item);
                mTvLocation.setTag(R.id.tag_2, item);
            }
            // With a keyword the list reloads at once; without one the loaded-once flag is cleared
            // and lazyLoad is asked to fetch, which it does only when the fragment is visible,
            // prepared and on the new API.
            if (!TextUtils.isEmpty(keyword)) {
                user_list(true, false);
            } else {
                mHasLoadedOnce = false;
                lazyLoad();
            }
        } else if (event.type.equals("refresh_develops_filter")) {
            // Applies the combined filter chosen in AllFilterPupWindow; each null part clears its
            // filter, so one event replaces the sort, certification, industry and occupation state
            // together.
            DevelopersTabFragment.DeVEvent deVEvent = (DevelopersTabFragment.DeVEvent) event.data;
            ProgrammerSortSelectorPopupWindow.SortType sortType = deVEvent.tjsx;
            ProgrammerSelectorPopupWindow.Item industryItem = deVEvent.hyfl;
            ProgrammerSelectorPopupWindow.Item occupationItem = deVEvent.zwfl;
            DeveloperCertType certType = deVEvent.zzrz;
            //sort type
            sort = sortType == null ? "" : sortType.sort;
            //cert type
            if (certType == null) {
                type = "";
                // With no certification chosen, the VIP flag falls back to what setSetVipType
                // configured instead of to 0.
                person_vip_status = setVipType ? 1 : 0;
                verified = 0;
            } else {
                // A SortType is built from the certification so its type and verified values can
                // be read; the 开发者会员 certification writes person_vip_status, every other one
                // writes verified.
                ProgrammerSortSelectorPopupWindow.SortType type =
                        new ProgrammerSortSelectorPopupWindow.SortType(certType.name + "",
                                "", "", certType.id, 0, 0);
                this.type = type.type;
                if ("开发者会员".equals(certType.name)) {
                    person_vip_status = type.verified;
                } else {
                    verified = type.verified;
                }
            }
            //industry
            if (industryItem == null) {
                // An absent industry, or an item named 全部 or empty, clears the industry filter to
                // null.
                industry_id = null;
            } else {
                Industry industry = (Industry) industryItem.origin;
                if ("全部".equals(industryItem.name) || "".equals(industryItem.name)) {
                    industry_id = null;
                } else {
                    industry_id = industry.getId();
                }
            }
            //occupation
            if (occupationItem == null) {
                occupation_op = null;
                direction_op = null;
            } else {
                WorkInfo.Direction direction = (WorkInfo.Direction) occupationItem.origin;
                // Same rule as industry: 全部 or an empty name clears both occupation and direction,
                // otherwise both ids come from the chosen Direction.
                if ("全部".equals(occupationItem.name) || "".equals(occupationItem.name)) {
                    occupation_op = null;
                    direction_op = null;
                } else {
                    occupation_op = direction.getOccupation_id();
                    direction_op = direction.getDirection_id();
                }
            }
            if (!TextUtils.isEmpty(keyword)) {
                user_list(true, false);
            } else {
                mHasLoadedOnce = false;
                lazyLoad();
            }
        } else if (event.type.equals("onLocationChanged_GD")) {
            if (isRealViewCreated()) {
                onLocationChanged((AMapLocation) event.data);
            }
        } else if (event.type.equals("onProviderStatesChange")) {
            if (isRealViewCreated()) {
                onProviderState(false);
            }
        }
    }

    /**
     * The first location is always reported. After that a fix is reported only when getDistance
     * from the previous fix exceeds 5000; because lastLocation is replaced on every call, the
     * distance is measured from the last fix seen, not the last one reported. For example, fixes
     * 3000 apart in a row are never reported.
     */
    public void onLocationChanged(AMapLocation location) {
        if (lastLocation == null) {
            updateLocationInfo(location);
        } else {
            int length = (int) LocationUtils.getInstance().getDistance(lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(), location.getLongitude());
            Log.d("maqi", "distanceTo  ==" + length);
            //距离超过5000时重新上报位置
            if (length > 5000) {
                updateLocationInfo(location);
            }
        }
        lastLocation = location;
    }

    /**
     * Reacts to the GPS switch. When GPS is on, the empty view and the GPS dialog are removed and
     * an empty list is reloaded; when it is off, an empty list shows the empty view, refresh and
     * loading indicators stop, and the tip dialog is offered. showDialog true forces a reload with
     * a progress dialog either way.
     */
    public void onProviderState(boolean showDialog) {
        try {
            if (!isAdded() || isDetached()) {
                return;
            }
            if (LocationUtils.getInstance().isGpsEnabled(MyApp.getApplication())) {
                if (ll_empty_view != null) {
                    ll_empty_view.setVisibility(View.GONE);
                }
                if (gpsDialog != null) {
                    gpsDialog.dismiss();
                }
                // Only an empty list is reloaded, so turning GPS on does not discard results
                // already shown.
                if (mAdapter != null && mAdapter.list.isEmpty()) {
                    user_list(true, true);
                }
            } else {
                if (mAdapter != null && mAdapter.list.isEmpty()) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setLoading(false);
                }
                hideProgressDialog();
                showLocationTip();
            }
            if (showDialog) {
                if (ll_empty_view != null) {
                    ll_empty_view.setVisibility(View.GONE);
                }
                user_list(true, true);
            }

        } catch (Exception e) {

        }
    }

    private ProtocolDialog gpsDialog;

    /**
     * Shown only while added and resumed, only in near mode, and never twice at once; the confirm
     * button opens the system GPS settings.
     */
    private void showLocationTip() {
        if (isAdded() && isResumed()) {
            if (!setNearType) {
                return;
            }
            if (gpsDialog != null && gpsDialog.isShowing()) {
                return;
            }
            gpsDialog = new ProtocolDialog(requireActivity());
            gpsDialog.setCustomTitle("请开启GPS");
            gpsDialog.setMessage("请在手机设置中打开定位服务，允许示例应用使用定位服务");
            gpsDialog.setRightButton("确定", new ProtocolDialog.Callback() {
                @Override
                public void onClick(Dialog dialog) {
                    LocationUtils.getInstance().openGpsSettings(MyApp.getApplication());
                    gpsDialog.dismiss();
                }
            });

            gpsDialog.setLeftButton("取消", null);
            gpsDialog.show();
        }
    }

    private ProtocolDialog permissionDialog;

    /**
     * Same guards as showLocationTip, but the confirm button opens this app's details page in
     * system settings so the user can grant location permission.
     */
    public void showLocationPermissonTip(Activity activity) {
        if (!isAdded() || !isResumed()) {
            return;
        }
        if (!setNearType) {
            return;
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        permissionDialog = new ProtocolDialog(activity);
        permissionDialog.setCustomTitle("请在手机的“设置”中允许示例应用访问您的位置信息");
        permissionDialog.setMessage("用于以下用途：\n一、保障企业方和需求方身份和岗位信息真实有效，确保招聘求职安全；\n二、为您提供快速定位服务");
        permissionDialog.setRightButton("确定", new ProtocolDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                IntentUtil.startActivity(MyApp.getApplication(),
                        IntentUtil.getAppDetailsSettingsIntent(MyApp.getApplication().getPackageName()));
                permissionDialog.dismiss();
            }
        });

        permissionDialog.setLeftButton("取消", null);
        permissionDialog.show();
    }


    /**
     * Sends the user's position to the server; skipped when nobody is logged in. The success
     * callback does nothing, and a failure only hides the progress dialog unless the fragment is
     * already destroyed.
     */
    private void updateLocationInfo(Location location) {
        if (!UserPref.isLogin()) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        RequestBuilder builder = new RequestBuilder();
        double longtitude_1e6 = longitude * 1e6;
        longitude = longtitude_1e6 / 1e6;
        double latitude_1e6 = latitude * 1e6;
        latitude = latitude_1e6 / 1e6;

        builder.put("lon", longitude);
        builder.put("lat", latitude);

        ApiV2.getService().updateUserGeoPoint(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }

            @Override
            public void success(BaseResulty baseResulty, Response response) {
            }
        });
    }

    /**
     * Registration happens here and unregistration in onDestroyView, so events are received only
     * while this fragment has a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventUtils.registerEventBus(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unRegisterEventBus(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Turns on options menu callbacks so onPrepareOptionsMenu can put the search bar into the
        // action bar.
        setHasOptionsMenu(true);
    }

    TextView tvNullTip;
    View ll_empty_view;

    /**
     * Applies the visibility flags set before the view was built, hooks the four dropdown labels
     * to their popups and creates the adapter that user_list and success depend on.
     */
    private void initView(View view) {
        chooserLl.setVisibility(showChooseTab ? View.VISIBLE : View.GONE);
        filtersll.setVisibility(showFiltersll ? View.VISIBLE : View.GONE);
        mTvLocation.setOnClickListener(mOnClickTvLocationListener);
        mTvDirection.setOnClickListener(mOnClickTvDirectionListener);
        mTvIndustry.setOnClickListener(mOnClickTvIndustryListener);
        mTvSort.setOnClickListener(mOnClickTvSortListener);

        mListView = (LoadMoreListView) view.findViewById(R.id.lv);
        mAdapter = new GalvirexAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        initRefreshLayout(view);
        // tag_1 holds the committed left choice of each dropdown, and these defaults are what the
        // popups show selected the first time they open.
        mTvLocation.setTag(R.id.tag_1, new ProgrammerSelectorPopupWindow.Item(new City(), "全国"));
        mTvDirection.setTag(R.id.tag_1, new ProgrammerSelectorPopupWindow.Item(new WorkInfo(), "全部职业"));
        mTvIndustry.setTag(R.id.tag_1, new ProgrammerSelectorPopupWindow.Item(new Industry(), "全部行业"));
        lastLocation = MyApp.getApplication().getAmapLocation();
        isPrepared = true;
        // The first load goes through lazyLoad on the new API, which waits for visibility;
        // otherwise all() fetches right away.
        if (isNewApi) {
            lazyLoad();
        } else {
            all();
        }
    }

    /**
     * The selected state of the all view serves as a guard, so only the first call leaves near
     * mode and refreshes with a progress dialog; later calls return at once.
     */
    public void all() {
        if (all.isSelected()) {
            return;
        }
        all.setSelected(true);
        setNearType = false;
        user_list(true, true);
    }

    /**
     * True only when both coarse and fine location permissions are granted.
     */
    public boolean checkLocationPermission() {
        int permission1 = ContextCompat.checkSelfPermission(MyApp.getApplication(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission2 = ContextCompat.checkSelfPermission(MyApp.getApplication(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED;
    }

    View chooserLl;
    View filtersll;
    TextView selectCityTv;
    TextView filtersTv;
    TextView all;
    View ll_null_view;
    AppCompatButton near_to_other;

    /**
     * Handles clicks from the action bar search layout: cancel finishes the host activity, close
     * clears the keyword and reloads, and the scan icon opens the QR capture screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.iv_close:
                ivClose.setVisibility(View.GONE);
                if (et_keywords != null) {
                    et_keywords.setText("");
                    keyword = "";
                    KeyBoardUtils.closeKeybord(et_keywords, getContext());
                }
                user_list(true, true);
                break;
            case R.id.iv_qr_scan:
                doQrScan();
                break;
        }
    }

    private void doQrScan() {
        CaptureBridgeActivity.startActivity(getContext());
    }

    private TextView tvCancel;
    ImageView ivClose;
    private ImageView mIvQrScan;

    /**
     * Rebuilds the action bar on every menu preparation: the menu is cleared, the search layout is
     * inflated again and set as the custom view, and the search views and their listeners are
     * replaced each time.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.menu_city, null);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        et_keywords = (EditText) view.findViewById(R.id.et_search);
        mIvQrScan = (ImageView) view.findViewById(R.id.iv_qr_scan);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_keywords.getText().clear();
            }
        });
        // The stored keyword is put into the box before the text watcher is added, so filling it
        // in here does not trigger a request by itself.
        if (!TextUtils.isEmpty(keyword)) {
            et_keywords.setText(keyword);
            et_keywords.setSelection(keyword.length());
            tvCancel.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            mIvQrScan.setVisibility(View.GONE);
        }
        //设置editText监听
        et_keywords.addTextChangedListener(new TextWatcher() {

            // Every edit updates keyword and refreshes the list, so typing "ab" sends two
            // requests. Clearing the text sets keyword to "" and hides the close icon.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvCancel.setVisibility(View.VISIBLE);
                    mIvQrScan.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    keyword = s.toString();
                } else {
                    keyword = "";
                    ivClose.setVisibility(View.GONE);
                }
                user_list(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_keywords.setDrawingCacheBackgroundColor(Color.WHITE);
        // The search action uses the current text as the keyword and refreshes; an empty box
        // consumes the action without a request.
        et_keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_keywords.getText().toString();
                    if (TextUtils.isEmpty(search)) {
                        return true;
                    }
                    keyword = search;
                    user_list(true);
                    CoolPublicMethod.hintKbTwo(getActivity());
                    return true;
                }
                return false;
            }
        });
        tvCancel.setOnClickListener(this);
        mIvQrScan.setOnClickListener(this);
        // Exceptions while installing the custom view are caught and ignored, and the action bar
        // is touched only while the fragment is added.
        try {
            View customViewItem = view; // 自定义布局
            ViewGroup.LayoutParams layoutParam = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 创建LayoutParams
            customViewItem.setLayoutParams(layoutParam); // 设置布局参数
            // 用自定义布局替换ActionBar内容
            if (isAdded()) {
                // The FromThis intent extra disables the home button when true; the up arrow is
                // always hidden.
                boolean FromThis = requireActivity().getIntent().getBooleanExtra("FromThis", false);
                androidx.appcompat.app.ActionBar mSupportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                mSupportActionBar.setDisplayShowCustomEnabled(true);
                mSupportActionBar.setHomeButtonEnabled(!FromThis);
                mSupportActionBar.setDisplayHomeAsUpEnabled(false);
                mSupportActionBar.setCustomView(customViewItem);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pull to refresh reloads page 1 without a progress dialog and scrolls the list back to the
     * top.
     */
    @Override
    public void onRefresh() {
        user_list(true);
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    /**
     * Loading more fetches the next page only when the last response showed more pages; otherwise
     * the loading indicator just stops.
     */
    @Override
    public void onLoad() {
        if (moreData) {
            user_list(false);
        } else {
            setLoading(false);
        }
    }

    public void user_list(boolean isRefresh) {
        user_list(isRefresh, false);
    }

    /**
     * Does nothing before initView has created the adapter. A refresh resets the adapter to page 1
     * before either request path reads the page number.
     */
    public void user_list(boolean isRefresh, boolean showProgressDialog) {
        if (mAdapter == null) {
            return;
        }
        if (showProgressDialog) {
           showProgressDialog("");
        }

        if (isRefresh) {
            mAdapter.setPage(1);
        }
        // On the new API the request is built from the filter fields in newApiCall, and this
        // method stops here.
        if (isNewApi) {
            newApiCall(isRefresh, showProgressDialog);
            return;
        }
        ApiV2.BaseCallback<BaseResulty<UserList>> callback = new ApiV2.BaseCallback<BaseResulty<UserList>>() {
            @Override
            public void success(BaseResulty<UserList> entity, Response response) {
                super.success(entity, response);
                if (isDestroy) {
                    return;
                }
                if (showProgressDialog) {
                    hideProgressDialog();
                }
                if (isRefresh) {
                    setRefreshing(false);
                    setRefreshingPost(false);
                } else {
                    setLoading(false);
                }
                if (entity.getStatus() == 1) {
                    List<User> list = entity.getData().getList();
                    List<User> result = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        User user = list.get(i);
                        if (setAllworkType) {//只保留全职用户
                            if ("1".equals(user.getFull_time_status())) {
                                user.setHide_all_status(true);
                                result.add(user);
                            }
                        } else {
                            user.setHide_all_status(false);
                            result.add(user);
                        }
                    }
                    if (entity.getData().getTotal() > mAdapter.getCount()) {
                        if (entity.getData().getPages() > mAdapter.getPage()) {
                            moreData = true;
                        } else {
                            moreData = false;
                        }
                    } else {
                        moreData = false;
                    }
                    if (isRefresh) {
                        mAdapter.setContent(result);
                        mListView.setSelection(0);

                        if (result.size() == 0) {
                            ll_null_view.setVisibility(View.VISIBLE);
                            if (setNearType) {
                                tvNullTip.setText("暂未发现附近的程序员");
                                near_to_other.setVisibility(View.VISIBLE);
                            } else {
                                tvNullTip.setText("暂无数据");
                                near_to_other.setVisibility(View.GONE);
                            }
                        } else {
                            ll_null_view.setVisibility(View.GONE);
                        }
                    } else {
                        mAdapter.addContent(result);
                    }
                    mListView.setHint("已经加载" + mAdapter.getCount() + "位程序员");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                if (showProgressDialog) {
                    hideProgressDialog();
                }
                if (isRefresh) {
                    setRefreshing(false);
                    setRefreshingPost(false);
                } else {
                    setLoading(false);
                }
            }
        };
        // Two requests run on the io scheduler and combineLatest waits for one value from each
        // before calling the combiner on the main thread. The first emits the recommend list (type
        // 0) or an empty list, the second the filtered list (type 1). A side that emits nothing,
        // because its response failed or the fragment was destroyed, means the combiner never runs
        // and the list is left unchanged.
        Observable.combineLatest(Observable.create(new ObservableOnSubscribe<UserList>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<UserList> emitter) throws Exception {
                // Outside recommend mode this side emits an empty list at once, so the combiner
                // depends only on the filtered request.
                if (listRecommend) {
                    RequestBuilder builder = new RequestBuilder();
                    builder.put("sort", 10);
                    BaseResulty<UserList> body = ApiV2.getService().user_list_list(builder.build()).execute().body();
                    if (isDestroy) {
                        return;
                    }
                    if (body.isSuccess()) {
                        UserList userList = body.getData();
                        userList.setType(0);
                        emitter.onNext(userList);
                    }
                } else {
                    UserList userList = new UserList();
                    userList.setList(new ArrayList<User>());
                    emitter.onNext(userList);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                Observable.create(new ObservableOnSubscribe<UserList>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<UserList> emitter) throws Exception {
                        BaseResulty<UserList> body;
                        // In recommend mode this side sends the same sort=10 request as the first;
                        // otherwise it uses getRequest with the current filters and page.
                        if (listRecommend) {
                            RequestBuilder builder = new RequestBuilder();
                            builder.put("sort", 10);
                            body = ApiV2.getService().user_list_list(builder.build()).execute().body();
                        } else {
                            UserListRequest request = getRequest();
                            body = ApiV2.getService().user_list_list(request.getMap()).execute().body();
                        }
                        if (isDestroy) {
                            return;
                        }
                        if (body.isSuccess()) {
                            UserList userList = body.getData();
                            userList.setType(1);
                            emitter.onNext(userList);
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new BiFunction<UserList, UserList, Boolean>() {
                    @Override
                    public Boolean apply(UserList userList1, UserList userList2) throws Exception {
                        // The recommend list wins only in recommend mode and only when it is not
                        // empty; in every other case the filtered list is shown.
                        if (listRecommend && userList1.getType() == 0 && userList1.getList().size() > 0) {
                            success(userList1, isRefresh);
                        } else {
                            success(userList2, isRefresh);
                        }
                        return true;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            // Errors and completion both clear the progress dialog and all refresh and loading
            // indicators, so neither is left spinning whatever the combiner did.
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                hideProgressDialog();
                setRefreshing(false);
                setRefreshingPost(false);
                setLoading(false);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                hideProgressDialog();
                setRefreshing(false);
                setRefreshingPost(false);
                setLoading(false);
            }
        });
    }

    /**
     * Page size here is 10, while getRequest uses 15. In recommend mode only the page and sort=10
     * are sent; otherwise each filter is added only when set, so empty strings and a verified
     * value of 0 are left out.
     */
    public void newApiCall(boolean isRefresh, boolean showProgressDialog) {
        RequestBuilder builder = new RequestBuilder();
        if (listRecommend) {
            builder.put("page", mAdapter.getPage());
            builder.put("page_size", 10);
            builder.put("sort", 10);
        } else {
            builder.put("page", mAdapter.getPage());
            builder.put("page_size", 10);
            if (StringUtil.notEmpty(city_op)) {
                builder.put("city_op", city_op);
            }
            if (StringUtil.notEmpty(occupation_op)) {
                builder.put("occupation_op", occupation_op);
            }
            if (StringUtil.notEmpty(direction_op)) {
                builder.put("direction_op", direction_op);
            }
            if (StringUtil.notEmpty(industry_id)) {
                builder.put("industry_id", industry_id);
            }
            // VIP and expert filters go out as 1 only when active; an inactive filter is omitted,
            // not sent as 0.
            if (verified > 0) {
                builder.put("verified", verified);
            }
            if (setExpertType) {
                builder.put("freework_level_check", 1);
            }
            if (person_vip_status == 1) {
                builder.put("person_vip_status", 1);
            }
            if (StringUtil.notEmpty(sort)) {
                builder.put("sort", sort);
            }
        }
        // Every outcome ends in success and clears the indicators, so a refresh always replaces
        // the list. Both success and failure set mHasLoadedOnce, which stops lazyLoad from
        // fetching again until handleEvent clears it.
        ApiV2.getService().user_list_list(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserList>>() {
            @Override
            public void success(BaseResulty<UserList> userListBaseResulty, Response response) {
                super.success(userListBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (userListBaseResulty.isSuccess()) {
                    UserList data = userListBaseResulty.getData();
                    data.setType(listRecommend ? 0 : 1);
                    GalvirexFragment.this.success(data, isRefresh);
                } else {
                    // A response that is not successful is shown as an empty page, which on a
                    // refresh brings up the empty view.
                    UserList userList = new UserList();
                    userList.setList(new ArrayList<User>());
                    GalvirexFragment.this.success(userList, isRefresh);
                }
                hideProgressDialog();
                setRefreshing(false);
                setRefreshingPost(false);
                setLoading(false);

                mHasLoadedOnce = true;
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                // A failed call is also shown as an empty page.
                UserList userList = new UserList();
                userList.setList(new ArrayList<User>());
                GalvirexFragment.this.success(userList, isRefresh);
                hideProgressDialog();
                setRefreshing(false);
                setRefreshingPost(false);
                setLoading(false);

                mHasLoadedOnce = true;
            }
        });
    }


    /**
     * Turns one page of users into adapter content: filters, updates moreData, then either
     * replaces the list on a refresh or appends to it.
     */
    public void success(UserList bodyData, boolean isRefresh) {
        List<User> list = bodyData.getList();
        List<User> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            User user = list.get(i);
            // In full-time mode only users whose full-time status is "1" are kept and marked to
            // hide that status; in other modes every user is kept and the mark is cleared. A page
            // of 10 with 3 full-time users adds 3 rows in full-time mode.
            if (setAllworkType) {//只保留全职用户
                if ("1".equals(user.getFull_time_status())) {
                    user.setHide_all_status(true);
                    result.add(user);
                }
            } else {
                user.setHide_all_status(false);
                result.add(user);
            }
        }
        // More pages exist only while two things hold: the server total exceeds what the adapter
        // held before this page was added (nothing on a refresh), and the page count exceeds the current page. For
        // example, total 45 with 10 held, 5 pages and page 2 gives true. Total 45 with 45 held
        // gives false whatever the page.
        if (bodyData.getTotal() > (isRefresh ? 0 : mAdapter.getCount())) {
            if (bodyData.getPages() > mAdapter.getPage()) {
                moreData = true;
            } else {
                moreData = false;
            }
        } else {
            moreData = false;
        }

        if (isRefresh) {
            mAdapter.setContent(result);
            mListView.setSelection(0);

            // An empty refresh shows the empty view; in near mode it shows the near-specific tip
            // and the button that calls nearToOther.
            if (result.size() == 0) {
                ll_null_view.setVisibility(View.VISIBLE);
                if (setNearType) {
                    tvNullTip.setText("暂未发现附近的程序员");
                    near_to_other.setVisibility(View.VISIBLE);
                } else {
                    tvNullTip.setText("暂无数据");
                    near_to_other.setVisibility(View.GONE);
                }
            } else {
                ll_null_view.setVisibility(View.GONE);
            }
        } else {
            mAdapter.addContent(result);
        }
        // The hint counts rows held by the adapter after filtering, not the server total.
        mListView.setHint("已经加载" + mAdapter.getCount() + "位程序员");
    }

    /**
     * Builds the request for the older list path from the current filters and page, with 15 users
     * per page.
     */
    private UserListRequest getRequest() {
        UserListRequest request = new UserListRequest();
        request.page = mAdapter.getPage();
        request.page_size = 15;
        request.type = type;
        request.city_op = city_op;
        request.occupation_op = occupation_op;
        request.direction_op = direction_op;
        request.industry_id = industry_id;
        request.keyword = keyword;
        request.verified = verified + "";
        request.person_vip_status = person_vip_status + "";
        // The mode overrides are applied in order, so the last true one wins: expert beats
        // full-work, which beats yun. With yun and expert both set, verified becomes "20,21".
        if (setYunVerified) {
            request.verified = "9,10";
        }
        if (setViewAllworkType) {
            request.verified = "";
        }
        if (setExpertType) {
            request.verified = "20,21";
        }
        // Near mode without a known location stops the indicators and returns the request without
        // coordinates or a sort, and the caller still sends it.
        if (setNearType) {
            if (lastLocation == null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setLoading(false);
                hideProgressDialog();
                return request;
            }
            request.lat = lastLocation.getLatitude() * 1e6 / 1e6;
            request.lon = lastLocation.getLongitude() * 1e6 / 1e6;
        }
        // Sort is "12" in near mode, "9" for newest users, and otherwise the sort picked in the
        // sort popup.
        if (setNearType) {
            request.sort = 12 + "";
        } else {
            if (newestUser) {
                request.sort = "9";//最新用户
            } else {
                request.sort = sort;
            }
        }
        return request;
    }

    /**
     * Display type 1 opens the user's home page without a login check; every other type requires
     * login first, then type 3 opens the cloud web page, type 4 opens the user's url, and anything
     * else opens the hire-through screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User userInfo = (User) parent.getAdapter().getItem(position);
        if (userInfo.getDisplay_type() == 1) {
            RouterHelper.startUserHomePage(getActivity(), userInfo.getUid());
        } else {
            if (!GalvirexUtil.hintLogin(getActivity())) {
                return;
            }
            if (userInfo.getDisplay_type() == 3) {
                startActivity(new Intent(getActivity(), GalvirexCloudWebActivity.class));
            } else if (userInfo.getDisplay_type() == 4) {
                GalvirexUri.startUrl(getContext(), userInfo.url, true);
            } else {
                startActivity(new Intent(getActivity(), HireThroughActivity.class));
            }
        }
    }

    /**
     * Loads the cached JSON rows whose type column is "1" from the app's content provider.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(getActivity(), GalvirexContentProvider.JSONS_CONTENT_URI, null, "type= ? ", new String[]{"1"}, null);
    }

    /**
     * Walks the cursor from the first row until it is past the last, parsing each row's json
     * column into a UserInfo.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            List<UserInfo> promsList = new ArrayList<UserInfo>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String json = cursor.getString(cursor.getColumnIndex("json"));
                UserInfo entity = new Gson().fromJson(json, UserInfo.class);
                promsList.add(entity);
                cursor.moveToNext();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Runs the same cached JSON query synchronously through the content resolver and parses each
     * row the same way.
     */
    @Override
    public void setData() {
        Cursor cursor = getActivity().getContentResolver().query(GalvirexContentProvider.JSONS_CONTENT_URI, null, "type= ? ", new String[]{"1"}, null);
        if (cursor != null && cursor.getCount() > 0) {
            List<UserInfo> promsList = new ArrayList<UserInfo>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String json = cursor.getString(cursor.getColumnIndex("json"));
                UserInfo entity = new Gson().fromJson(json, UserInfo.class);
                promsList.add(entity);
                cursor.moveToNext();
            }
        }
    }

    /**
     * Opens the city picker at the top of the window, just below the status bar, preselected with
     * selectCity; this fragment receives the picks and the dismiss.
     */
    void chooseCity() {
        FragmentActivity activity = requireActivity();
        int statusBarHeight = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
        NewCityPupWindow toastCustom = new NewCityPupWindow(MyApp.getApplication(), this, selectCity);
        toastCustom.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
        toastCustom.setOnDismissListener(this);
    }

    /**
     * Opens the system location settings.
     */
    public void eventLocation() {
        LocationUtils.getInstance().openGpsSettings(MyApp.getApplication());
    }

    /**
     * Does nothing when no ToOtherPage callback has been set.
     */
    public void nearToOther() {
        if (toOtherPage != null)
            toOtherPage.toOtherPage();
    }

    /**
     * Clearing the picker resets selectCity to a new City named 全国 and removes the province and
     * city ids from the label's tag.
     */
    @Override
    public void onUnSelecter() {
        selectCity = new City();
        selectCity.setName("全国");
        if (selectCityTv != null) {
            selectCityTv.setText("全国");
            selectCityTv.setTag(null);
        }
    }

    /**
     * Closing the city picker posts selectCity under refresh_develops_city, the event type checked
     * by the first branch of handleEvent.
     */
    @Override
    public void onDismiss() {
        EventUtils.postData("refresh_develops_city", selectCity);
    }

    /**
     * Stores the picked city and tags the label with its province and city ids. A city without a
     * province id has it found by scanning every province's children for the same city id.
     */
    @Override
    public void onSelecter(City city) {
        String pId = city.getProv_id();
        String cId = city.getId();
        if (TextUtils.isEmpty(pId)) {
            List<Province> provinces = CityDataHelper.readData();
            outer:
            for (Province province : provinces) {
                List<City> children = province.getChildren();
                for (City city_ : children) {
                    if (TextUtils.equals(city_.getId(), cId)) {
                        pId = province.getId();
                        // The labelled break leaves both loops at the first match; when no
                        // province holds the city, pId keeps its empty value.
                        break outer;
                    }
                }
            }
        }
        selectCity = city;
        if (selectCityTv != null) {
            selectCityTv.setText("" + city.getName());
            selectCityTv.setTag(new String[]{pId, cId});
        }
    }

    /**
     * The filter popup is created once and reused, so selections made in it stay the next time it
     * opens.
     */
    void filters() {
        FragmentActivity activity = requireActivity();
        int statusBarHeight = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
        if (allFilterPupWindow == null) {
            allFilterPupWindow = new AllFilterPupWindow(MyApp.getApplication(), this);
        }
        allFilterPupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }

    /**
     * Shows how many of the four filter groups are set. With sort and industry chosen the label
     * reads 筛选·2; with none it reads 筛选· and no number.
     */
    @Override
    public void multiSelecter(String tjsx, String hyfl, String zzrz, String zwfl) {
        Log.i("multiSelecter", "\n tjsx :" + tjsx + "\nhyfl :" + hyfl + "\nzzrz :" + zzrz + "\nzwfl :" + zwfl);
        int count = 0;
        if (!TextUtils.isEmpty(tjsx)) {
            count++;
        }
        if (!TextUtils.isEmpty(hyfl)) {
            count++;
        }
        if (!TextUtils.isEmpty(zzrz)) {
            count++;
        }
        if (!TextUtils.isEmpty(zwfl)) {
            count++;
        }
        if (filtersTv != null) {
            filtersTv.setText("筛选·" + (count > 0 ? count : ""));
        }
    }

    /**
     * Posts the chosen filters wrapped in DevelopersTabFragment's DeVEvent, the type that
     * handleEvent casts to, not the inner DeVEvent of this class.
     */
    @Override
    public void multiSelecter(ProgrammerSortSelectorPopupWindow.SortType sortType, ProgrammerSelectorPopupWindow.Item industryItem, DeveloperCertType certType, ProgrammerSelectorPopupWindow.Item occupationItem) {
        EventUtils.postData("refresh_develops_filter", new DevelopersTabFragment.DeVEvent(sortType, industryItem, certType, occupationItem));
    }

    /**
     * Opens the two-level location dropdown. tag_1 and tag_2 on the label hold the committed left
     * and right items, while tag_3 holds the left item picked during the current session; a right
     * pick copies tag_3 into tag_1 and stores itself in tag_2.
     */
    void chooseLocation() {
        if (mTvLocation != null) {
            mTvLocation.setTextColor(0xFF0093FD);
            mTvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);
            // tag_3 starts as 全国 the first time so a right pick always has a city to fall back on.
            if (mTvLocation.getTag(R.id.tag_3) == null) {
                ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
                City city = new City();
                item.origin = city;
                item.name = "全国";
                mTvLocation.setTag(R.id.tag_3, item);
            }
            // The left column is a 全国 entry followed by every city from DataHelper.readCityList.
            ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {
                @Override
                public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                    List<City> data = DataHelper.readCityList();
                    List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<>(data.size());
                    ProgrammerSelectorPopupWindow.Item item0 = new ProgrammerSelectorPopupWindow.Item();
                    City city_ = new City();
                    item0.origin = city_;
                    item0.name = "全国";
                    items.add(item0);
                    for (City city : data) {
                        ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
                        item.origin = city;
                        item.name = city.getName();
                        items.add(item);
                    }
                    return items;
                }

                // Lists a 全部 entry followed by the districts of the city whose name matches the
                // left item.
                @Override
                public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                    List<City> data = DataHelper.readCityList();
                    City city_ = new City();
                    city_.setName("全国");
                    // 全国 is appended to the city list so it can match the left 全国 item; the new
                    // City has no children set, so 全国 yields only the 全部 entry.
                    data.add(city_);
                    List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<>(data.size());

                    for (City city : data) {
                        if (!TextUtils.equals(item.name, city.getName())) {
                            continue;
                        }
                        ProgrammerSelectorPopupWindow.Item item0 = new ProgrammerSelectorPopupWindow.Item();
                        City.District d0 = new City.District();
                        item0.origin = d0;
                        d0.setName("全部");
                        item0.name = "全部";
                        items.add(item0);
                        if (city.getChildren() != null) {
                            for (City.District district : city.getChildren()) {
                                ProgrammerSelectorPopupWindow.Item item_ = new ProgrammerSelectorPopupWindow.Item();
                                item_.origin = district;
                                item_.name = district.getName();
                                items.add(item_);
                            }
                        }
                        break;
                    }
                    // A single entry has its item name blanked, and onClickLeft uses the size of 1
                    // to commit it without waiting for a right click.
                    if (items.size() == 1) {
                        items.get(0).name = "";
                    }
                    return items;
                }

                @Override
                public ProgrammerSelectorPopupWindow.Item getLeftDefault() {
                    return (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_1);
                }

                @Override
                public ProgrammerSelectorPopupWindow.Item getRightDefault() {
                    return (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_2);
                }
            };
            ProgrammerSelectorPopupWindow pupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
            // A left click only records the pending city in tag_3 and keeps the popup open, unless
            // the city has a single right entry, in which case that entry is committed and the
            // popup closed.
            pupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
                @Override
                public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                    ProgrammerSelectorPopupWindow.Item default_inned = item;
                    mTvLocation.setTag(R.id.tag_3, default_inned);
                    if (dataProvider.getRightData(item).size() == 1) {
                        if (onClickRight(dataProvider.getRightData(item).get(0))) {
                            pupWindow.dismiss();
                        }
                    }
                    return false;
                }

                // Commits the location: the whole-city 全部 entry takes the pending city's name and
                // id, and a district takes its own name and id. The list then refreshes with a
                // progress dialog.
                @Override
                public boolean onClickRight(ProgrammerSelectorPopupWindow.Item i) {
                    ProgrammerSelectorPopupWindow.Item right_inner = (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_3);
                    City.District district = (City.District) i.origin;

                    if (mTvLocation != null) {
                        if ("全部".equals(district.getName()) || "".equals(district.getName())) {
                            mTvLocation.setText("" + right_inner.name);
                            city_op = ((City) right_inner.origin).getId();
                        } else {
                            mTvLocation.setText("" + district.getName());
                            city_op = district.getId();
                        }
                        // The pending left item becomes the committed one only here, so closing
                        // the popup without a right pick leaves the previous choice in tag_1.
                        mTvLocation.setTag(R.id.tag_1, mTvLocation.getTag(R.id.tag_3));
                        mTvLocation.setTag(R.id.tag_2, i);
                    }
                    user_list(true, true);
                    return true;
                }
            });
            // The label's listener comes back 300 ms after the popup closes, so the tap that
            // dismisses the popup cannot reopen it at once; the label's colour and arrow are reset
            // right away.
            pupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mTvLocation != null) {
                        UIUtil.postToUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvLocation.setOnClickListener(mOnClickTvLocationListener);//防止双击
                            }
                        }, 300);
                        mTvLocation.setTextColor(getResources().getColor(R.color.MC7));
                        mTvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_normal, 0);
                    }
                }
            });
            // Removing the listener while the popup is open keeps a second tap from stacking
            // another popup.
            if (mTvLocation != null) {
                mTvLocation.setOnClickListener(null);
            }
            pupWindow.showAsDropDown(mVDivider);
        }
    }

    /**
     * Same two-level dropdown and tag_1, tag_2 and tag_3 scheme as chooseLocation, for occupations
     * on the left and their directions on the right.
     */
    void chooseDirection() {
        if (mTvDirection != null) {
            mTvDirection.setTextColor(0xFF0093FD);
            mTvDirection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);

            // tag_3 starts as a WorkInfo named 全部职业, whose occupation id fills occupation_op if
            // the whole-occupation entry is picked before any left click.
            if (mTvDirection.getTag(R.id.tag_3) == null) {
                WorkInfo workInfo = new WorkInfo();
                workInfo.setOccupation_name("全部职业");
                mTvDirection.setTag(R.id.tag_3, new ProgrammerSelectorPopupWindow.Item(workInfo, "全部职业"));
            }

            ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {

                @Override
                public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                    List<WorkInfo> data_workInfo = DataHelper.readDirectionList();
                    List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<>(data_workInfo.size());
                    for (WorkInfo workInfo : data_workInfo) {
                        items.add(new ProgrammerSelectorPopupWindow.Item(workInfo, workInfo.getOccupation_name()));
                    }
                    return items;
                }

                // Right entries are the directions of the occupation with the matching name, or a
                // single 全部 placeholder when it has none.
                @Override
                public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                    List<WorkInfo> data_workInfo = DataHelper.readDirectionList();
                    List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<>(data_workInfo.size());
                    for (WorkInfo workInfo : data_workInfo) {
                        if (!TextUtils.equals(item.name, workInfo.getOccupation_name())) {
                            continue;
                        }
                        if (!CollectionUtil.isEmpty(workInfo.getChildren())) {
                            for (WorkInfo.Direction direction : workInfo.getChildren()) {
                                items.add(new ProgrammerSelectorPopupWindow.Item(direction, direction.getDirection_name()));
                            }
                        } else {
                            items.add(new ProgrammerSelectorPopupWindow.Item(new WorkInfo.Direction(), "全部"));
                        }
                        break;
                    }
                    // An occupation with exactly one direction has that direction's name blanked
                    // too, so onClickRight treats it as the whole occupation: occupation_op is set
                    // and direction_op is cleared.
                    if (items.size() == 1) {
                        items.get(0).name = "";
                    }
                    return items;
                }

                @Override
                public ProgrammerSelectorPopupWindow.Item getLeftDefault() {
                    return (ProgrammerSelectorPopupWindow.Item) mTvDirection.getTag(R.id.tag_1);
                }

                @Override
                public ProgrammerSelectorPopupWindow.Item getRightDefault() {
                    return (ProgrammerSelectorPopupWindow.Item) mTvDirection.getTag(R.id.tag_2);
                }
            };
            ProgrammerSelectorPopupWindow pupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
            // Same auto-commit rule as the location dropdown: a left item with one right entry is
            // committed and the popup closed; otherwise only tag_3 changes.
            pupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
                @Override
                public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                    mTvDirection.setTag(R.id.tag_3, item);
                    if (dataProvider.getRightData(item).size() == 1) {
                        if (onClickRight(dataProvider.getRightData(item).get(0))) {
                            pupWindow.dismiss();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onClickRight(ProgrammerSelectorPopupWindow.Item i) {
                    ProgrammerSelectorPopupWindow.Item right_default = (ProgrammerSelectorPopupWindow.Item) mTvDirection.getTag(R.id.tag_3);
                    WorkInfo.Direction direction = (WorkInfo.Direction) i.origin;
                    WorkInfo workInfo = (WorkInfo) right_default.origin;
                    // A 全部 or blank entry filters by the pending occupation alone; any other entry
                    // filters by both the direction's occupation id and its own id.
                    if ("全部".equals(i.name) || "".equals(i.name)) {
                        mTvDirection.setText("" + workInfo.getOccupation_name());
                        occupation_op = workInfo.getOccupation_id();
                        direction_op = null;
                    } else {
                        mTvDirection.setText("" + i.name);
                        occupation_op = direction.getOccupation_id();
                        direction_op = direction.getDirection_id();
                    }
                    mTvDirection.setTag(R.id.tag_1, mTvDirection.getTag(R.id.tag_3));
                    mTvDirection.setTag(R.id.tag_2, i);
                    user_list(true, true);
                    return true;
                }


            });
            // Same delayed listener restore and style reset as the location dropdown.
            pupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIUtil.postToUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvDirection.setOnClickListener(mOnClickTvDirectionListener);//防止双击
                        }
                    }, 300);

                    mTvDirection.setTextColor(getResources().getColor(R.color.MC7));
                    mTvDirection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_normal, 0);
                }
            });
            mTvDirection.setOnClickListener(null);
            pupWindow.showAsDropDown(mVDivider);
        }
    }

    /**
     * Same two-level dropdown scheme for industries, whose entries come from
     * DataHelper.readIndustryData.
     */
    void chooseIndustry() {
        if (mTvIndustry != null) {
            mTvIndustry.setTextColor(0xFF0093FD);
            mTvIndustry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);

            if (mTvIndustry.getTag(R.id.tag_3) == null) {
                Industry allIndustry = new Industry();
                allIndustry.setName("全部行业");
                mTvIndustry.setTag(R.id.tag_3, new ProgrammerSelectorPopupWindow.Item(allIndustry, "全部行业"));
            }

            ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {
                @Override
                public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                    List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<>();
                    IndustryData industryData = DataHelper.readIndustryData();
                    List<Industry> data_industry = industryData.getIndustry_data();
                    for (Industry industry : data_industry) {
                        items.add(new ProgrammerSelectorPopupWindow.Item(industry, industry.getName()));
                    }
                    return items;
                }

                // Right entries are the children of every industry whose name matches the left
                // item; an industry without children gives a single 全部 placeholder.
                @Override
                public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                    List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<>();
                    IndustryData industryData = DataHelper.readIndustryData();
                    List<Industry> data_industry = industryData.getIndustry_data();
                    for (Industry industry : data_industry) {
                        if (TextUtils.equals(item.name, industry.getName())) {
                            if (industry.getChildren() == null) {
                                items.add(new ProgrammerSelectorPopupWindow.Item(new Industry(), "全部"));
                            } else {
                                for (Industry industry_ : industry.getChildren()) {
                                    items.add(new ProgrammerSelectorPopupWindow.Item(industry_, industry_.getName()));
                                }
                            }
                        }
                    }
                    // A single right entry has its name blanked, so the left click commits it as
                    // the whole industry.
                    if (items.size() == 1) {
                        items.get(0).name = "";
                    }
                    return items;
                }

                @Override
                public ProgrammerSelectorPopupWindow.Item getLeftDefault() {
                    return (ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_1);
                }

                @Override
                public ProgrammerSelectorPopupWindow.Item getRightDefault() {
                    return (ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_2);
                }
            };
            ProgrammerSelectorPopupWindow pupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
            pupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
                @Override
                public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                    mTvIndustry.setTag(R.id.tag_3, item);
                    if (dataProvider.getRightData(item).size() == 1) {
                        if (onClickRight(dataProvider.getRightData(item).get(0))) {
                            pupWindow.dismiss();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onClickRight(ProgrammerSelectorPopupWindow.Item i) {
                    Industry industry = (Industry) i.origin;
                    Industry industry_inner = (Industry) ((ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_3)).origin;

                    // A 全部 or blank entry uses the pending left industry's name and id; any other
                    // entry uses its own.
                    if ("全部".equals(i.name) || "".equals(i.name)) {
                        mTvIndustry.setText("" + industry_inner.getName());
                        industry_id = industry_inner.getId();
                    } else {
                        mTvIndustry.setText("" + i.name);
                        industry_id = industry.getId();
                    }
                    mTvIndustry.setTag(R.id.tag_1, mTvIndustry.getTag(R.id.tag_3));
                    mTvIndustry.setTag(R.id.tag_2, i);
                    user_list(true, true);
                    return true;
                }
            });
            pupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIUtil.postToUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvIndustry.setOnClickListener(mOnClickTvIndustryListener);//防止双击
                        }
                    }, 300);

                    mTvIndustry.setTextColor(getResources().getColor(R.color.MC7));
                    mTvIndustry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_normal, 0);
                }
            });
            mTvIndustry.setOnClickListener(null);
            pupWindow.showAsDropDown(mVDivider);
        }
    }

    /**
     * Opens the sort popup preset with the sort type in tag_1 and the certification type in tag_2
     * from the last choice.
     */
    void chooseSortType() {
        if (mTvSort != null) {
            mTvSort.setTextColor(0xFF0093FD);
            mTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);
            ProgrammerSortSelectorPopupWindow pupWindow =
                    new ProgrammerSortSelectorPopupWindow(getContext(), (ProgrammerSortSelectorPopupWindow.SortType) mTvSort.getTag(R.id.tag_1), (ProgrammerSortSelectorPopupWindow.SortType) mTvSort.getTag(R.id.tag_2));
            pupWindow.setDelegate(new ProgrammerSortSelectorPopupWindow.Delegate() {
                @Override
                public void onChosen(ProgrammerSortSelectorPopupWindow.SortType sortType, ProgrammerSortSelectorPopupWindow.SortType certType) {
                    mTvSort.setTag(R.id.tag_1, sortType);
                    mTvSort.setTag(R.id.tag_2, certType);
                    // Choosing stores both types as the next defaults, then sets sort, type and
                    // verified. A null certification clears type to "" and verified to 0 before
                    // the refresh.
                    sort = sortType.sort;
                    type = certType == null ? "" : certType.type;
                    verified = certType == null ? 0 : certType.verified;
                    user_list(true, true);
                }
            });
            pupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIUtil.postToUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvSort.setOnClickListener(mOnClickTvSortListener);//防止双击
                        }
                    }, 300);

                    mTvSort.setTextColor(getResources().getColor(R.color.MC7));
                    mTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_normal, 0);
                }
            });
            mTvSort.setOnClickListener(null);
            pupWindow.showAsDropDown(mVDivider);
        }
    }

    /**
     * Filled by the ViewBinder from the layout and cleared again in its unbind.
     */
    TextView mTvLocation;
    TextView mTvDirection;
    TextView mTvIndustry;
    TextView mTvSort;
    View mVDivider;

    /**
     * Closes the GPS tip when the fragment stops, so it is not left showing over another screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (gpsDialog != null) {
            if (gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        }
    }

    /**
     * Visibility changes drive lazyLoad; isVisible is kept in step with the user visible hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Fetches only when the fragment is visible, prepared, not yet loaded and on the new API;
     * every other case returns. newApiCall sets mHasLoadedOnce, so a later call fetches only after
     * handleEvent clears it.
     */
    private void lazyLoad() {
        if (!isVisible || !isPrepared || mHasLoadedOnce || !isNewApi) {
            return;
        }
        user_list(true, false);
    }

    protected void onInvisible() {
    }

    /**
     * Overridden with an empty body, so the superclass handling for menu visibility does not run.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {

    }

    /**
     * Bundles the four parts of a combined filter choice: sort type, industry item, certification
     * type and occupation item.
     */
    public class DeVEvent {
        public ProgrammerSortSelectorPopupWindow.SortType tjsx;
        public ProgrammerSelectorPopupWindow.Item hyfl;
        public DeveloperCertType zzrz;
        public ProgrammerSelectorPopupWindow.Item zwfl;

        public DeVEvent(ProgrammerSortSelectorPopupWindow.SortType tjsx, ProgrammerSelectorPopupWindow.Item hyfl, DeveloperCertType zzrz, ProgrammerSelectorPopupWindow.Item zwfl) {
            this.tjsx = tjsx;
            this.hyfl = hyfl;
            this.zzrz = zzrz;
            this.zwfl = zwfl;
        }
    }

    /**
     * Chooses between newApiCall and the combined RxJava requests in user_list, and enables
     * lazyLoad.
     */
    public void setNewApi(boolean newApi) {
        isNewApi = newApi;
    }

    public void setSetAllworkType(boolean setAllworkType) {
        this.setAllworkType = setAllworkType;
    }

    public void setSetNearType(boolean setNearType) {
        this.setNearType = setNearType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShowChooseTab(boolean showChooseTab) {
        this.showChooseTab = showChooseTab;
    }

    public void setToOtherPage(ToOtherPage toOtherPage) {
        this.toOtherPage = toOtherPage;
    }

    public void setlistRecommend(boolean listRecommend) {
        this.listRecommend = listRecommend;
    }

    public void setViewAllworkType(boolean setViewAllworkType) {
        this.setViewAllworkType = setViewAllworkType;
    }

    /**
     * Also seeds person_vip_status, so the VIP filter is active from the first request.
     */
    public void setSetVipType(boolean setVipType) {
        this.setVipType = setVipType;
        person_vip_status = setVipType ? 1 : 0;
    }

    public void setYunVerified(boolean setYunVerified) {
        this.setYunVerified = setYunVerified;
    }

    /**
     * Expert mode tracks the expert event, adds freework_level_check on the new API and sets
     * verified to "20,21" on the older one.
     */
    public void setSetExpertType(boolean setExpertType) {
        this.setExpertType = setExpertType;
    }

    public void setNewestUser(boolean newestUser) {
        this.newestUser = newestUser;
    }

    /**
     * Read once in initView to show or hide filtersll.
     */
    private boolean showFiltersll;

    public void showFiltersll(boolean showFiltersll) {
        this.showFiltersll = showFiltersll;
    }
}
