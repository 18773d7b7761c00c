/*
 * Feeds a RecyclerView with work experience entries. Each row shows the company and title, a date
 * range, and a status button whose colours and click action depend on the entry's status code. The
 * adapter keeps the list it was given by reference, and a bound row may open the editor through
 * RouterHelper with that same list and the row's position.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.bean.Experience;

import java.util.ArrayList;

public class MyWorksAdapter extends RecyclerView.Adapter<MyWorksAdapter.ViewHolder> {
    Context context;
    /**
     * This is the same list object the constructor received, not a copy, so the caller and setData
     * see each other's changes to its entries.
     */
    ArrayList<Experience> worksList;

    public MyWorksAdapter(Context context, ArrayList<Experience> projectList) {
        this.context = context;
        worksList = projectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_works, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding hands over the whole list plus the position so the click handler can pass both
        // on to the editor.
        holder.setData(worksList, position);
    }

    @Override
    public int getItemCount() {
        return worksList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView choose_works_title;
        private final TextView choose_works_time;
        private final TextView choose_works_bt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            choose_works_bt = itemView.findViewById(R.id.choose_works_bt);
            choose_works_title = itemView.findViewById(R.id.choose_works_title);
            choose_works_time = itemView.findViewById(R.id.choose_works_time);

        }


        public void setData(ArrayList<Experience> worksList, int position) {
            Experience experience = worksList.get(position);
            choose_works_title.setText(experience.getCompany() + " " + experience.getTitle());
            // An empty end time is replaced on the model itself with a fixed label. The change
            // therefore persists in the shared list and is what the editor later receives.
            if (TextUtils.isEmpty(experience.getEnd_time())) {
                experience.setEnd_time("至今");
            }
            choose_works_time.setText(experience.getStart_time() + "~" + experience.getEnd_time());
            choose_works_bt.setText(experience.getStatus_name());
            //设置状态
            Drawable drawable = choose_works_bt.getBackground();
            int status = experience.getStatus();
            // The listener is cleared first because holders are recycled. Without this, a row that
            // earlier showed status 0 or 3 would keep its edit listener after being rebound to a
            // status 1 or 2 entry.
            choose_works_bt.setOnClickListener(null);
            // Statuses 1 and 2 each tint the button's current background drawable and its text
            // with their own colour, then set that drawable back as the background.
            if (2 == status || 1 == status) {
                if (2 == status) {
                    int statusSuccess = Color.parseColor("#FF27BB6F");
                    choose_works_bt.setTextColor(statusSuccess);
                    DrawableCompat.setTint(drawable, statusSuccess);
                }
                if (1 == status) {
                    int statusAuth = Color.parseColor("#FFFFA81A");
                    choose_works_bt.setTextColor(statusAuth);
                    DrawableCompat.setTint(drawable, statusAuth);
                }
                choose_works_bt.setBackground(drawable);
            } else if (3 == status || status == 0) {
                int statusDisable = Color.parseColor("#FF666666");
                choose_works_bt.setTextColor(statusDisable);
                choose_works_bt.setBackgroundResource(R.drawable.shpe_tb_normal);
                choose_works_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, so the editor receives this entry's
                        // index in worksList as of the last bind.
                        RouterHelper.startWorkEdit(context, worksList, position);
                    }
                });
            }
        }
    }
}
