/*
 * Shows skill groups that can expand and collapse, each holding a flexbox-wrapped grid of child
 * skill chips, with at most five skills selected across all groups. Selection is kept as a set of
 * child ids and expansion as a set of group ids. Both are shared by the parent GroupViewHolder and
 * the inner SkillChipAdapter, which is why bind only reads state and clicks only change it and
 * then refresh. A chip toggle rebuilds the full selected list through getSelectedItems and sends
 * it to the listener, and the setPreselected methods reset the selection without calling the
 * listener.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galvirex.R;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.ToastHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 技能选择分组适配器（使用FlexboxLayoutManager + 子RecyclerView）
 * 父列表为“分组”，子列表为“技能 Chip”，子项点击切换选中状态并回调给外部。
 * 分组默认收起，标题或箭头可控制展开收起。
 */
public class WorksAddSkillSelectAdapter extends RecyclerView.Adapter<WorksAddSkillSelectAdapter.GroupViewHolder> {

    Context context;
    ArrayList<WorksFilterResult.WorksFilterBean> mDatas;
    private OnItemSelectedListener listener;
    // 使用集合存放已选中的技能id
    private Set<String> selectedIds = new HashSet<>();

    // 最多选择技能个数
    private static final int MAX_SELECT = 5;

    /**
     * The group list is stored by reference. Selection and expansion live in id sets, not in the
     * beans, so they survive rebinds and recycling.
     */
    public WorksAddSkillSelectAdapter(Context context, ArrayList<WorksFilterResult.WorksFilterBean> data) {
        this.context = context;
        this.mDatas = data;
    }

    // 记录每个父项是否展开（按 group.id 记录）
    private Set<String> expandedGroupIds = new HashSet<>();

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_works_group, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Inner (non-static) adapter, so it reads and writes the outer selectedIds and can refresh the
     * outer adapter.
     */
    private class SkillChipAdapter extends RecyclerView.Adapter<SkillChipAdapter.ChipVH> {
        private List<WorksFilterResult.WorksFilterBean> items;

        public SkillChipAdapter(List<WorksFilterResult.WorksFilterBean> items) {
            // A group with null children gets an empty chip list and shows no chips, without an
            // error.
            this.items = items == null ? new ArrayList<>() : items;
        }

        @Override
        public ChipVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_skill_chip, parent, false);
            return new ChipVH(view);
        }

        @Override
        public void onBindViewHolder(ChipVH holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ChipVH extends RecyclerView.ViewHolder {
            TextView tv;

            public ChipVH(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv_title);
            }

            void bind(WorksFilterResult.WorksFilterBean data, final int position) {
                tv.setText(data.name);
                // Selection is checked by id, so two children with the same id, even in different
                // groups, are highlighted together.
                boolean isSelected = selectedIds.contains(data.id);

                // 根据选中状态设置样式
                tv.setBackgroundResource(isSelected ? R.drawable.shape_r8_308eff : R.drawable.shape_r8_f8f8f8);
                tv.setTextColor(Color.parseColor(isSelected ? "#FFFFFF" : "#cc000000"));

                tv.setOnClickListener(v -> {
                    // Trace with five ids selected: tapping an unselected chip shows the toast and
                    // returns at once, so the listener and the refreshes are skipped. Tapping a
                    // selected chip removes its id and always goes on to notify.
                    if (selectedIds.contains(data.id)) {
                        selectedIds.remove(data.id);
                    } else {
                        // 检查是否已达到最大选择数量
                        if (selectedIds.size() >= MAX_SELECT) {
                            ToastHelper.showToash("最多选择" + MAX_SELECT + "个技术");
                            return;
                        }
                        selectedIds.add(data.id);
                    }

                    // 通知外部选中项更新
                    if (listener != null) {
                        // getSelectedItems walks every group on each tap, so the listener always
                        // gets the full selection across groups, not just this chip.
                        listener.onItemSelected(getSelectedItems());
                    }

                    // 刷新 chip 区和设置父项计数
                    notifyDataSetChanged(); // 局部刷新 chips
                    // The parent refresh is what updates the per-group selected count. It also
                    // rebinds every group, which creates new chip adapters.
                    WorksAddSkillSelectAdapter.this.notifyDataSetChanged(); // 刷新父组件显示计数
                });
            }
        }
    }



    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGroupTitle;
        private TextView tvGroupCount;
        private TextView tvSelectCount;
        private ImageView ivToggle;
        private View root;
        private RecyclerView rvChildren;
        private View viewLine;

        public GroupViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tvGroupTitle = itemView.findViewById(R.id.tv_group_title);
            tvGroupCount = itemView.findViewById(R.id.tv_group_count);
            tvSelectCount = itemView.findViewById(R.id.tv_select_count);
            ivToggle = itemView.findViewById(R.id.iv_toggle);
            rvChildren = itemView.findViewById(R.id.rv_children);
            viewLine = itemView.findViewById(R.id.view_line);
        }

        public void setData(final WorksFilterResult.WorksFilterBean group, final int position) {
            root.setTag(group);
            tvGroupTitle.setText(group.name);
            // Shows the number of children, or 0 when the list is null, for example "（12）".
            tvGroupCount.setText("（" + (group.children == null ? 0 : group.children.size()) + "）");

            // 展开/收起逻辑
            boolean expanded = expandedGroupIds.contains(group.id);
            rvChildren.setVisibility(expanded ? View.VISIBLE : View.GONE);
            viewLine.setVisibility(expanded ? View.VISIBLE : View.GONE);
            ivToggle.setRotation(expanded ? 180f : 0f);

            // 子列表：FlexboxLayoutManager（自动换行）
            FlexboxLayoutManager fl=new FlexboxLayoutManager(root.getContext());
            fl.setFlexDirection(FlexDirection.ROW);
            fl.setFlexWrap(FlexWrap.WRAP);
            fl.setJustifyContent(JustifyContent.FLEX_START);
            rvChildren.setLayoutManager(fl);

            SkillChipAdapter childAdapter = new SkillChipAdapter(group.children);
            rvChildren.setAdapter(childAdapter);

            // 计算并刷新已选数量显示
            int count = 0;
            if (group.children != null) {
                for (WorksFilterResult.WorksFilterBean c : group.children) {
                    if (c != null && selectedIds.contains(c.id)) count++;
                }
            }
            if (count > 0) {
                tvSelectCount.setVisibility(View.VISIBLE);
                tvSelectCount.setText(String.valueOf(count));
            } else {
                tvSelectCount.setVisibility(View.GONE);
                tvSelectCount.setText("");
            }

            // 展开/收起点击（标题或箭头）
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedGroupIds.contains(group.id)) expandedGroupIds.remove(group.id);
                    else expandedGroupIds.add(group.id);
                    // Rebinds just this group using the position captured at bind time. The new
                    // expanded state is then read from expandedGroupIds.
                    notifyItemChanged(position);
                }
            };

            root.findViewById(R.id.layout_header).setOnClickListener(toggle);
            ivToggle.setOnClickListener(toggle);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // 外部接口：返回所有已选中的子项列表
    public interface OnItemSelectedListener {
        void onItemSelected(List<WorksFilterResult.WorksFilterBean> selectedItems);
    }

    /**
     * 获取当前所有已选中的子技能列表（子项对象）
     */
    public List<WorksFilterResult.WorksFilterBean> getSelectedItems() {
        // Order follows group order and then child order, not the order of taps. A child id that
        // appears in two groups adds both beans, so the list can be longer than selectedIds.
        List<WorksFilterResult.WorksFilterBean> result = new ArrayList<>();
        if (mDatas == null) return result;
        for (WorksFilterResult.WorksFilterBean group : mDatas) {
            if (group == null || group.children == null) continue;
            for (WorksFilterResult.WorksFilterBean c : group.children) {
                if (c != null && selectedIds.contains(c.id)) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    /**
     * 预选已选中的技能ID列表
     */
    public void setPreselectedByIds(List<String> chids) {
        // Replaces the selection and keeps at most five ids, skipping nulls. A repeated id does
        // not take up a slot because the set ignores it. Ids with no matching child are still
        // stored and count towards the limit.
        selectedIds.clear();
        if (chids != null) {
            for (String id : chids) {
                if (id == null) continue;
                if (selectedIds.size() >= MAX_SELECT) break;
                selectedIds.add(id);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 预选已选中的技能子项（通过对象列表）
     */
    public void setPreselectedItems(List<WorksFilterResult.WorksFilterBean> chids) {
        // Same as setPreselectedByIds, but takes ids from beans and skips null beans and beans
        // with null ids. Because the listener is not called, the caller already has the list it
        // passed in.
        selectedIds.clear();
        if (chids != null) {
            for (WorksFilterResult.WorksFilterBean c : chids) {
                if (c == null || c.id == null) continue;
                if (selectedIds.size() >= MAX_SELECT) break;
                selectedIds.add(c.id);
            }
        }
        notifyDataSetChanged();
    }
}
