/*
 * Lists users in a selectable grid, each cell showing an avatar, a nickname and a checkbox bound
 * to the user's isSelecter flag. setContent replaces the list and addContent appends to it.
 * getView reuses cells through a ViewHolder, whose checkbox writes the user's choice back into the
 * item. getList returns that same list, so callers read the selection from it.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.net.result.AtResultBody;
import com.galvirex.utils.CoolGlideUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAtAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<AtResultBody.At> list;

    /**
     * Keeps the given list object itself, so later appends and checkbox changes write into the
     * caller's list. A null list becomes a new empty one. This is also the only place mContext is
     * set, and that context is used for avatar loading.
     */
    public void setContent(Context cx, List<AtResultBody.At> list) {
        this.list = list;
        this.mContext = cx;
        if (list == null) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and refreshes the grid; a null argument is ignored.
     */
    public void addContent(List<AtResultBody.At> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public UserAtAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AtResultBody.At entity = list.get(position);
        ViewHolder vh;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gv_at, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            // Cell height is a third of MyApp.sWidthPix, set only when a cell is first inflated:
            // for example, 1080 gives 360. Recycled cells keep the height they already have.
            layoutParams.height = MyApp.sWidthPix / 3;
            convertView.setLayoutParams(layoutParams);

            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        //设置数据
        vh.setDate(entity, position);

        return convertView;
    }

    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewName;
        CheckBox checkBox;

        public ViewHolder(View convertView) {
            imageViewIc = (ImageView) convertView.findViewById(R.id.ic_user);
            textViewName = (TextView) convertView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) convertView.findViewById(R.id.check);
        }

        public void setDate(final AtResultBody.At userLogin, final int position) {
            textViewName.setText(userLogin.getNickname());
            // The old listener is removed before setChecked, so restoring a recycled cell's state
            // does not fire the previous item's listener and change the wrong user.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(userLogin.isSelecter);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    userLogin.isSelecter = isChecked;
                    // Stores the same object back at its position and redraws, so the list and the
                    // checkboxes stay in step.
                    list.set(position, userLogin);
                    notifyDataSetChanged();
                }
            });
            CoolGlideUtil.urlInto(mContext, userLogin.getIcon_large(), imageViewIc);
        }
    }

    /**
     * Returns the live list rather than a copy, with each item's isSelecter reflecting the
     * checkboxes.
     */
    public List<AtResultBody.At> getList() {
        return list;
    }

}
