/*
 * Lets the user pick up to max job directions in a full-screen popup. getDatas reads each
 * occupation and its directions from the content provider into allWorkInfos. The left RecyclerView
 * lists the occupations behind a "全部职业" entry, and the right one lists the tapped occupation's
 * directions. Chosen directions live in mSelsectInfos, which are shown as removable chips in a
 * FlowLayout and counted in the title and on each left row. Each constructor inflates, loads data,
 * builds views and then sets window properties; initView reads allWorkInfos, so loading must come
 * first. Save passes the selection list to the listener, and back only dismisses.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.model.WorkInfo;
import com.galvirex.utils.IoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 新发布需求 类别选择窗口
 *
 */
public class NewWorkTypePupWindow extends PopupWindow implements View.OnClickListener {
    public static final String TAG = "NewWorkTypePupWindow";
    private Context mContext;
    private List<WorkInfo> allWorkInfos;
    /**
     * Starts empty for the first constructor; the other two replace it with the caller's list
     * object, which every add and remove here then changes in place.
     */
    private ArrayList<NewWorkTypePupWindow.Item> mSelsectInfos = new ArrayList<>();    //选择的子级list
    private FlowLayout selectedWays;
    private TextView tvPageTitle;
    /**
     * Only the first constructor sets this; the multi-select and reselect constructors keep 3.
     */
    private int max = 3;
    private OnSelecterListener onSelecterListener ;
    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;
    private Adapter lfAdapter;
    private Adapter rfAdapter;
    /**
     * The item being reselected: initView removes it from the selection, and getRightData hides
     * its name from every right list.
     */
    private Item deletInfo;

    /**
     * 构造函数
     *
     * @param context
     * @param i       List可选择内容的最大的数量
     */
    public NewWorkTypePupWindow(Context context, OnSelecterListener onSelecterListener, int i) {
        super(context);
        this.mContext = context;
        this.onSelecterListener = onSelecterListener ;
        this.max = i;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_new_work, null);
        setContentView(contentView);
        getDatas();
        initView(contentView);
        initBody();
    }

    /**
     * 构造函数（多选）
     *
     * @param context
     * @param onSelecterListener
     * @param selectedItems
     */
    public NewWorkTypePupWindow(Context context, OnSelecterListener onSelecterListener, ArrayList<Item> selectedItems) {
        super(context);
        this.mContext = context;
        this.onSelecterListener = onSelecterListener;
        this.mSelsectInfos = selectedItems;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_new_work, null);
        setContentView(contentView);
        getDatas();
        initView(contentView);
        initBody();
    }

    /**
     * 构造函数（反选）
     *
     * @param context
     * @param onSelecterListener
     * @param selectedItems
     * @param reSelectedItem
     */
    public NewWorkTypePupWindow(Context context, OnSelecterListener onSelecterListener, ArrayList<Item> selectedItems, Item reSelectedItem) {
        super(context);
        this.mContext = context;
        this.onSelecterListener = onSelecterListener;
        this.mSelsectInfos = selectedItems;
        this.deletInfo = reSelectedItem ;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_new_work, null);
        setContentView(contentView);
        getDatas();
        initView(contentView);
        initBody();
    }

    /**
     * 获得职业和方向的数据
     */
    private void getDatas() {
        // Builds one WorkInfo per occupation row; an occupation whose directions query returns no
        // rows is not added, so it never appears on the left.
        allWorkInfos = new ArrayList<>();
        {
            String[] project = new String[]{
                    "id",
                    "occupation_name",
            };
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, project, null,
                        null, null);
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String occupation_id;
                        String occupation_name;
                        {
                            int index_id = cursor.getColumnIndex("id");
                            int index_name = cursor.getColumnIndex("occupation_name");
                            occupation_id = cursor.getString(index_id);
                            occupation_name = cursor.getString(index_name);
                        }
                        String[] project_two = new String[]{
                                "id",
                                "occupation_name",
                                "occupation_id"
                        };
                        Cursor cursor_two = null;
                        try {
                            // Fetches the directions whose occupation_id equals the current
                            // occupation's id.
                            cursor_two = mContext.getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI,
                                    project_two,
                                    "occupation_id= ? ",
                                    new String[]{"" + occupation_id},
                                    null);
                            if (cursor_two.moveToFirst()) {
                                List<WorkInfo.Direction> children = new ArrayList<>();
                                cursor_two.moveToFirst();
                                while (!cursor_two.isAfterLast()) {
                                    WorkInfo.Direction direction;
                                    {
                                        // These indexes come from the occupation cursor, so both
                                        // projections must keep id and occupation_name as their
                                        // first two columns, in the same order, for cursor_two to
                                        // be read correctly.
                                        int index_id = cursor.getColumnIndex("id");
                                        int index_name = cursor.getColumnIndex("occupation_name");
                                        String direction_id = cursor_two.getString(index_id);
                                        // A direction's name is read from the occupation_name
                                        // column of the directions result.
                                        String direction_name = cursor_two.getString(index_name);
                                        direction = new WorkInfo.Direction();
                                        direction.setDirection_id(direction_id);
                                        direction.setDirection_name(direction_name);
                                    }
                                    children.add(direction);
                                    cursor_two.moveToNext();
                                }
                                cursor_two.close();
                                WorkInfo workInfo = new WorkInfo();
                                workInfo.setOccupation_id(occupation_id);
                                workInfo.setOccupation_name(occupation_name);
                                workInfo.setChildren(children);
                                allWorkInfos.add(workInfo);
                            }
                        } finally {
                            IoUtil.closeQuietly(cursor_two);
                        }
                        cursor.moveToNext();
                    }
                }
            } finally {
                IoUtil.closeQuietly(cursor);
            }
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {    //完成
            @Override
            public void onClick(View v) {
                onSelecterListener.onSelecter(mSelsectInfos);
                dismiss();
            }
        });
        // Item.equals compares names, so this drops the first chosen item with the reselected name
        // before the title is built; e.g. 3 chosen, one of them reselected, shows "(2/3)".
        if (deletInfo != null){
            mSelsectInfos.remove(deletInfo);
        }
        tvPageTitle = (TextView) view.findViewById(R.id.tv_page_title);
        tvPageTitle.setText("选择职位类别(" + mSelsectInfos.size() + "/" + max + ")");
        selectedWays = (FlowLayout) view.findViewById(R.id.selected_ways);
        mRvLeft = (RecyclerView) view.findViewById(R.id.rv_left);
        mRvRight = (RecyclerView) view.findViewById(R.id.rv_right);

        lfAdapter = new Adapter() {
            protected void toBindViewHolder(String selected,ViewHolder holder, Item item ,int pos) {
                ViewHolder vh = holder;
                // Position 0 is passed as the default flag, so the "全部职业" row is never colored as
                // selected; the count is worked out again on every bind.
                vh.bindLeftData(item, selected,true,pos==0,getLfetCount(item));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String name = item.name;
                        // This setSelected belongs to the left adapter and marks the tapped
                        // occupation by name; the right list is then rebuilt for it and its
                        // selection cleared.
                        setSelected(name);    //设置选中的文本，并通知更新数据
                        lfAdapter.setLefSelected(new ArrayList<Item>());
                        rfAdapter.setData(getRightData(item));    //更新右侧数据
                        rfAdapter.setSelected(null);    //更新右侧选中
                    }
                });
            }    //填充数据
        };

        rfAdapter = new Adapter() {
            protected void toBindViewHolder(String selected,ViewHolder holder, final Item item ,int pos) {
                ViewHolder vh = holder;
                vh.bindData(item, selected,true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A direction is added only while fewer than max are chosen and no chosen
                        // item has the same name; at the limit, taps are ignored.
                        if (mSelsectInfos.size() < max && !mSelsectInfos.contains(item)) {
                            String name = item.name;
                            setSelected(name);    //设置选中的文本，并通知更新数据
                            // Redraws the left rows so their counts include the new direction.
                            lfAdapter.setLefSelected(mSelsectInfos);
                            setFlowLayOut(item, true);
                        }
                    }
                });

            }    //填充数据
        };
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLeft.setAdapter(lfAdapter);
        mRvRight.setAdapter(rfAdapter);

        lfAdapter.setData(getLeftData());
        // getLeftDefault always returns a new item, so the right list starts with the directions
        // of an occupation named "全部职业", which is empty unless one has that name. The left
        // selection starts on the default row.
        rfAdapter.setData(getRightData(getLeftDefault() == null ? getLeftData().get(0) : getLeftDefault()));
        lfAdapter.setSelected(getLeftDefault() == null ? null : getLeftDefault().name);
        // With a null item and false, the remove finds nothing, so this call only draws the title
        // and the chips for any selection passed in.
        setFlowLayOut(null, false);
    }

    /**
     * 获取左侧list每一条目的子级数量
     * @param leftItem
     * @return
     */
    private int getLfetCount(Item leftItem) {
        ArrayList<Item> temps = new ArrayList<>();
        try {
            for (Item selectedInfo : mSelsectInfos) {    //循环遍历选中的数据
                List<WorkInfo.Direction> directions = ((WorkInfo) leftItem.origin).getChildren();
                for (WorkInfo.Direction direction : directions) {
                    if (direction.getDirection_name().equals(selectedInfo.name)) {
                        selectedInfo.parentWorkInfo = leftItem;
                        temps.add(leftItem);
                    }
                }
            }
        } catch (Exception | Error e) {
            // 出错时返回已统计的数量
        }
        return temps.size();
    }

    /**
     * 设置selectedWays  和 保存list
     * @param selectedInfo
     * @param isAdd
     */
    private void setFlowLayOut(Item selectedInfo, boolean isAdd) {    //selectedWays用来显示已经选择的内容
        // Adding skips an item whose name is already chosen; removing relies on Item.equals, so
        // the first chosen item with the same name goes.
        if (isAdd) {
            for (Item info : mSelsectInfos) {
                if (selectedInfo.name.equals(info.name)) {
                    return;
                }
            }
            mSelsectInfos.add(selectedInfo);
        } else {
            mSelsectInfos.remove(selectedInfo);
        }
        tvPageTitle.setText("选择职位类别(" + mSelsectInfos.size() + "/" + max + ")");
        // Every chip is rebuilt from mSelsectInfos on each call; tapping a chip calls back here to
        // remove its item, which rebuilds them again.
        selectedWays.removeAllViews();
        for (final Item workInfo : mSelsectInfos) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_skill_check, selectedWays, false);
            textView.setText(workInfo.name);
            textView.setSelected(true);
            textView.setTag(workInfo);
            selectedWays.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFlowLayOut(workInfo, false);
                }
            });
        }
        // Both lists are redrawn so chosen directions change color on the right and the left
        // counts update.
        rfAdapter.notifyDataSetChanged();
        lfAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the same leading entry as getLeftData, as a new object on each call, so it never
     * returns null.
     */
    private Item getLeftDefault() {
        Item item = new Item();
        item.origin = new WorkInfo();
        ((WorkInfo) item.origin).setOccupation_name("全部职业");
        item.name = "全部职业";
        return item;
    }

    private void initBody () {
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels);
        // With clipping disabled, the full-screen window may extend past the screen edges instead
        // of being kept inside them.
        setClippingEnabled (false);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 获取左侧list内容,即职业列表
     * @return
     */
    public List<Item> getLeftData() {
        // The result is one longer than allWorkInfos: the "全部职业" entry with an empty WorkInfo
        // first, then one item per occupation in query order.
        List<Item> list = new ArrayList<Item>(allWorkInfos.size());
        Item item1 = new Item();
        item1.origin = new WorkInfo();    //origin原始数据
        ((WorkInfo) item1.origin).setOccupation_name("全部职业");
        item1.name = "全部职业";
        list.add(item1);    //添加全部
        for (WorkInfo info : allWorkInfos) {
            Item item = new Item();    //item为 item_programmer_filter.xml的tvTitle的信息
            item.origin = info;    //WorkInfo实体类
            item.name = info.getOccupation_name();
            list.add(item);
        }
        return list;
    }

    /**
     * 获取右侧list的内容,即方向列表
     * @param thisItem
     * @return
     */
    public List<Item> getRightData(Item thisItem) {
        List<Item> list = new ArrayList<>();
        // Occupations are matched by name, so only the first occupation with that name supplies
        // directions, and an unmatched name such as "全部职业" gives an empty list.
        for (WorkInfo info : allWorkInfos) {
            if (!TextUtils.equals(thisItem.name, info.getOccupation_name())) {
                continue;
            }
            if(info.getChildren() != null){    //子级不为空
                for (WorkInfo.Direction object : info.getChildren()) {    //添加方向内容
                    Item item = new Item();
                    item.origin = object;
                    item.name = object.getDirection_name();
                    // A direction whose name equals the reselected item's name is left out.
                    if(deletInfo != null && item.name.equals(deletInfo.name)){

                    }else{
                        list.add(item);
                    }

                }
            }
            break;
        }
        return list;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm)
            dismiss();
    }


    /**
     * Names of the chosen directions, used by bindData to color them as already picked.
     */
    private List<String> getRightName() {
        ArrayList<String> rightNames = new ArrayList<>();
        for (Item rightInfo : mSelsectInfos) {
            rightNames.add(rightInfo.name);
        }
        return rightNames;
    }

    /**
     * 回调接口
     */
    public interface OnSelecterListener {
        /**
         * Receives the window's own selection list object.
         */
        void onSelecter(ArrayList<NewWorkTypePupWindow.Item> mSelsectInfos);
    }

    private abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * The adapter keeps its own list of rows; setData with null leaves it empty.
         */
        private final List<NewWorkTypePupWindow.Item> mData = new ArrayList<>();
        /**
         * Selection is tracked by text, so every row whose name equals it is drawn as selected.
         */
        private String mSelected;

        public Adapter() {
        }

        public void setData(List<NewWorkTypePupWindow.Item> list) {    //设置数据
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * The list argument is not read; the call only redraws rows so the left counts are taken
         * again from mSelsectInfos.
         */
        public void setLefSelected(ArrayList<NewWorkTypePupWindow.Item> list) {
            notifyDataSetChanged();
        }

        public void setSelected(String selected) {    //设置选中的文本
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public NewWorkTypePupWindow.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_programmer_filter, parent, false);
            return new NewWorkTypePupWindow.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
                NewWorkTypePupWindow.ViewHolder holder, final int position) {
            final NewWorkTypePupWindow.Item item = mData.get(position);
            // Drawing and click handling are left to the left and right subclasses built in
            // initView.
            toBindViewHolder(mSelected, holder, item,position);
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        protected abstract void toBindViewHolder(
                String selected,
                NewWorkTypePupWindow.ViewHolder holder,
                final NewWorkTypePupWindow.Item item,
                int pos);
    }


    public static class SaveItem {
        public String name;
        public WorkInfo.Direction origin;
        public ParentWorkInfoBean parentWorkInfo; // 父职位

        public static class ParentWorkInfoBean {
            public String name;
            public WorkInfo origin;
        }
    }

    /**
     * Equality depends only on the name, which contains and remove on mSelsectInfos rely on; the
     * argument must be an Item because equals casts it directly.
     */
    public static class Item extends ProgrammerSelectorPopupWindow.Item {
        public Item parentWorkInfo;

        public Item() {

        }

        public Item(Object origin, String name, Item parentWorkInfo) {
            super(origin, name);
            this.parentWorkInfo = parentWorkInfo;
        }

        @Override
        public boolean equals(Object obj) {
            return ((Item) obj).name.equals(name);
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView countTv;
        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_title);
            countTv = (TextView) itemView.findViewById(R.id.countTv);
        }

        public void bindData(NewWorkTypePupWindow.Item data, String selectedValue,boolean mDividersEnabled) {
            mTv.setText(data.name);
            boolean selected = TextUtils.equals(data.name, selectedValue);    //是否为当前选中项
            // A row also counts as chosen when its name is in the selection, even if it is not the
            // current selectedValue.
            boolean deletByDirections = getRightName().contains(data.name);    //包含即为已经选择
            // Blue 0xff0093FD for selected or chosen rows, dark grey 0xff333333 otherwise.
            mTv.setTextColor(
                    selected || deletByDirections ? 0xff0093FD : 0xff333333);
            if (mDividersEnabled) {
                // A selected row gets 1px of top and bottom padding; other rows get 1px on the
                // right and bottom.
                if (selected) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
        }

        public void bindLeftData(NewWorkTypePupWindow.Item data, String selectedValue,boolean mDividersEnabled, boolean isDefault,int count) {
            mTv.setText(data.name);
            boolean selected = TextUtils.equals(data.name, selectedValue);
            selected = selected && !isDefault;
            mTv.setTextColor(
                    selected ? 0xff0093FD : 0xff333333);
            if (mDividersEnabled) {
                if (selected) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }

            //显示子级选择的数量
            countTv.setVisibility(count>0?View.VISIBLE:View.INVISIBLE);
            countTv.setText(""+count);
        }


    }
}
