/*
 * Shows a full-screen popup for picking one city from a grouped, letter-indexed list, and reports
 * the choice through OnSelecterListener. The constructor inflates the layout, wires the views and
 * sets the window options, then requests the recruit options. Only a successful reply fills
 * hotCitys and allCitys and calls readCity, which groups the cities and pushes the groups to both
 * the list adapter and the side IndexBar. The pending choice lives in selectCity: the adapter's
 * callbacks update it, reset clears it, and it reaches the caller only when confirm is tapped.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belveren.pushlibrary.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.belveren.pushlibrary.component.indexlib.IndexBar.widget.IndexBar;
import com.galvirex.R;
import com.galvirex.adapter.NewCityAdapter;
import com.galvirex.model.City;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.RecruitOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NewCityPupWindow extends PopupWindow implements View.OnClickListener {
    public static final String TAG = "NewCityPupWindow";

    private Context mContext;
    private ListView listView;
    private OnSelecterListener onSelecterListener;
    private NewCityAdapter newCityAdapter;
    /**
     * One group per list row, rebuilt by readCity; the adapter gets this list, and the IndexBar
     * gets its own list holding the same group objects.
     */
    private List<ListBean> allListBeans = new ArrayList<>();
    private IndexBar mIndexBar; //显示右侧A-Z字母表的控件
    private TextView sideBarHint; //在中间显示当前的索引位置
    /**
     * The pending choice, seeded by the constructor, set by the adapter's select callback, and
     * nulled on unselect or reset.
     */
    private City selectCity;
    private List<City> hotCitys;
    private List<City> allCitys;

    public NewCityPupWindow(Context context, OnSelecterListener onSelecterListener, City selectCity) {
        super(context);
        mContext = context;
        this.onSelecterListener = onSelecterListener;
        this.selectCity = selectCity;
        //子视图
        View inflate = LayoutInflater.from(context).inflate(R.layout.window_new_city, null);
        setContentView(inflate);
        initView(inflate);
        initBody();
        // The request is asynchronous, so the list stays empty until success arrives. A failed
        // call, or a reply not marked successful, leaves both city lists null, and nothing is
        // shown.
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<RecruitOptions>>() {
            @Override
            public void success(BaseResulty<RecruitOptions> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.isSuccess()) {
                    hotCitys = baseResulty.getData().hotCities;
                    allCitys = baseResulty.getData().cities;
                    readCity();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        ApiV2.getService().recruitGetOptions().enqueue(baseCallback);
    }

    private void readCity() {
        // Both lists must have arrived. Reset also calls this, possibly before the reply, and then
        // it returns without touching the adapter or the index bar.
        if (hotCitys == null) {
            return;
        }
        if (allCitys == null) {
            return;
        }
        String[] indexArray = IndexBar.INDEX_STRING;
        allListBeans.clear();
        // Walks IndexBar.INDEX_STRING in order, so groups appear in that order; the "#" entry
        // becomes the hot-city group wherever it sits in the array.
        for (String index : indexArray) {
            if ("#".equals(index)) {
                allListBeans.add(new ListBean(index, "热门城市", hotCitys));
            } else {
                List<City> cities = new ArrayList<>();
                // Every letter scans all cities. A city joins the group whose letter matches the
                // first character of IndexBar.convertCity, ignoring case: a result starting with
                // "b" goes to group "B". A city whose conversion is empty joins no group.
                for (City city : allCitys) {
                    //查找到对应的City
                    String items = IndexBar.convertCity(city);
                    if (!TextUtils.isEmpty(items) && items.substring(0, 1).compareToIgnoreCase(index) == 0) {
                        // This writes to the City objects from the reply, marking every grouped
                        // city as not hot.
                        city.setIs_hot(0);
                        cities.add(city);
                    }
                }
                // Letters with no cities get no row, so list positions don't line up with IndexBar
                // positions.
                if (!cities.isEmpty()) {
                    ListBean listBean = new ListBean(index, index, cities);
                    allListBeans.add(listBean);
                }
            }
        }
        newCityAdapter.setContent(allListBeans);
        // The IndexBar reads each group through getTarget, which returns head, so the hot group is
        // offered under its caption rather than "#".
        List<BaseIndexPinyinBean> customerBeans = new ArrayList<>(allListBeans);
        mIndexBar.setSourceDatas(customerBeans).invalidate();
    }

    private void initView(View inflate) {
        inflate.findViewById(R.id.ll_container).setOnClickListener(this);
        inflate.findViewById(R.id.reset).setOnClickListener(this);
        inflate.findViewById(R.id.confirm).setOnClickListener(this);
        inflate.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = inflate.findViewById(R.id.lv);
        restAdapter();

        mIndexBar = inflate.findViewById(R.id.contact_indexBar);//indexbar初始化
        sideBarHint = inflate.findViewById(R.id.sideBarHint);//字母提示
        // Scrolling matches by tag rather than by pressed index, because empty letters were
        // skipped. Every group whose tag equals the pressed text moves the list there, and the
        // last match wins. A letter with no group leaves the list where it is.
        mIndexBar.setOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                sideBarHint.setText(text + "");
                sideBarHint.setVisibility(View.VISIBLE);
                //获取数据源中换,对应的位置
                List<ListBean> sourceDataList = newCityAdapter.getList();
                for (int i = 0; i < sourceDataList.size(); i++) {
                    if (sourceDataList.get(i).tag.equals(text)) {
                        listView.setSelection(i);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {
                sideBarHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A fresh adapter is built each time, seeded with the current selectCity. Selecting only
     * updates selectCity. Unselecting also notifies the outer listener at once, before any
     * confirm.
     */
    private void restAdapter() {
        //设置适配器
        newCityAdapter = new NewCityAdapter(mContext, new OnSelecterListener() {
            @Override
            public void onSelecter(City city) {
                selectCity = city;
            }

            @Override
            public void onUnSelecter() {
                selectCity = null;
                onSelecterListener.onUnSelecter();
            }
        }, selectCity);
        listView.setAdapter(newCityAdapter);
    }

    private void initBody() {
        //设置宽
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        //设置高
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels);
        //允许弹出窗体超出屏幕边界
        setClippingEnabled(false);

        //设置可以获取焦点
        setFocusable(true);
        // 设置点击窗口外边窗口消失
        setOutsideTouchable(true);

        //设置弹出窗体动画效果
        setAnimationStyle(R.style.window_top_bottom);

        // Gives the window a background, which PopupWindow needs on older platform releases before
        // outside touches can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            // The new adapter starts with no selection, and readCity refills it from the cached
            // lists; the old adapter and its state are dropped.
            case R.id.reset:
                //重置
                selectCity = null;
                restAdapter();
                readCity();
                break;
            // A city picked and then unselected arrives here as null. The caller then gets
            // onUnSelecter twice: once from the adapter and once from this branch.
            case R.id.confirm:
                //确定
                if (selectCity == null) {
                    //没有选择新的地址
                    onSelecterListener.onUnSelecter();
                } else {
                    //有选择新的地址，以新的地址返回
                    onSelecterListener.onSelecter(selectCity);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter uses this same interface for its per-tap callbacks, as well as for the caller's
     * result.
     */
    public interface OnSelecterListener {
        void onSelecter(City city);

        //没有选择城市时触发此回调
        void onUnSelecter();
    }

    /**
     * tag is the index letter that index presses are matched against; head is the caption and the
     * IndexBar target; cities holds the group's members.
     */
    public class ListBean extends BaseIndexPinyinBean {
        public String tag;//标记
        public String head;//头
        public List<City> cities;

        public ListBean(String tag, String head, List<City> cities) {
            this.tag = tag;
            this.head = head;
            this.cities = cities;
        }

        @Override
        public String getTarget() {
            return head;//索引目标
        }
    }
}
