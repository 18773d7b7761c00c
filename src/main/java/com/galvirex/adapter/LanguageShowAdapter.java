/*
 * Lists LanguageBean entries as a language and a weight label, each with a delete icon. Tapping
 * that icon hands the row's position to the listener and then redraws all rows. The adapter
 * removes nothing itself, so any change to the list shared through the constructor must be made by
 * the listener or the caller.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.LanguageBean;

import java.util.ArrayList;

public class LanguageShowAdapter extends RecyclerView.Adapter<LanguageShowAdapter.ViewHolder> {

    Context context;
    ArrayList<LanguageBean> mDatas;
    private OnItemSelectedListener listener;

    public LanguageShowAdapter(Context context, ArrayList<LanguageBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(context).inflate(R.layout.adapter_language_show, parent, false);

        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLanguage,tvWeight;
        private ImageView imgDelete;
        private View root;

        public ViewHolder(@NonNull View view) {
            super(view);
            root = view;
            tvLanguage = view.findViewById(R.id.tv_langange);
            tvWeight = view.findViewById(R.id.tv_weight);
            imgDelete = view.findViewById(R.id.img_delete);
        }


        public void setData(LanguageBean bean, int position) {
            root.setTag(bean);
            tvLanguage.setText(bean.lang);
            tvWeight.setText(bean.weight);
            // Each listener holds the position it was bound with. The redraw afterwards rebinds
            // every row, so every listener gets a fresh position.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
