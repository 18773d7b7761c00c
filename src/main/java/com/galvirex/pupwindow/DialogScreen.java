/*
 * Shows a bottom-anchored filter dialog with a row of work-way tags, a row of filter ("tiaojian")
 * tags, a place picker and a work-type picker. initView builds both tag rows and wires every
 * button. Taps update the shared fields workWayItem, chosenWorkWayItem, selectCity and
 * selsectInfos. The place comes back from a NewCityPupWindow callback, and the work types come
 * back through this class's own onSelecter, since it acts as the DialogOccupation listener.
 * Confirm hands the city, the current item and the first filter tag's state to one listener and
 * the work-type list to the other, then dismisses.
 */
package com.galvirex.pupwindow;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.model.City;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class DialogScreen extends BaseDialog implements DialogOccupation.OnSelecterListener{
    public FragmentActivity mContext;
    private FlowLayout tagFlowLayoutItemWork;
    private FlowLayout tagFlowLayoutTiaojian;
    private LinearLayout llLayout;

    /**
     * Decides how many filter tags initView builds: only the first when true, all three when
     * false.
     */
    private boolean isFullClick=true;

    private ArrayList<ProgrammerSelectorPopupWindow.Item> tiaojianitems;
    private ArrayList<ProgrammerSelectorPopupWindow.Item> workWayitems;
    /**
     * tiaojianypes is overwritten in initView according to isFullClick, so the value set here is
     * never the one shown.
     */
    private String[] worktypes = {"全部方式", "远程", "驻场", "全职"}, tiaojianypes = {"最新", "远程", "驻场"};
    private ProgrammerSelectorPopupWindow.Item workTiaojianItem;
    private ProgrammerSelectorPopupWindow.Item workWayItem;
    /**
     * Holds the last tag picked in the work-way row, so that clearing a filter tag can put
     * workWayItem back to it.
     */
    private ProgrammerSelectorPopupWindow.Item chosenWorkWayItem;

    public static String AllArea = "全部地区";
    /**
     * Starts as the "all areas" city and goes back to it whenever a work way other than index 2 or
     * 3 is picked.
     */
    private  City selectCity =new City(AllArea);
    private NewCityPupWindow newCityPupWindow;

    private View ll_choose_place;
    private TextView tv_work_type;
    private TextView tv_work_place;

    /**
     * Handed unchanged to each DialogOccupation opened from newChooseIndustry.
     */
    private DialogOccupation.Item userSaveItem;
    /**
     * Starts as the caller's list. toReset clears that same list in place, while onSelecter
     * replaces the reference with the list DialogOccupation returns.
     */
    private ArrayList<DialogOccupation.Item> selsectInfos;

    /**
     * onCreateView builds the views for the default flag (true); they are rebuilt here only when
     * the flag actually changes.
     */
    public void setFullClick(boolean fullClick) {
        if(fullClick!=isFullClick){
            isFullClick = fullClick;
            initView();
        }
    }

    public interface OnMultiSelecterListener {
        void multiSelecterListener(City city, ProgrammerSelectorPopupWindow.Item direction, boolean tiaojian);
    }

    public OnMultiSelecterListener onSelecterListener;

    public OnSelecterListener onWorkTypesSelecterListener;

    /**
     * Only stores the context, listeners and the selection list. Views are looked up later, in
     * initView.
     */
    public DialogScreen(FragmentActivity context, OnMultiSelecterListener onSelecterListeners, OnSelecterListener onWorkTypesSelecterListeners, ArrayList<DialogOccupation.Item> selectInfos) {
        super(context);
        this.mContext = context;
        this.onSelecterListener = onSelecterListeners;
        this.onWorkTypesSelecterListener = onWorkTypesSelecterListeners;
        this.selsectInfos = selectInfos;
        setCancelable(true);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_new_programmer_selector;
    }


    /**
     * Every view lookup and listener is set up in initView.
     */
    @Override
    protected void onCreateView() {
        initView();
    }

    /**
     * Safe to call more than once: both tag rows are emptied first, so a rebuild from setFullClick
     * does not duplicate tags. Each tag's child index equals its item index, and the getChildAt
     * calls elsewhere rely on that.
     */
    private void initView() {
        tagFlowLayoutTiaojian = findViewById(R.id.tagFlowLayoutTiaojian);
        tagFlowLayoutItemWork = findViewById(R.id.tagFlowLayoutItemWork);
        llLayout = findViewById(R.id.ll_layout);
        tagFlowLayoutItemWork.removeAllViews();
        tagFlowLayoutTiaojian.removeAllViews();

        tv_work_type = findViewById(R.id.tv_work_type);
        tv_work_place = findViewById(R.id.tv_work_place);

        ll_choose_place = findViewById(R.id.ll_choose_place);

        ll_choose_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCity();
            }
        });

        workWayitems = new ArrayList<>();
        for (int i = 0; i < worktypes.length; i++) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = i;
            item.name = worktypes[i];
            workWayitems.add(item);
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_check, tagFlowLayoutItemWork, false);
            textView.setText(item.name);
            // Every tag starts selected. The resetAndChooseOne(0) call near the end clears them
            // all and leaves only index 0 selected.
            textView.setSelected(true);
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetAndChooseOne(finalI);
                }
            });
            // The first work-way tag is hidden, but it stays item 0 and remains the default
            // selection.
            if (i ==0){
                textView.setVisibility(View.GONE);
            }

            tagFlowLayoutItemWork.addView(textView);
        }
        tiaojianitems = new ArrayList<>();

        // With isFullClick true, only child 0 exists in the filter row, so taps there can never
        // switch workWayItem to a filter item.
        if(isFullClick){
            tiaojianypes = new String[]{"最新"};
        }else{
            tiaojianypes = new String[]{"最新", "远程", "驻场"};
        }

        for (int i = 0; i < tiaojianypes.length; i++) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = i;
            item.name = tiaojianypes[i];
            tiaojianitems.add(item);
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_check, tagFlowLayoutTiaojian, false);
            textView.setText(item.name);
            textView.setSelected(false);
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetAndTiaojianChooseOne(finalI);
                }
            });
            tagFlowLayoutTiaojian.addView(textView);
        }

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The boolean reports only whether the first filter tag is selected. workWayItem
                // can be a filter item here if a later filter tag is selected.
                onSelecterListener.multiSelecterListener(selectCity,workWayItem, tagFlowLayoutTiaojian.getChildAt(0).isSelected());
                onWorkTypesSelecterListener.onSelecter(selsectInfos);
                dismiss();
            }
        });

        findViewById(R.id.mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReset();
            }
        });
        // Has to run after ll_choose_place and tv_work_place are looked up, because it changes
        // both of them.
        resetAndChooseOne(0);

        findViewById(R.id.ll_choose_work_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newChooseIndustry();
            }
        });


        setWorkTypeTv();
    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Restores the defaults: work way 0 (which also resets the city), no filter tags, and an empty
     * work-type list. The list is emptied in place.
     */
    public void toReset(){
        resetAndChooseOne(0);
        resetAndChooseOneFilter();
        selsectInfos.clear();
        setWorkTypeTv();
    }



    /**
     * Passes a copy of the current selection to DialogOccupation, so its changes reach this dialog
     * only through onSelecter.
     */
    void newChooseIndustry() {
        ArrayList<DialogOccupation.Item> selectInfos = new ArrayList<>();
        selectInfos.addAll(selsectInfos);
        DialogOccupation occupation = new DialogOccupation(mContext,this,selectInfos,userSaveItem);
        occupation.getWindow().setWindowAnimations(R.style.AnimationBottomFade);
        occupation.show();
    }


    /**
     * Toggles the tapped tag and clears the others. Selecting a non-zero position also overwrites
     * workWayItem with the tiaojian item, whose origin is its tiaojian index; for example, tapping
     * "远程" gives origin 1. Otherwise workWayItem goes back to the chosen work way.
     */
    private void resetAndTiaojianChooseOne(int position) {
        workTiaojianItem = tiaojianitems.get(position);
        for (int i = 0; i < tiaojianitems.size(); i++) {
            if(i==position){
                if (i!=0){
                    workWayItem = workTiaojianItem;
                }
            }else{
                tagFlowLayoutTiaojian.getChildAt(i).setSelected(false);
            }
        }
        tagFlowLayoutTiaojian.getChildAt(position).setSelected(!tagFlowLayoutTiaojian.getChildAt(position).isSelected());
        if (position == 0 || !tagFlowLayoutTiaojian.getChildAt(position).isSelected()) {
            workWayItem = chosenWorkWayItem;
        }
    }

    /**
     * Positions 2 and 3 show the place row. Any other position hides it and resets the city; for
     * example, picking 1 sets selectCity back to AllArea and tv_work_place to the same text. Every
     * tag is cleared before the picked one is selected.
     */
    private void resetAndChooseOne(int position) {
        workWayItem = workWayitems.get(position);
        chosenWorkWayItem = workWayItem;
        for (int i = 0; i < workWayitems.size(); i++) {
            tagFlowLayoutItemWork.getChildAt(i).setSelected(false);
            if (position==2 || position==3){
                ll_choose_place.setVisibility(View.VISIBLE);
            }else {
                ll_choose_place.setVisibility(View.GONE);
                selectCity=new City(AllArea);
                tv_work_place.setText(AllArea);
            }
        }


        tagFlowLayoutItemWork.getChildAt(position).setSelected(true);
    }
    /**
     * Clears only the selected state of the filter tags. workWayItem and workTiaojianItem keep
     * their values.
     */
    private void resetAndChooseOneFilter() {
        for (int i = 0; i < tiaojianitems.size(); i++) {
            tagFlowLayoutTiaojian.getChildAt(i).setSelected(false);
        }

    }

    /**
     * Shows the city picker just below the status bar, starting from the current selectCity.
     * Picking a city stores it, and unselecting falls back to AllArea.
     */
    void chooseCity() {
        SystemBarTintManager tintManager = new SystemBarTintManager(mContext);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        int statusBarHeight = config.getStatusBarHeight();
        newCityPupWindow = new NewCityPupWindow(mContext, new NewCityPupWindow.OnSelecterListener() {
            @Override
            public void onSelecter(City city) {
                selectCity = city;
                tv_work_place.setText(city.getName());
            }

            @Override
            public void onUnSelecter() {
                selectCity = new City(AllArea);
                tv_work_place.setText(AllArea);
            }
        }, selectCity);
        newCityPupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }


    /**
     * Marks one work-way tag selected without clearing the others or changing workWayItem. An
     * index with no child does nothing.
     */
    public void seSearchType(int type){
        View childAt = tagFlowLayoutItemWork.getChildAt(type);
        if(childAt!=null){
            childAt.setSelected(true);
        }
    }

    @Override
    public void onSelecter(ArrayList<DialogOccupation.Item> data) {
        selsectInfos = data;
        setWorkTypeTv();
    }


    /**
     * Shows "全部" for an empty list. Otherwise it joins the names with commas and cuts off the
     * trailing one: items A and B give "A,B," and then "A,B".
     */
    private void setWorkTypeTv() {
        if(selsectInfos.isEmpty()){
            tv_work_type.setText("全部");
        }else{
            StringBuffer stringBuffer = new StringBuffer();
            for (DialogOccupation.Item s : selsectInfos) {
                stringBuffer.append(s.name+",");
            }
            String ss = stringBuffer.substring(0,stringBuffer.lastIndexOf(","));
            tv_work_type.setText(ss);

        }

    }

    public interface OnSelecterListener {
        void onSelecter(ArrayList<DialogOccupation.Item> data);
    }

}
