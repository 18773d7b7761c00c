/*
 * Shows a full-width popup of job filters: a row of work-way tags, a row of filter tags, a place
 * row and a work-type row. On confirm it reports the city, the work-way item and whether the first
 * filter tag is lit to one listener, and the chosen work types to the other. initView builds both
 * tag rows from string arrays, wires the buttons and selects the hidden first work-way tag;
 * setFullClick reruns it to swap the filter tags. workWayItem is the shared result:
 * resetAndChooseOne writes it and saves a copy in chosenWorkWayItem, and resetAndTiaojianChooseOne
 * may override it with a filter item and later restore it. The place and work-type rows open
 * NewCityPupWindow and NewWorkTypePupWindow, whose callbacks update selectCity, selsectInfos and
 * their labels.
 */
package com.galvirex.pupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.model.City;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements NewWorkTypePupWindow.OnSelecterListener so the work-type popup opened by
 * newChooseIndustry can hand its selections back through onSelecter.
 */
public class ProgrammerFilterPopWindow extends PopupWindow implements NewWorkTypePupWindow.OnSelecterListener {

    public FragmentActivity mContext;
    public OnMultiSelecterListener onSelecterListener;
    /**
     * Text used for the default City and for the place label; selectCity and tv_work_place fall
     * back to it whenever the place row is hidden or a city is unselected.
     */
    public static String AllArea = "全部地区";
    public OnSelecterListener onWorkTypesSelecterListener;

    private TextView tv_work_type, tv_work_place;
    /**
     * Current work-type selections: it starts as the constructor's list, is replaced by onSelecter
     * and is emptied in place by toReset.
     */
    private ArrayList<NewWorkTypePupWindow.Item> selsectInfos;
    private final View view;

    private NewCityPupWindow newCityPupWindow;
    private ArrayList<ProgrammerSelectorPopupWindow.Item> workWayitems;//工作方式
    private ArrayList<ProgrammerSelectorPopupWindow.Item> tiaojianitems;//筛选
    private ProgrammerSelectorPopupWindow.Item workTiaojianItem;//筛选
    /**
     * Work-way value reported on confirm; it is normally the tapped work-way item, but a lit
     * filter tag other than the first replaces it.
     */
    private ProgrammerSelectorPopupWindow.Item workWayItem;
    /**
     * The last tapped work-way item, kept so workWayItem can return to it when a filter tag is
     * turned off.
     */
    private ProgrammerSelectorPopupWindow.Item chosenWorkWayItem;
    private FlowLayout tagFlowLayoutTiaojian;
    private FlowLayout tagFlowLayoutItemWork;
    private NewWorkTypePupWindow.Item userSaveItem;
    /**
     * True by default, which leaves a single filter tag; false gives three.
     */
    private boolean isFullClick = true;

    /**
     * Rebuilds both tag rows only when the flag changes; the rebuild also reselects the first work
     * way, which resets the city.
     */
    public void setFullClick(boolean fullClick) {
        if (fullClick != isFullClick) {
            isFullClick = fullClick;
            initView(view);
        }
    }

    public interface OnMultiSelecterListener {
        void multiSelecterListener(City city, ProgrammerSelectorPopupWindow.Item workWayItem, boolean isZuixing);
    }

    public interface OnSelecterListener {
        void onSelecter(ArrayList<NewWorkTypePupWindow.Item> selsectInfos);
    }

    /**
     * Index 0 is the all-ways entry, whose tag is hidden; indexes 2 and 3 are the ones that show
     * the place row.
     */
    private String[] worktypes = {"全部方式", "远程", "驻场", "全职"};
    /**
     * Replaced inside initView according to isFullClick, so this initial value is never the one
     * shown.
     */
    private String[] tiaojianypes = {"最新", "远程", "驻场"};

    private City selectCity = new City(AllArea);
    private View ll_choose_place;


    /**
     * Keeps the given list itself rather than a copy, so toReset clears the caller's list. The
     * context and both listeners are stored before initView, whose handlers use them; initBody
     * then sizes and styles the window.
     */
    public ProgrammerFilterPopWindow(final FragmentActivity mContext, OnMultiSelecterListener onMultiSelecterListener,
                                     OnSelecterListener onWorkTypesSelecterListener, ArrayList<NewWorkTypePupWindow.Item> selsectInfos) {
        super(mContext);
        this.mContext = mContext;
        this.onSelecterListener = onMultiSelecterListener;
        this.onWorkTypesSelecterListener = onWorkTypesSelecterListener;
        this.selsectInfos = selsectInfos;

        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_new_programmer_selector, null);
        this.setContentView(view);

        initView(view);
        initBody();

    }

    /**
     * Both rows are cleared first, so a second call from setFullClick does not add duplicate tags;
     * the item lists are rebuilt as well, so item i always matches child i.
     */
    private void initView(View view) {
        tagFlowLayoutTiaojian = view.findViewById(R.id.tagFlowLayoutTiaojian);
        tagFlowLayoutItemWork = view.findViewById(R.id.tagFlowLayoutItemWork);

        tagFlowLayoutItemWork.removeAllViews();
        tagFlowLayoutTiaojian.removeAllViews();

        tv_work_type = view.findViewById(R.id.tv_work_type);
        tv_work_place = view.findViewById(R.id.tv_work_place);

        ll_choose_place = view.findViewById(R.id.ll_choose_place);
        ll_choose_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCity();
            }
        });

        workWayitems = new ArrayList<>();
        for (int index = 0; index < worktypes.length; index++) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            // origin holds the index, so a work-way item's origin equals the position of its tag.
            item.origin = index;
            item.name = worktypes[index];
            workWayitems.add(item);

            int finalIndex = index;
            TextView tvRecruitNewCheck = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_check, tagFlowLayoutItemWork, false);
            tvRecruitNewCheck.setText(item.name);
            // Every tag starts selected; the resetAndChooseOne(0) call below clears all of them
            // except the hidden first one.
            tvRecruitNewCheck.setSelected(true);
            tvRecruitNewCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetAndChooseOne(finalIndex);
                }
            });
            // The all-ways tag stays in the row as child 0, which keeps indexes aligned, but it
            // cannot be tapped because it is gone.
            if (index == 0) {
                tvRecruitNewCheck.setVisibility(View.GONE);
            }
            tagFlowLayoutItemWork.addView(tvRecruitNewCheck);
        }

        tiaojianitems = new ArrayList<>();

        // The array is chosen again on every initView call, so the filter row follows the current
        // isFullClick.
        if (isFullClick) {
            tiaojianypes = new String[]{"最新"};
        } else {
            tiaojianypes = new String[]{"最新", "远程", "驻场"};
        }
        for (int index = 0; index < tiaojianypes.length; index++) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = index;
            item.name = tiaojianypes[index];
            tiaojianitems.add(item);

            int finalIndex = index;
            TextView tvRecruitNewCheck = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_check, tagFlowLayoutTiaojian, false);
            tvRecruitNewCheck.setText(item.name);
            tvRecruitNewCheck.setSelected(false);
            tvRecruitNewCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetAndTiaojianChooseOne(finalIndex);
                }
            });
            tagFlowLayoutTiaojian.addView(tvRecruitNewCheck);
        }
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only child 0 of the filter row decides the boolean, whatever other filter tag is
                // lit; the other tags act through workWayItem instead. Both listeners must be
                // non-null here.
                onSelecterListener.multiSelecterListener(selectCity, workWayItem, tagFlowLayoutTiaojian.getChildAt(0).isSelected() ? true : false);
                onWorkTypesSelecterListener.onSelecter(selsectInfos);
                ProgrammerFilterPopWindow.this.dismiss();
            }
        });

        view.findViewById(R.id.mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgrammerFilterPopWindow.this.dismiss();
            }
        });

        view.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgrammerFilterPopWindow.this.dismiss();
            }
        });

        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReset();
            }
        });

        // Must run after both tag rows are filled and after ll_choose_place and tv_work_place are
        // found, since it touches all of them.
        resetAndChooseOne(0);
        view.findViewById(R.id.ll_choose_work_type).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newChooseIndustry();
            }
        });
        setWorkTypeTv();

    }


    /**
     * Reselects the hidden all-ways tag, which also hides the place row and resets the city, then
     * unlights every filter tag and empties the work-type list. It neither notifies the listeners
     * nor dismisses the window.
     */
    public void toReset() {
        resetAndChooseOne(0);
        resetAndChooseOneFilter();
        selsectInfos.clear();
        setWorkTypeTv();
    }

    /**
     * The popup gets a new list holding the current selections, so its changes reach this window
     * only through onSelecter; the status bar height is used as the top offset.
     */
    void newChooseIndustry() {
        int navigationBarHeight = new SystemBarTintManager(mContext).getConfig().getStatusBarHeight();
        ArrayList mOneworktypeitems = new ArrayList<NewWorkTypePupWindow.Item>();
        mOneworktypeitems.addAll(selsectInfos);
        NewWorkTypePupWindow ptopWindow = new NewWorkTypePupWindow(mContext, this, mOneworktypeitems, userSaveItem);
        ptopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, navigationBarHeight);
    }

    /**
     * At most one filter tag is selected. Tapping the selected tag again deselects it. Picking any
     * tag but the first also replaces workWayItem with that filter item, whose origin is 1 or 2.
     * Otherwise workWayItem goes back to the chosen work way.
     */
    private void resetAndTiaojianChooseOne(int index) {
        this.workTiaojianItem = tiaojianitems.get(index);
        for (int i = 0; i < tiaojianitems.size(); i++) {
            if (i == index) {
                if (i != 0) {
                    this.workWayItem = this.workTiaojianItem;
                }
            } else {
                tagFlowLayoutTiaojian.getChildAt(i).setSelected(false);
            }
        }
        tagFlowLayoutTiaojian.getChildAt(index).setSelected(tagFlowLayoutTiaojian.getChildAt(index).isSelected() ? false : true);
        // Example with three tags: tapping an unlit tag 1 sets workWayItem to filter item 1,
        // unlights tags 0 and 2, then lights tag 1; this test is false, so the filter item stays.
        // Tapping tag 1 again unlights it, and workWayItem returns to chosenWorkWayItem.
        if (index == 0 || !tagFlowLayoutTiaojian.getChildAt(index).isSelected()) {
            this.workWayItem = this.chosenWorkWayItem;
        }
    }

    /**
     * Lights exactly one work-way tag and stores it as both workWayItem and chosenWorkWayItem,
     * while the filter tags keep their state. Indexes 2 and 3 show the place row; any other index
     * hides it and drops the city back to AllArea, so picking index 1 clears a city chosen under
     * index 2.
     */
    private void resetAndChooseOne(int index) {
        this.workWayItem = workWayitems.get(index);
        this.chosenWorkWayItem = this.workWayItem;
        for (int i = 0; i < workWayitems.size(); i++) {
            tagFlowLayoutItemWork.getChildAt(i).setSelected(false);
            if (2 == index || 3 == index) {
                ll_choose_place.setVisibility(View.VISIBLE);
            } else {
                ll_choose_place.setVisibility(View.GONE);
                selectCity = new City(AllArea);
                tv_work_place.setText(AllArea);
            }
        }
        tagFlowLayoutItemWork.getChildAt(index).setSelected(true);
    }

    /**
     * Only unlights the filter tags; in toReset, the resetAndChooseOne call before it has already
     * set workWayItem back to the first work way.
     */
    private void resetAndChooseOneFilter() {
        for (int i = 0; i < tiaojianitems.size(); i++) {
            tagFlowLayoutTiaojian.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Opens a new city popup each time, seeded with the current city; picking a city stores it and
     * shows its name, and unpicking returns to AllArea.
     */
    void chooseCity() {
        int navigationBarHeight = new SystemBarTintManager(mContext).getConfig().getStatusBarHeight();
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
        newCityPupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, navigationBarHeight);
    }

    /**
     * Only lights the tag at value; other tags, workWayItem and the place row are unchanged, and a
     * value with no child gives null and is ignored.
     */
    public void seSearchType(int value) {
        View at = tagFlowLayoutItemWork.getChildAt(value);
        if (at != null) {
            at.setSelected(true);
        }
    }


    @Override
    public void onSelecter(ArrayList<NewWorkTypePupWindow.Item> selsectInfos) {
        this.selsectInfos = selsectInfos;
        setWorkTypeTv();
    }

    /**
     * Joins the names with commas and cuts at the last comma: names A and B build "A,B," and show
     * "A,B". An empty list shows a fixed label instead.
     */
    private void setWorkTypeTv() {
        if (selsectInfos.isEmpty()) {
            tv_work_type.setText("全部");
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (NewWorkTypePupWindow.Item item : selsectInfos) {
                stringBuffer.append(item.name + ",");
            }
            String replaceAll = stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
            tv_work_type.setText(replaceAll);
        }

    }

    /**
     * Full width and content height, drawn without clipping to the screen, focusable, dismissed by
     * outside touches, and shown with the window_top_bottom animation.
     */
    private void initBody() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setClippingEnabled(false);

        this.setFocusable(true);
        this.setOutsideTouchable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.window_top_bottom);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
    }
}
