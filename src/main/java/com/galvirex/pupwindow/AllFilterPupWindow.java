/*
 * Shows a full-screen filter panel with four choices (sort order, industry, position and developer
 * certification type) and reports the whole current selection to a listener after every change.
 * initView wires the views: two tag flows hold sort and certification, and industry and position
 * each get a column of tabs. A tab click loads that one entry into a list adapter, and the
 * adapter's own select and unselect callbacks set the chosen value. Each choice is kept twice: as
 * a name string for the string callback and the title count, and as an object for the typed
 * callback. Reset clears all eight fields, notifies the listener, and rebuilds the views by
 * running initView again.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.library.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belveren.pushlibrary.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.galvirex.R;
import com.galvirex.adapter.NewHangYAdapter;
import com.galvirex.adapter.ZhiWeiYAdapter;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.Industry;
import com.galvirex.net.result.DeveloperCertType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for the two collapse headers and the panel container, dispatched in
 * onClick.
 */
public class AllFilterPupWindow extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "AllFilterPupWindow";
    private Context mContext;
    private OnMultiSelecterListener onSelecterListener;

    /**
     * Every change calls both methods back to back with the full current state, not only the part
     * that changed. A cleared choice arrives as null or an empty string.
     */
    public interface OnMultiSelecterListener {
        /**
         * Callers pass the sort, industry, certification and position names in that order, so jn
         * receives the certification name.
         */
        public void multiSelecter(String sort, String hy, String jn, String zw);

        public void multiSelecter(ProgrammerSortSelectorPopupWindow.SortType type, ProgrammerSelectorPopupWindow.Item sort, DeveloperCertType hy, ProgrammerSelectorPopupWindow.Item zw);
    }

    private TagFlowLayout tagFlowLayoutItemOne;
    private TagFlowLayout tagFlowLayoutItemThree;

    private ListView tagTwoList;
    private NewHangYAdapter newHangYAdapter;

    private ListView tagTwofourList;
    private ZhiWeiYAdapter zhiweiAdapter;

    private TextView zy_shousuoTv;
    private TextView hy_shousuoTv;

    private ImageView zy_shousuo_arr;
    private ImageView hy_shousuo_arr;

    /**
     * Names of the current sort, industry, position and certification choices. Empty string and
     * null both mean no choice, since resetTitle tests them with TextUtils.isEmpty.
     */
    private String tjsx = "";
    private String hyfl = "";
    private String zwfl = "";
    private String zzrz = "";

    /**
     * Object forms of the same four choices, sent through the typed callback; null means no
     * choice.
     */
    private ProgrammerSortSelectorPopupWindow.SortType sort;
    private DeveloperCertType developerCertType;
    private ProgrammerSelectorPopupWindow.Item hYitem;
    private ProgrammerSelectorPopupWindow.Item zWitem;

    public AllFilterPupWindow(Context context, OnMultiSelecterListener onSelecterListener) {
        super(context);
        this.mContext = context;
        this.onSelecterListener = onSelecterListener;

        // The content view is set before initView, so the reset handler's later getContentView()
        // returns this same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.window_filters, null);
        setContentView(view);

        initView(view);

        initBody();
    }


    /**
     * Shows the filter title with the number of active choices; written by resetTitle.
     */
    private TextView tv_page_title;
    /**
     * Binds every view and listener in the given tree and fills the tabs and tag flows. It runs
     * once from the constructor and again on each reset, so each run creates new adapters and
     * clears the tab containers before refilling them.
     */
    private void initView(View view){
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tjsx = "";
                hyfl = "";
                zwfl = "";
                zzrz = "";
                developerCertType = null;
                hYitem = null;
                zWitem = null;
                sort = null;
                // Both callbacks fire with every choice cleared before the views are rebuilt.
                onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
                // The rebuild repeats the first-tab clicks, which only load lists and set no
                // choice fields, so the cleared state stays cleared.
                initView(getContentView());
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the window; each choice was already reported as it changed.
                dismiss();
            }
        });
        tv_page_title = (TextView) view.findViewById(R.id.tv_page_title);


        zyllContainer = (LinearLayout) view.findViewById(R.id.zyllContainer);
        hyllContainer = (LinearLayout) view.findViewById(R.id.hyllContainer);

        zy_shousuoTv = (TextView) view.findViewById(R.id.zy_shousuo);
        hy_shousuoTv = (TextView) view.findViewById(R.id.hy_shousuo);

        zy_shousuo_arr = (ImageView) view.findViewById(R.id.zy_shousuo_arr);
        hy_shousuo_arr = (ImageView) view.findViewById(R.id.hy_shousuo_arr);

        view.findViewById(R.id.zy_shousuo).setOnClickListener(this);
        view.findViewById(R.id.hy_shousuo).setOnClickListener(this);

        view.findViewById(R.id.ll_container).setOnClickListener(this);

        view.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tagFlowLayoutItemOne = (TagFlowLayout) view.findViewById(R.id.tagFlowLayoutItemOne);

        tagTwoList = (ListView) view.findViewById(R.id.tagTwoList);

        // This local shadows the listener field of the same name, which is why the callbacks below
        // reach the field through AllFilterPupWindow.this.
        NewHangYAdapter.OnSelecterListener onSelecterListener = new NewHangYAdapter.OnSelecterListener() {
            @Override
            public void onSelecter(ProgrammerSelectorPopupWindow.Item item) {
                hy_shousuoTv.setText(item.name);
                Log.i("onSelecter", item.name);
                // The industry choice is set only here, from the detail list; clicking an industry
                // tab merely loads that industry.
                hyfl = item.name;
                hYitem = item;
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
            }

            @Override
            public void onUnSelecter() {
                // Cleared to null rather than to reset's empty string; resetTitle treats both as
                // no choice.
                hyfl = null;
                hYitem = null;
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
            }

        };

        newHangYAdapter = new NewHangYAdapter(mContext, onSelecterListener);
        tagTwoList.setAdapter(newHangYAdapter);

        List<ProgrammerSelectorPopupWindow.Item> HangYtypes = chooseIndustry();

        // Cleared first so that a rebuild on reset does not append a second set of tabs.
        hyllContainer.removeAllViews();
        View hyline = view.findViewById(R.id.hyline);
        ViewGroup.LayoutParams line = hyline.getLayoutParams();
        // The divider line grows to the total height of the tabs. With 5 industries it ends at 5 ×
        // 40 dp, converted to pixels.
        line.height = 0;

        for (ProgrammerSelectorPopupWindow.Item item : HangYtypes) {
            TextView textView = (TextView) View.inflate(mContext, R.layout.filter_choose_tab, null);
            TextView item_tag = textView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = UIUtils.dip2px(40f);
            item_tag.setLayoutParams(layoutParams);
            item_tag.setText(item.name);

            hyllContainer.addView(item_tag);
            line.height+=layoutParams.height;
            hyline.setLayoutParams(line);

            // A tab click puts its industry in the header, shows only that industry in the detail
            // list and marks only this tab as selected. hyfl and hYitem stay untouched until the
            // user picks in the list.
            item_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hy_shousuoTv.setText(item.name);
                    List<ProgrammerSelectorPopupWindow.Item> list = new ArrayList<>();
                    list.add(item);
                    newHangYAdapter.setContent(list);

                    resetHyllContainer();
                    item_tag.setSelected(true);
                }
            });
        }
        // Opens the first industry by default. getChildAt(0) depends on at least one industry
        // having been added.
        hyllContainer.getChildAt(0).performClick();

        //开发者认证类型布局
        tagFlowLayoutItemThree = (TagFlowLayout) view.findViewById(R.id.tagFlowLayoutItemThree);

        tagTwofourList = (ListView) view.findViewById(R.id.tagTwofour);

        ZhiWeiYAdapter.OnSelecterListener onSelecterListener2 = new ZhiWeiYAdapter.OnSelecterListener() {
            @Override
            public void onSelecter(ProgrammerSelectorPopupWindow.Item item) {
                zy_shousuoTv.setText(item.name);
                Log.i("onSelecter", item.name);
                zwfl = item.name;
                zWitem = item;
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
            }

            @Override
            public void onUnSelecter() {
                zwfl = null;
                zWitem = null;
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
            }

        };
        zhiweiAdapter = new ZhiWeiYAdapter(mContext, onSelecterListener2);
        tagTwofourList.setAdapter(zhiweiAdapter);

        List<ProgrammerSelectorPopupWindow.Item> zhiweiSortType = zhiweiSortType();
        zyllContainer.removeAllViews();
        View zyline = view.findViewById(R.id.zyline);
        ViewGroup.LayoutParams zyLayoutParams = zyline.getLayoutParams();
        zyLayoutParams.height = 0;
        // Same tab-and-line build as for industries. Here a tab click does not change the header
        // text; zy_shousuoTv changes only when a position is picked in the list.
        for (ProgrammerSelectorPopupWindow.Item item : zhiweiSortType) {
            TextView textView = (TextView) View.inflate(mContext, R.layout.filter_choose_tab, null);
            TextView item_tag = textView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height =  UIUtils.dip2px(40f);
            item_tag.setLayoutParams(layoutParams);
            zyllContainer.addView(item_tag);
            item_tag.setText(item.name);
            zyLayoutParams.height+=layoutParams.height;
            zyline.setLayoutParams(zyLayoutParams);
            item_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ProgrammerSelectorPopupWindow.Item> list = new ArrayList<ProgrammerSelectorPopupWindow.Item>();
                    list.add(item);
                    zhiweiAdapter.setContent(list);

                    resetzyllContainer();
                    item_tag.setSelected(true);
                }
            });
        }
        // Opens the first position tab by default, again without choosing a position.
        zyllContainer.getChildAt(0).performClick();


        //定义智能排序类型
        final List<ProgrammerSortSelectorPopupWindow.SortType> sortTypes = chooseSortType();

        // Tag positions index sortTypes directly, so the order built in chooseSortType decides
        // which SortType each tag reports.
        tagFlowLayoutItemOne.setAdapter(new TagAdapter<ProgrammerSortSelectorPopupWindow.SortType>(sortTypes) {
            @Override
            public View getView(FlowLayout parent, int position, ProgrammerSortSelectorPopupWindow.SortType bean) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_city_check,
                        parent, false);
                tv.setText(bean.name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                Log.i("onSelecter", sortTypes.get(position).name);
                tjsx = sortTypes.get(position).name;
                sort = sortTypes.get(position);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Values clear only when the deselected tag is itself pressed, meaning the user
                // tapped it again. Deselecting a tag that is not pressed leaves the current choice
                // as it is.
                if(view.isPressed()){
                    tjsx = null;
                    sort = null;
                    AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                    AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                    resetTitle();
                }
            }
        });

        //开发者认证类型
        final List<DeveloperCertType> sortTypes2 = chooseSortType2();

        // Certification tags come from saved preferences plus one added entry, built in
        // chooseSortType2.
        tagFlowLayoutItemThree.setAdapter(new TagAdapter<DeveloperCertType>(sortTypes2) {
            @Override
            public View getView(FlowLayout parent, int position, DeveloperCertType bean) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_city_check,
                        parent, false);
                tv.setText(bean.name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                Log.i("onSelecter", sortTypes2.get(position).name);
                zzrz = sortTypes2.get(position).name;
                developerCertType = sortTypes2.get(position);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                resetTitle();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Same pressed-state rule as the sort tags: only a direct tap on the selected tag
                // clears the certification.
                if(view.isPressed()){
                    zzrz = null;
                    developerCertType = null;
                    AllFilterPupWindow.this.onSelecterListener.multiSelecter(tjsx,hyfl,zzrz,zwfl);
                    AllFilterPupWindow.this.onSelecterListener.multiSelecter(sort,hYitem,developerCertType,zWitem);
                    resetTitle();
                }
            }
        });
    }

    private LinearLayout zyllContainer;
    private LinearLayout hyllContainer;

    /**
     * Counts how many of the four name strings are non-empty and appends the count. Sort and
     * industry chosen gives 筛选·2; nothing chosen gives just 筛选.
     */
    private void resetTitle(){
        int count = 0;
        if(!TextUtils.isEmpty(tjsx)){
            count++;
        }
        if(!TextUtils.isEmpty(hyfl)){
            count++;
        }
        if(!TextUtils.isEmpty(zzrz)){
            count++;
        }
        if(!TextUtils.isEmpty(zwfl)){
            count++;
        }
        tv_page_title.setText("筛选"+ (count>0?("·"+count):""));
    }

    /**
     * Clears the selected state of every position tab, so the click handler can then select
     * exactly one.
     */
    private void resetzyllContainer(){
        for (int i = 0; i < zyllContainer.getChildCount(); i++) {
            TextView textView = (TextView) zyllContainer.getChildAt(i);
            textView.setSelected(false);
        }
    }
    /**
     * Industry counterpart of resetzyllContainer; every child must be a TextView, as the cast
     * assumes.
     */
    private void resetHyllContainer(){
        for (int i = 0; i < hyllContainer.getChildCount(); i++) {
            TextView textView = (TextView) hyllContainer.getChildAt(i);
            textView.setSelected(false);
        }
    }

    /**
     * Sizes the window to the full display in pixels. Disabling clipping lets it extend past the
     * screen bounds it would otherwise be kept within. Focusability, outside touch and a non-null
     * background let outside taps and the back key dismiss it.
     */
    private void initBody() {
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setWidth(dm.widthPixels);
        setHeight(dm.heightPixels);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());

    }


    @Override
    public void onClick(View v) {
        // Each header toggles its list's parent between shown and hidden. An arrow at -90 degrees
        // means collapsed and any other rotation counts as expanded. The ll_container id has no
        // case here, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.zy_shousuo:
                if (zy_shousuo_arr.getRotation() == -90) {
                    zy_shousuo_arr.setRotation(90);
                    ((View) tagTwofourList.getParent()).setVisibility(View.VISIBLE);
                } else {
                    zy_shousuo_arr.setRotation(-90);
                    ((View) tagTwofourList.getParent()).setVisibility(View.GONE);
                }
                break;
            case R.id.hy_shousuo:
                if (hy_shousuo_arr.getRotation() == -90) {
                    hy_shousuo_arr.setRotation(90);
                    ((View)tagTwoList.getParent()).setVisibility(View.VISIBLE);
                } else {
                    hy_shousuo_arr.setRotation(-90);
                    ((View)tagTwoList.getParent()).setVisibility(View.GONE);
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }


    /**
     * 选择工作方向
     */
    public List<ProgrammerSelectorPopupWindow.Item> chooseDirection(){
        // Maps each WorkInfo to an Item labelled with its occupation name, keeping the order read
        // from DataHelper.
        List<WorkInfo> workInfoList = DataHelper.readDirectionList();
        List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<ProgrammerSelectorPopupWindow.Item>(workInfoList.size());
        for (WorkInfo workInfo : workInfoList) {
            items.add(new ProgrammerSelectorPopupWindow.Item(workInfo, workInfo.getOccupation_name()));
        }
        return items;
    }

    /**
     * 选择行业
     */
    public List<ProgrammerSelectorPopupWindow.Item> chooseIndustry(){
        // Builds one Item per industry in the stored order; that order sets the tab order and
        // which industry opens first.
        List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<ProgrammerSelectorPopupWindow.Item>();

        List<Industry> industryList = DataHelper.readIndustryData().getIndustry_data();
        for (Industry industry : industryList) {
            items.add(new ProgrammerSelectorPopupWindow.Item(industry, industry.getName()));
        }
        return items;
    }


    /**
     * 选择职位
     */
     List<ProgrammerSelectorPopupWindow.Item> zhiweiSortType() {
        // Builds the position tabs the same way chooseDirection does, from the same direction
        // list.
        List<WorkInfo> workInfoList = DataHelper.readDirectionList();
        List<ProgrammerSelectorPopupWindow.Item> items = new ArrayList<ProgrammerSelectorPopupWindow.Item>(workInfoList.size());
        for (WorkInfo workInfo : workInfoList) {
            items.add(new ProgrammerSelectorPopupWindow.Item(workInfo, workInfo.getOccupation_name()));
        }
        return items;
    }


    /**
     * 智能排序
     */
    List<ProgrammerSortSelectorPopupWindow.SortType> chooseSortType() {
        // Four fixed sort options; each one's list position is the tag position passed to
        // onSelected.
        List<ProgrammerSortSelectorPopupWindow.SortType> list = new ArrayList<ProgrammerSortSelectorPopupWindow.SortType>();
        list.add(new ProgrammerSortSelectorPopupWindow.SortType("智能排序", "", "0", 0,0,0));
        list.add(new ProgrammerSortSelectorPopupWindow.SortType("评价最高", "", "1", 0,1,0));
        list.add(new ProgrammerSortSelectorPopupWindow.SortType("最新签约", "", "9", 0,5, 0));
        list.add(new ProgrammerSortSelectorPopupWindow.SortType("价格最低", "", "6", 0,3, 0));
        return list;
    }

    /**
     * 开发者认证类型
     */
    List<DeveloperCertType> chooseSortType2() {
        Gson gson = new Gson();
        // The preference holds a JSON array. Gson returns null for an empty or missing string (the
        // start-up fetch saved none), which counts as an empty list.
        List<DeveloperCertType> list = gson.fromJson(PrefsHelper.getStringPref(mContext, "key_developer_cert_types"), new TypeToken<List<DeveloperCertType>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // Appended after the saved entries, so it shows as the last tag.
        list.add(new DeveloperCertType(1,"开发者会员"));
        // Drops the first entry whose id is 18. The break is required, because continuing a
        // for-each after removing from the list would throw ConcurrentModificationException on the
        // next step.
        for (DeveloperCertType certType : list) {
            if(18 == certType.id){
                list.remove(certType);
                break;
            }
        }
        return list;
    }

    /**
     * Inner, non-static class, so every instance holds a reference to the enclosing window;
     * getTarget returns head.
     */
    public class ListBean extends BaseIndexPinyinBean {
        public String head;
        public String tag;

        public ListBean(String head, String tag, List list) {
        }

        @Override
        public String getTarget() {
            return head;
        }
    }

}
