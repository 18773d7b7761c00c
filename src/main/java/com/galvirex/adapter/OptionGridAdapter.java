/*
 * Holds a publish form's options and a set of selected ids, and draws each option as a coloured
 * cell with its name and, optionally, an underlined hint. setData replaces both options and
 * selection. A tap calls onOptionClick and then redraws, and getSelected reads the set back in
 * option order. Subclasses change the choice rule by overriding onOptionClick, and can reach the
 * live set through getSelectedIds.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.modelv2.Skill;
import com.galvirex.netv2.data.ProjectFormData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of options of the project publish form; tapping one selects it (one at a time).
 * getSelected returns the selected option id, or "" when none is selected.
 */
public class OptionGridAdapter extends BaseAdapter {

    protected Context mContext;
    private final List<ProjectFormData.FormOption<Skill>> mOptions = new ArrayList<>();
    /**
     * Ids are compared with option.getId(). An id here that matches no option stays in the set but
     * never appears in getSelected.
     */
    private final Set<String> mSelectedIds = new HashSet<>();
    private boolean mShowHint;

    public OptionGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * @param selected ids already chosen, comma separated; they start out selected
     */
    public void setData(Context context, List<ProjectFormData.FormOption<Skill>> options, String selected) {
        // The context is replaced as well, since colours and hint links in getView go through
        // mContext.
        mContext = context;
        mOptions.clear();
        if (options != null) {
            mOptions.addAll(options);
        }
        mSelectedIds.clear();
        if (!TextUtils.isEmpty(selected)) {
            // Each piece is trimmed, so "3, 5" selects "3" and "5"; a repeated id collapses in the
            // set.
            for (String id : selected.split(",")) {
                mSelectedIds.add(id.trim());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Whether an option's hint (with its help link) is shown under its name.
     */
    protected void setShowHint(boolean showHint) {
        mShowHint = showHint;
    }

    /**
     * The selected ids, comma separated, in the order of the options.
     */
    public String getSelected() {
        // Walks mOptions rather than the set, so the result follows option order and skips ids
        // without an option. For example, options 1,2,3 with {3,1} selected give "1,3".
        StringBuilder builder = new StringBuilder();
        for (ProjectFormData.FormOption<Skill> option : mOptions) {
            if (mSelectedIds.contains(option.getId())) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(option.getId());
            }
        }
        return builder.toString();
    }

    /**
     * Single choice: the tapped option becomes the only selected one.
     */
    protected void onOptionClick(String id) {
        // Clearing first keeps at most one id selected. Tapping the already selected option leaves
        // it selected.
        mSelectedIds.clear();
        mSelectedIds.add(id);
    }

    protected Set<String> getSelectedIds() {
        return mSelectedIds;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is built in code and its holder is kept as the tag. Below, every field of a
        // recycled row is reset, so nothing carries over from its earlier option.
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectFormData.FormOption<Skill> option = mOptions.get(position);
        final Skill item = option.getValue();
        boolean selected = mSelectedIds.contains(option.getId());
        holder.name.setText(item.name);
        holder.root.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.app_color : R.color.app_gray));
        holder.name.setTextColor(selected ? mContext.getResources().getColor(android.R.color.white)
                : mContext.getResources().getColor(R.color.text_color_hint));
        // The hint shows only when the subclass enabled hints and the skill has hint text.
        // Otherwise it is set to GONE so it takes no space.
        if (mShowHint && !TextUtils.isEmpty(item.hint)) {
            holder.hint.setVisibility(View.VISIBLE);
            holder.hint.setText(item.hint);
            holder.hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.hint_url)) {
                        GalvirexUri.startUrl(mContext, item.hint_url);
                    }
                }
            });
        } else {
            holder.hint.setVisibility(View.GONE);
        }
        // The listener captures this position's option and is set again on every bind, so a
        // recycled row never acts for its old option. notifyDataSetChanged recolours all cells so
        // the previous selection loses its colour.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionClick(option.getId());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final LinearLayout root;
        final TextView name;
        final TextView hint;

        ViewHolder(Context context) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(padding, padding, padding, padding);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            name.setGravity(Gravity.CENTER);
            root.addView(name);
            hint = new TextView(context);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            hint.setTextColor(0xFF0288CE);
            hint.setPaintFlags(hint.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            hint.setGravity(Gravity.CENTER);
            root.addView(hint);
        }
    }
}
