/*
 * Shows an editable evaluation form for each project member in a RecyclerView, writing the star
 * ratings and comment text the user enters straight back into each row's ProjectEvaluationBean.
 * The holder keeps its current bean in the item view's tag. Listeners attached in
 * onCreateViewHolder always look the bean up from that tag, so they follow the row as it is
 * rebound. Setting the overall rating copies it to the three sub-ratings, and changing a
 * sub-rating recomputes the overall rating as their truncated average. The role string "需求方" picks
 * the sub-rating labels, the description array and the comment hint.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.ProjectEvaluationBean;
import com.galvirex.utils.CoolGlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 项目评价适配器
 */
public class EvaluationListAdapter extends RecyclerView.Adapter<EvaluationListAdapter.ViewHolder> {
    /**
     * Descriptions indexed directly by an overall rating from 0 to 5, where index 0 repeats index
     * 1. commentDesc serves the "需求方" role and commentDescDev serves every other role.
     */
    private static final String[] commentDesc = {"非常不靠谱", "非常不靠谱", "不太靠谱", "合作顺利", "值得信赖", "合作愉快"};
    private static final String[] commentDescDev = {"强烈投诉", "强烈投诉", "要投诉", "马马虎虎", "值得推荐", "强烈推荐"};
    private List<ProjectEvaluationBean> list;

    private Context context;

    public EvaluationListAdapter(Context context, List<ProjectEvaluationBean> beans) {
        this.context = context;
        this.list = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_evaluation_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(root);
        // Attaches the text and rating listeners once per holder rather than on every bind.
        holder.setListener();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setData(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private CircleImageView iconIv;
        private TextView nameTv;
        private TextView directionTv;
        private TextView ratingTotalTv;
        private TextView rating1Tv;
        private TextView rating2Tv;
        private TextView rating3Tv;
        private RatingBar ratingTotalRb;
        private RatingBar rating1Rb;
        private RatingBar rating2Rb;
        private RatingBar rating3Rb;
        private EditText commentEt;
        private LinearLayout ratingLl;


        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            iconIv = itemView.findViewById(R.id.iv_icon);
            nameTv = itemView.findViewById(R.id.tv_name);
            directionTv = itemView.findViewById(R.id.tv_direction);
            ratingTotalTv = itemView.findViewById(R.id.tv_rating_total);
            rating1Tv = itemView.findViewById(R.id.tv_rating_1);
            rating2Tv = itemView.findViewById(R.id.tv_rating_2);
            rating3Tv = itemView.findViewById(R.id.tv_rating_3);
            ratingTotalRb = itemView.findViewById(R.id.rb_total);
            rating1Rb = itemView.findViewById(R.id.rb_1);
            rating2Rb = itemView.findViewById(R.id.rb_2);
            rating3Rb = itemView.findViewById(R.id.rb_3);
            commentEt = itemView.findViewById(R.id.et_comment);
            ratingLl = itemView.findViewById(R.id.ll_evaluation_more);
        }

        public void setData(ProjectEvaluationBean bean) {
            // Must come first: commentEt.setText below fires the text watcher, which writes into
            // whatever bean the tag holds, so a stale tag would receive this bean's comment.
            root.setTag(bean);
            //设置头像
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                CoolGlideUtil.urlInto(context, bean.getIconUrl(), iconIv);
            } else {
                iconIv.setImageResource(R.drawable.ic_launcher);
            }

            //设置用户名
            if (!TextUtils.isEmpty(bean.getName())) {
                nameTv.setText(bean.getName());
            }

            //设置方向
            if (!TextUtils.isEmpty(bean.getDirection())) {
                directionTv.setText(bean.getDirection());
            }

            //设置评论标题
            if (bean.getRole().equals("需求方")) {
                rating1Tv.setText("专业");
                rating2Tv.setText("沟通");
                rating3Tv.setText("合作");
            } else {
                rating1Tv.setText("专业");
                rating2Tv.setText("按时");
                rating3Tv.setText("态度");
            }

            //设置评论星星
            ratingTotalRb.setOnRatingBarChangeListener(null);
            rating1Rb.setOnRatingBarChangeListener(null);
            rating2Rb.setOnRatingBarChangeListener(null);
            rating3Rb.setOnRatingBarChangeListener(null);
            if (bean.getTotalRating() > 0) {
                ratingLl.setVisibility(View.VISIBLE);
                //设置评论等级
                ratingTotalRb.setRating(bean.getTotalRating());
                rating1Rb.setRating(bean.getRating1());
                rating2Rb.setRating(bean.getRating2());
                rating3Rb.setRating(bean.getRating3());
            } else {
                // With no overall rating, the sub-rating row is hidden and the total bar is
                // cleared to 0.
                ratingLl.setVisibility(View.GONE);
                ratingTotalRb.setRating(0);
            }
            ratingTotalRb.setOnRatingBarChangeListener(totalListener);
            rating1Rb.setOnRatingBarChangeListener(listener);
            rating2Rb.setOnRatingBarChangeListener(listener);
            rating3Rb.setOnRatingBarChangeListener(listener);

            //设置描述
            if (bean.getTotalRating() <= 0) {
                ratingTotalTv.setVisibility(View.GONE);
            } else {
                ratingTotalTv.setVisibility(View.VISIBLE);
                // The total indexes the description array directly, so it must lie within 0 to 5.
                ratingTotalTv.setText((bean.getRole().equals("需求方") ? commentDesc : commentDescDev)[bean.getTotalRating()]);
            }
            //设置评论
            commentEt.setText(bean.getComment());
            if (bean.getRole().equals("需求方")) {
                commentEt.setHint("请对需求方做出评价，帮助其他开发者挖掘优秀的需求方");
            } else {
                commentEt.setHint("请对该项目参与人员做出评价，本评价仅不对除您以外其他用户公开");
            }


        }

        public void setListener() {
            commentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The tag is null before the first setData, and this guard skips that case.
                    ProjectEvaluationBean data = (ProjectEvaluationBean) root.getTag();
                    if (data == null) {
                        return;
                    }
                    data.setComment(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Makes the rating bars live from creation. setData later detaches and reattaches
            // these same listeners around its own updates.
            ratingTotalRb.setOnRatingBarChangeListener(totalListener);
            rating1Rb.setOnRatingBarChangeListener(listener);
            rating2Rb.setOnRatingBarChangeListener(listener);
            rating3Rb.setOnRatingBarChangeListener(listener);
        }

        /**
         * Casting with (int) truncates fractional stars, so 3.5 is stored as 3. A total of 0 is
         * stored but leaves the sub-ratings and visibility untouched. Each sub-bar setRating below
         * fires listener, which recomputes the total from the bars; after the third call all three
         * equal v, so the total ends as (int) v again.
         */
        private RatingBar.OnRatingBarChangeListener totalListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                ProjectEvaluationBean bean = (ProjectEvaluationBean) root.getTag();
                int total_rating = (int) v;
                bean.setTotalRating(total_rating);
                if (total_rating > 0) {
                    ratingLl.setVisibility(View.VISIBLE);
                    bean.setRating1(total_rating);
                    bean.setRating2(total_rating);
                    bean.setRating3(total_rating);


                    rating1Rb.setRating(v);
                    rating2Rb.setRating(v);
                    rating3Rb.setRating(v);

                    ratingTotalTv.setVisibility(View.VISIBLE);
                    if (bean.getRole().equals("需求方")) {
                        ratingTotalTv.setText(commentDesc[total_rating]);
                    } else {
                        ratingTotalTv.setText(commentDescDev[total_rating]);
                    }
                }
            }
        };

        /**
         * Reads all three bars, not only the one that changed. For example, 5, 4 and 3 give 12 / 3
         * = 4, and 5, 4 and 4 give 4.33, truncated to 4.
         */
        private RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                ProjectEvaluationBean bean = (ProjectEvaluationBean) root.getTag();
                bean.setRating1((int) rating1Rb.getRating());
                bean.setRating2((int) rating2Rb.getRating());
                bean.setRating3((int) rating3Rb.getRating());
                bean.setTotalRating((int) ((rating1Rb.getRating() + rating2Rb.getRating() + rating3Rb.getRating()) / 3));

                // totalListener is detached while the total bar is updated. Otherwise it would
                // copy the average onto all three sub-bars and replace, for example, 5, 4, 3 with
                // 4, 4, 4.
                ratingTotalRb.setOnRatingBarChangeListener(null);
                ratingTotalRb.setRating(bean.getTotalRating());
                ratingTotalRb.setOnRatingBarChangeListener(totalListener);

                if (bean.getRole().equals("需求方")) {
                    ratingTotalTv.setText(commentDesc[bean.getTotalRating()]);
                } else {
                    ratingTotalTv.setText(commentDescDev[bean.getTotalRating()]);
                }
            }
        };
    }
}
