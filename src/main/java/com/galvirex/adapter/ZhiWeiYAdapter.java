/*
 * Shows a list of groups, each row holding the group's name as a header and a flow of tags for
 * that group's sub-items, which getRightData reads from DataHelper.readDirectionList(). The
 * adapter keeps a single selected tag in selectItem, shared by every row's ViewHolder. When the
 * user presses a tag, it is stored, the listener is told, and the whole list is redrawn so each
 * row re-applies the highlight from selectItem. When the user deselects the stored tag, selectItem
 * is cleared and onUnSelecter is called. Tags are matched by name plus their Direction's
 * parentName, so tags with the same name in different groups stay distinct.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.library.database.CollectionUtil;
import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.helper.DataHelper;
import com.galvirex.model.WorkInfo;
import com.galvirex.pupwindow.ProgrammerSelectorPopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ZhiWeiYAdapter extends PagingAdapter<ProgrammerSelectorPopupWindow.Item> {

    private OnSelecterListener onSelecterListener;
    /**
     * Shared by all rows and null when nothing is selected; setDate reads it to restore the
     * highlight each time a row is bound.
     */
    private ProgrammerSelectorPopupWindow.Item selectItem; //选中的数据

    public ZhiWeiYAdapter(Context context, OnSelecterListener onSelecterListener) {
        super(context);
        this.onSelecterListener = onSelecterListener;
    }

    @Override
    public int getCount() {
         return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The ViewHolder is stored in the view's tag, so a recycled row skips the findViewById
            // calls.
            convertView = mInflater.inflate(R.layout.item_new_filters, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setDate builds a new TagAdapter on every bind, so a row's tag state comes only from
        // selectItem and not from the recycled view.
        viewHolder.setDate(list.get(position));

        return convertView;
    }

    class ViewHolder {

        TextView textView;
        TagFlowLayout tagFlowLayoutItem;

        public ViewHolder(View view) {

            textView = (TextView) view.findViewById(R.id.head);
            tagFlowLayoutItem = (TagFlowLayout) view.findViewById(R.id.tagFlowLayoutItem);
        }

        private List<ProgrammerSelectorPopupWindow.Item> items;

        /**
         * Binds one group: fills items from getRightData, installs a fresh tag adapter, then
         * selects the tag that matches selectItem, if any.
         */
        public void setDate(final ProgrammerSelectorPopupWindow.Item item) {

            textView.setText(item.name);
            items = getRightData(item);

            TagAdapter<ProgrammerSelectorPopupWindow.Item> tagAdapter = new TagAdapter<ProgrammerSelectorPopupWindow.Item>(items) {

                @Override
                public View getView(FlowLayout parent, int position, ProgrammerSelectorPopupWindow.Item item) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_filters_check, parent, false);
                    tv.setText(item.name);
                    // Every tag starts unselected; the matching one is marked afterwards through
                    // setSelectedList.
                    tv.setSelected(false);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Acts only while the tag view is pressed, so a selection applied by
                    // setSelectedList during binding does not call the listener.
                    if (view.isPressed()) {
                        ProgrammerSelectorPopupWindow.Item tempItem = items.get(position);
                        selectItem = tempItem;
                        Log.i("onSelected", tempItem.toString());
                        onSelecterListener.onSelecter(tempItem);
                        // Rebinding every row makes a tag highlighted earlier in another row lose
                        // its selection, because only the tag matching selectItem is reselected.
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Same press check as onSelected, so only a user's own deselection can clear
                    // the stored item.
                    if (view.isPressed()) {
                        ProgrammerSelectorPopupWindow.Item tempItem = items.get(position);
                        // Both origins are cast to WorkInfo.Direction, the type getRightData wraps
                        // in every Item, including the "全部" placeholder.
                        WorkInfo.Direction direction = (WorkInfo.Direction) tempItem.origin;
                        WorkInfo.Direction direction2 = (WorkInfo.Direction) selectItem.origin;

                        // Clears only when the deselected tag is the stored one; for example, "全部"
                        // under group A does not clear a stored "全部" under group B, because their
                        // parentName values differ.
                        if (tempItem.name.equals(selectItem.name) && direction2.parentName.equals(direction.parentName)) {

                            Log.i("onUnSelecter", selectItem.name);
                            selectItem = null;
                            onSelecterListener.onUnSelecter();
                        }
                    }
                }
            };
            tagFlowLayoutItem.setAdapter(tagAdapter);

            // With no stored selection, every tag stays unselected.
            if (selectItem == null) {
                return;
            }

            for (int i = 0; i < items.size(); i++) {
                ProgrammerSelectorPopupWindow.Item seleItem = items.get(i);
                WorkInfo.Direction direction = (WorkInfo.Direction) seleItem.origin;
                WorkInfo.Direction direction2 = (WorkInfo.Direction) selectItem.origin;

                // Uses the same name plus parentName test as unSelected; the first match is
                // selected and the loop stops.
                if (seleItem.name.equals(selectItem.name) && direction2.parentName.equals(direction.parentName)) {
                    tagAdapter.setSelectedList(i);
                    break;
                }
            }
        }
    }

    /**
     * Finds the first WorkInfo whose occupation name equals the row item's name. It returns that
     * group's children wrapped as Items, or a single "全部" item when the group has no children, or
     * an empty list when no group matches. Each Direction gets parentName set to the row name,
     * which the selection matching depends on.
     */
    public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item listItem) {

        List<WorkInfo> leftList = DataHelper.readDirectionList();

        // The size only sets the initial capacity; the result holds one group's children, not one
        // entry per group.
        List<ProgrammerSelectorPopupWindow.Item> rightList = new ArrayList<>(leftList.size());

        for (WorkInfo item : leftList) {
            if (TextUtils.equals(listItem.name, item.getOccupation_name())) {
                if (CollectionUtil.isEmpty(item.getChildren())) {
                    WorkInfo.Direction rightItem = new WorkInfo.Direction();
                    // The placeholder Direction carries only parentName, which is enough for the
                    // name plus parentName match.
                    rightItem.parentName = listItem.name;
                    rightList.add(new ProgrammerSelectorPopupWindow.Item(rightItem, "全部"));
                } else {

                    List<WorkInfo.Direction> list = item.getChildren();
                    for (WorkInfo.Direction direction : list) {
                        // This writes parentName into the Direction objects returned by
                        // getChildren() rather than into copies.
                        direction.parentName = listItem.name;
                        ProgrammerSelectorPopupWindow.Item rightItem = new ProgrammerSelectorPopupWindow.Item(direction, direction.getDirection_name());
                        rightList.add(rightItem);
                    }
                }
                break;
            }
        }

        return rightList;
    }

    /**
     * Receives a tag selection, or the clearing of the stored selection, from any row.
     */
    public interface OnSelecterListener {

        void onSelecter(ProgrammerSelectorPopupWindow.Item selectItem);

        void onUnSelecter();
    }
}
