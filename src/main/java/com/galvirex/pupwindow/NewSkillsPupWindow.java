/*
 * Shows a full-screen two-pane popup for choosing up to max skill tags grouped by occupation, and
 * returns the chosen items through OnSelecterListener. Each constructor inflates the layout,
 * starts the skill-list request and sets the window options. The panes, buttons and title are
 * wired in initView only after a reply with status 1 and a non-empty list. The left pane lists
 * occupations after a leading "全部职业" row, the right pane lists the tapped occupation's skills, and
 * tapping a skill adds it to mSelsectInfos. setFlowLayOut redraws that shared list's chips and
 * title and refreshes both panes; each left bind recounts against it.
 */
package com.galvirex.pupwindow;

import android.content.Context;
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
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Response;

public class NewSkillsPupWindow extends PopupWindow implements View.OnClickListener {
    public static final String TAG = "NewSkillsPupWindow";

    private RecyclerView mRvRight;
    private OnSelecterListener onSelecterListener;
    /**
     * Cap on chosen items. It stays 3 unless the second constructor sets it, and only a right-pane
     * tap checks it.
     */
    private int max = 3;
    private RecyclerView mRvLeft;
    private Adapter lfAdapter, rfAdapter;
    private final View inflate;
    private FlowLayout selectedWays;
    /**
     * The first constructor keeps the caller's list itself, so taps change that list in place,
     * even when the window is closed with back instead of save. It must not be null, since
     * initView reads its size.
     */
    private ArrayList<Item> mSelsectInfos = new ArrayList<>();
    private Context mContext;
    private List<SkillsBean> allSkillInfos;
    private TextView tvPageTitle;

    public NewSkillsPupWindow(Context context, OnSelecterListener onSelecterListener, ArrayList<Item> mSelsectInfos) {
        super(context);
        mContext = context;
        this.onSelecterListener = onSelecterListener;
        this.mSelsectInfos = mSelsectInfos;
        //子视图
        inflate = LayoutInflater.from(context).inflate(R.layout.view_new_work, null);
        setContentView(inflate);
        getDatas();
        initBody();
    }

    /**
     * Starts from an empty selection owned by this window.
     */
    public NewSkillsPupWindow(Context context, OnSelecterListener onSelecterListener, int max) {
        super(context);
        mContext = context;
        this.onSelecterListener = onSelecterListener;
        this.max = max;
        //子视图
        inflate = LayoutInflater.from(context).inflate(R.layout.view_new_work, null);
        setContentView(inflate);
        getDatas();
        initBody();
    }

    private void getDatas() {
        allSkillInfos = new ArrayList<>();
        // Until this asynchronous call succeeds with status 1 and data, the panes stay empty and
        // even the back and save buttons have no listeners. A failure only runs the base handling.
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<ArrayList<SkillsBean>>>() {
            @Override
            public void success(BaseResulty<ArrayList<SkillsBean>> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    ArrayList<SkillsBean> data = baseResulty.getData();
                    if (data != null && !data.isEmpty()) {
                        allSkillInfos.addAll(data);
                        initView(inflate);
                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        ApiV2.getService().getSkillList(new RequestBuilder().build()).enqueue(baseCallback);
    }

    private void initView(View inflate) {

        inflate.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Save hands over the live selection list itself, then closes the window.
        inflate.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelecterListener.onSelecter(mSelsectInfos);
                dismiss();
            }
        });
        tvPageTitle = inflate.findViewById(R.id.tv_page_title);
        tvPageTitle.setText("选择技能标签(" + mSelsectInfos.size() + "/" + max + ")");
        selectedWays = inflate.findViewById(R.id.selected_ways);
        mRvLeft = inflate.findViewById(R.id.rv_left);
        mRvRight = inflate.findViewById(R.id.rv_right);
        // Both adapters are anonymous subclasses, so setSelected inside their click handlers sets
        // that adapter's own highlighted name.
        lfAdapter = new Adapter() {
            @Override
            protected void toBindViewHolder(String selectedName, ViewHolder holder, final Item item, int position) {
                holder.bindLeftData(item, selectedName, true, position == 0, getLfetCount(item));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A left tap highlights the occupation, swaps the right pane to its skills
                        // and clears the right highlight; setLefSelected ignores its argument and
                        // only redraws.
                        setSelected(item.name);
                        lfAdapter.setLefSelected(new ArrayList<NewSkillsPupWindow.Item>());
                        rfAdapter.setData(getRightData(item));
                        rfAdapter.setSelected(null);
                    }
                });
            }
        };
        rfAdapter = new Adapter() {
            @Override
            protected void toBindViewHolder(String selectedName, ViewHolder holder, final Item item, int position) {
                holder.bindData(item, selectedName, true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored once max items are chosen, or when the list already
                        // contains this item by equals. setFlowLayOut then also skips any item
                        // whose name is already chosen.
                        if (mSelsectInfos.size() >= max) {
                            return;
                        }
                        if (mSelsectInfos.contains(item)) {
                            return;
                        }
                        setSelected(item.name);
                        // Redraws the left pane so its per-occupation counts include the new item.
                        lfAdapter.setLefSelected(mSelsectInfos);
                        setFlowLayOut(item, true);
                    }
                });
            }
        };
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLeft.setAdapter(lfAdapter);
        mRvRight.setAdapter(rfAdapter);
        lfAdapter.setData(getLeftData());
        // getLeftDefault always returns a new "全部职业" item. The right pane therefore starts with
        // the skills of a bean whose occupation_name is "全部职业", or empty if there is none, and the
        // left pane highlights that row by name.
        rfAdapter.setData(getRightData(getLeftDefault() == null ? getLeftData().get(0) : getLeftDefault()));
        lfAdapter.setSelected(getLeftDefault() == null ? null : getLeftDefault().name);
        // With null and isAdd false, nothing is added; the call only draws the chips and title for
        // items handed in by the caller.
        setFlowLayOut(null, false);
    }

    /**
     * Counts the chosen items whose name matches a skill of this row's SkillsBean (or a direction
     * of its WorkInfo), and links each such item to this row. A null child list throws. The
     * exception is swallowed, and the return in finally hands back the count so far.
     */
    private int getLfetCount(Item parentWorkInfo) {
        // One entry is added per match. A chosen name that appears twice among this row's children
        // counts as 2.
        ArrayList<String> list = new ArrayList<>();
        try {
            for (Item workInfo : mSelsectInfos) {
                if (parentWorkInfo.origin instanceof SkillsBean) {
                    for (SkillsBean.ChildBean child : ((SkillsBean) parentWorkInfo.origin).child) {
                        if (TextUtils.equals(child.skill_name, workInfo.name)) {
                            workInfo.parentWorkInfo = parentWorkInfo;
                            list.add(parentWorkInfo.name);
                        }
                    }
                    continue;
                }
                for (WorkInfo.Direction parent : ((WorkInfo) parentWorkInfo.origin).getChildren()) {
                    if (parent.getDirection_name().equals(workInfo.name)) {
                        workInfo.parentWorkInfo = parentWorkInfo;
                        list.add(parentWorkInfo.name);
                    }
                }
            }
        } catch (Exception e) {
            // 出错时返回已统计的数量
        } finally {
            return list.size();
        }

    }

    /**
     * Adding skips an item whose name is already chosen; removing matches by equals. Either way,
     * every chip is rebuilt from the list and each chip removes its own item when tapped. Both
     * panes are then redrawn, so right highlights and left counts follow. The max limit is not
     * checked here.
     */
    private void setFlowLayOut(final Item workItem, boolean isAdd) {
        if (isAdd) {
            for (Item item : mSelsectInfos) {
                if (workItem.name.equals(item.name)) {
                    return;
                }
            }
            mSelsectInfos.add(workItem);
        } else {
            mSelsectInfos.remove(workItem);
        }
        tvPageTitle.setText("选择技能标签(" + mSelsectInfos.size() + "/" + max + ")");
        TextView textView;
        selectedWays.removeAllViews();
        for (final Item item : mSelsectInfos) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_skill_check, selectedWays, false);
            textView.setText(item.name);
            textView.setSelected(true);
            textView.setTag(item);
            selectedWays.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFlowLayOut(item, false);
                }
            });
        }
        rfAdapter.notifyDataSetChanged();
        lfAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh "全部职业" item with an empty WorkInfo origin on each call; rows match it by
     * name.
     */
    private Item getLeftDefault() {
        Item item = new Item();
        item.origin = new WorkInfo();
        ((WorkInfo) item.origin).setOccupation_name("全部职业");
        item.name = "全部职业";
        return item;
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

    /**
     * Row 0 is always the "全部职业" entry with a WorkInfo origin. The rest follow reply order, one
     * per SkillsBean, named by occupation_name, so two beans give three rows.
     */
    public List<Item> getLeftData() {
        List<Item> items = new ArrayList<>(allSkillInfos.size());
        Item item1 = new Item();
        item1.origin = new WorkInfo();
        ((WorkInfo) item1.origin).setOccupation_name("全部职业");
        item1.name = "全部职业";
        items.add(item1);
        for (SkillsBean skillsBean : allSkillInfos) {
            Item item = new Item();
            item.origin = skillsBean;
            item.name = skillsBean.occupation_name;
            items.add(item);
        }
        return items;
    }

    /**
     * Uses the first bean whose occupation_name equals the row name. A null child list or no match
     * gives an empty list. Items are built fresh on every call.
     */
    public List<Item> getRightData(Item left) {
        List<Item> items = new ArrayList<>();
        for (SkillsBean skillsBean : allSkillInfos) {
            if (TextUtils.equals(left.name, skillsBean.occupation_name)) {
                if (skillsBean.child != null) {
                    for (SkillsBean.ChildBean childBean : skillsBean.child) {
                        Item item1 = new Item();
                        item1.origin = childBean;
                        item1.name = childBean.skill_name;
                        items.add(item1);
                    }
                }
                return items;
            }
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }


    public static class SaveItem {
        public String name;
        public WorkInfo.Direction origin;
        public ParentWorkInfoBean parentWorkInfo;

        public static class ParentWorkInfoBean {
            public String name;
            public WorkInfo origin;
        }
    }

    /**
     * Rebuilt for every right-pane bind, so each bind walks the whole selection.
     */
    private List<String> getRightName() {
        ArrayList<String> list = new ArrayList<>();
        for (Item item : mSelsectInfos) {
            list.add(item.name);
        }
        return list;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView countTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_title);
            countTv = (TextView) itemView.findViewById(R.id.countTv);
        }

        /**
         * A right row is colored when it is the adapter's highlighted name or its name is among
         * the chosen ones. The highlighted row swaps its 1-pixel right padding for a top one.
         */
        public void bindData(Item item, String selectedName, boolean showRightBorder) {
            mTv.setText(item.name);
            boolean leftSelected = TextUtils.equals(item.name, selectedName);
            boolean rightSelected = getRightName().contains(item.name);
            boolean selected = leftSelected || rightSelected;
            mTv.setTextColor(selected ? 0xff0093fd : 0xff333333);
            if (showRightBorder) {
                if (leftSelected) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
        }

        /**
         * Unlike bindData, only the highlighted name counts, and never on position 0, so the
         * "全部职业" row is never colored. At zero the count badge is hidden but keeps its space.
         */
        public void bindLeftData(Item item, String selectedName, boolean showRightBorder, boolean isFirst, int lfCount) {
            mTv.setText(item.name);
            boolean leftSelected = TextUtils.equals(item.name, selectedName);
            boolean selected = leftSelected && !isFirst;
            mTv.setTextColor(selected ? 0xff0093fd : 0xff333333);
            if (showRightBorder) {
                if (selected) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
            countTv.setVisibility(lfCount > 0 ? View.VISIBLE : View.INVISIBLE);
            countTv.setText(lfCount + "");
        }
    }


    /**
     * mData is the adapter's own copy of the rows, and mSelected is the one highlighted name
     * passed to each bind; subclasses supply the binding and the click handling.
     */
    private abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<Item> mData = new ArrayList<>();
        private String mSelected;

        public void setData(List<Item> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void setLefSelected(ArrayList<Item> data) {
            notifyDataSetChanged();
        }

        public void setSelected(String selected) {
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_programmer_filter, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Item item = mData.get(position);
            toBindViewHolder(mSelected, holder, item, position);
        }

        protected abstract void toBindViewHolder(String selectedName, ViewHolder holder, Item item, int position);

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * origin and name come from the parent class; getLfetCount fills parentWorkInfo when a left
     * row counts this item.
     */
    public static class Item extends ProgrammerSelectorPopupWindow.Item {
        public Item() {

        }

        public Item(Object origin, String name, Item parent) {
            super(origin, name);
            this.parentWorkInfo = parent;
        }

        public Item parentWorkInfo;
    }

    /**
     * Receives the window's own selection list, not a copy.
     */
    public interface OnSelecterListener {
        void onSelecter(ArrayList<Item> city);
    }

}
