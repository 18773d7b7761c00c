/*
 * Shows project contracts in a RecyclerView, one row per ProjectEntry.Contract, with its name and
 * a status text. The adapter keeps the caller's list reference and reads it both for binding and
 * for clicks. The click listener is given to each ViewHolder when the holder is created, so
 * setOnItemClickListener must be called before the RecyclerView first builds rows if those rows
 * are to report clicks.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.cloud.entity.ProjectEntry;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder>{

    private final LayoutInflater inflater;
    private final List<ProjectEntry.Contract> data;
    private OnItemClickListener listener;

    public ProjectAdapter(Context content, List<ProjectEntry.Contract> data){
        this.data = data;
        this.inflater = LayoutInflater.from(content);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ProjectEntry.Contract contract) throws UnsupportedEncodingException;
    }

    @NonNull
    @Override
    public ProjectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_item_project, parent, false);
        // The current listener is copied into the holder here, so later calls to
        // setOnItemClickListener do not reach holders that already exist.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectEntry.Contract contract = data.get(position);
        holder.tvName.setText(contract.name);
        holder.tvStatus.setText(contract.go_text);
        // The status is left unselected only for exactly "signed"; any other value, including
        // null, marks it selected.
        if("signed".equals(contract.signStatus)) {
            holder.tvStatus.setSelected(false);
        } else {
            holder.tvStatus.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvName;
        AppCompatImageView ivArrow;
        AppCompatTextView tvStatus;

        ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvProjectName);
            tvStatus = itemView.findViewById(R.id.tvProjectStatus);
            ivArrow = itemView.findViewById(R.id.ivArror);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition returns NO_POSITION while the item is removed or awaiting
                    // layout, and such clicks are dropped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        try {
                            // The contract is read at click time from the adapter this holder is
                            // bound to. A checked UnsupportedEncodingException thrown by the
                            // listener is rethrown unchecked.
                            listener.onItemClick(pos, ((ProjectAdapter)getBindingAdapter()).data.get(pos));
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
