/*
 * A RecyclerView adapter listing deposit options with at most one row selected. selectedPos tracks
 * that row, onBindViewHolder marks it selected on the row and both texts, and a tap or
 * setSelectedPos moves it and redraws only the old and new rows. Taps also report the position to
 * the listener.
 */
package com.galvirex.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.modelv2.UserBond;

import java.util.List;

public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.VH> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<UserBond.UserBondItem> data;
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;
    private OnItemClickListener listener;

    public DepositAdapter(List<UserBond.UserBondItem> data, OnItemClickListener listener){
        this.data = data;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_user_bond_item, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final UserBond.UserBondItem item = data.get(position);
        // The selected state is set on the row and on both texts so that state-based drawables can
        // restyle all three.
        holder.tvTitle.setSelected(position == selectedPos);
        holder.tvMoney.setSelected(position == selectedPos);
        holder.itemView.setSelected(position == selectedPos);

        // An empty money value shows nothing, and any other gets a yuan sign: "50" becomes "¥50".
        if (TextUtils.isEmpty(item.title)) {
            holder.tvTitle.setText("");
        }else {
            holder.tvTitle.setText(item.title);
        }
        if (TextUtils.isEmpty(item.money)) {
            holder.tvMoney.setText("");
        }else {
            holder.tvMoney.setText("¥" + item.money);
        }
        // Tapping the selected row does nothing. Otherwise the new index comes from
        // getAdapterPosition, while the listener gets the position captured at bind time.
        holder.itemView.setOnClickListener((v)->{

            if(selectedPos == position){
                return;
            }

            final int currentSelect = holder.getAdapterPosition();

            int pre = -1;
            if(selectedPos != -1){
                pre = selectedPos;
            }
            selectedPos = currentSelect;

            // Only the previous row and the new row are redrawn, which clears the old highlight
            // and sets the new one.
            if(pre != -1){
                notifyItemChanged(pre);
            }
            notifyItemChanged(selectedPos);


            if(listener != null){
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Positions outside 0 to size-1 are ignored: with three items, 3 or -1 changes nothing. Unlike
     * a tap, this does not notify the listener.
     */
    public void setSelectedPos(int pos){
        if(pos < 0 || pos >=data.size())
            return;
        int pre = -1;
        if(selectedPos != -1){
            pre = selectedPos;
        }
        selectedPos = pos;

        if(pre != -1){
            notifyItemChanged(pre);
        }
        notifyItemChanged(selectedPos);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvMoney;
        VH(View view){
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMoney = view.findViewById(R.id.tv_money);
        }
    }
}
