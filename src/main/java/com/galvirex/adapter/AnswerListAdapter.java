/*
 * A RecyclerView adapter showing the answer choices of a question. Each row keeps its Answer as
 * the view tag, and one shared click listener reads that tag to tell which answer was tapped. A
 * row's look depends on the answer's selected and correct flags.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.netv2.result.QuestionResult;

import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.ViewHolder> {

    private Context context;
    private List<QuestionResult.Answer> list;
    /**
     * Attached only to holders created after it is set, so setListener must be called before the
     * list first lays out its rows.
     */
    private View.OnClickListener listener;

    public AnswerListAdapter(Context context,List<QuestionResult.Answer> list){
        this.context = context;
        this.list = list;
    }

    /**
     * The listener is applied here once for each holder and not at bind time, so rows created
     * earlier keep the listener they had.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_list,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        if(listener!=null){
            viewHolder.setListener(listener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(View.OnClickListener listener){
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private RelativeLayout answerRl;
        private TextView answerTv;
        private ImageView answerIv;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            answerRl = itemView.findViewById(R.id.rl_answer);
            answerTv = itemView.findViewById(R.id.tv_answer);
            answerIv = itemView.findViewById(R.id.iv_answer);
        }

        public void setData(QuestionResult.Answer answer){
            // The tag is what a click handler receives, so it must be refreshed on every bind of a
            // recycled row.
            rootView.setTag(answer);


            if(!TextUtils.isEmpty(answer.getName())){
                answerTv.setText(answer.getName());
            }

            // A selected correct answer shows the success icon on app_color, and a selected wrong
            // one shows the error icon on color_answer_correct_bg. An unselected answer hides the
            // icon and uses the rectangle shape background.
            if(answer.isSelected()){

                answerIv.setVisibility(View.VISIBLE);

                if(answer.isCorrect()){
                    answerIv.setImageResource(R.drawable.ic_answer_success);
                    answerRl.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                }else{
                    answerIv.setImageResource(R.drawable.ic_answer_error);
                    answerRl.setBackgroundColor(context.getResources().getColor(R.color.color_answer_correct_bg));
                }
            }else{
                answerIv.setVisibility(View.GONE);
                answerRl.setBackgroundResource(R.drawable.shape_answer_rectangle);
            }
        }

        public void setListener(View.OnClickListener listener){
            rootView.setOnClickListener(listener);
        }
    }

}
