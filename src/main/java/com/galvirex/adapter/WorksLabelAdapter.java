/*
 * Feeds a paged list of Work items into ListView-style rows through getView, reusing each inflated
 * row's ViewHolder from its tag. Each row shows the work's name or content, duty, description and
 * plus count, and wires taps that call the server. The plus area toggles through
 * apiworks_toggleplus, and the class and function labels open pickers whose choice is saved
 * through saveresume. Every successful reply edits the captured Work object in place and then
 * calls notifyDataSetChanged, so the row redraws from the changed fields. The dialogs cast
 * mContext to FragmentActivity, so the adapter must be built with an activity of that kind.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.dialog.IndustryDialogFragment;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
import com.galvirex.model.Category;
import com.galvirex.model.Work;
import com.galvirex.modelv2.Industry;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.request.PraisePlusBody;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.WorkToggloplusResult;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class WorksLabelAdapter  extends PagingAdapter<Work> {
    /**
     * Controls the avatar for every row. setIconShow does not notify, so rows already drawn keep
     * their state until the list is redrawn.
     */
    private boolean isIconShow=true;

    public WorksLabelAdapter(Context context)
    {
        super(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a work when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row inflates the layout once and keeps its ViewHolder as the tag. A recycled row
        // gets that holder back, so the view lookups run only once per row view.
        if(view==null){
            view = mInflater.inflate(R.layout.item_works_label,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Binding sets every field and listener again, so a recycled row's old work is replaced in
        // all its click handlers.
        holder.setDate(list.get(i),i);
        return view;
    }
    public void setIconShow(boolean isIconShow)
    {
        this.isIconShow=isIconShow;
    }
    /**
     * An inner class, so it can reach mContext, isIconShow and notifyDataSetChanged of the
     * enclosing adapter.
     */
    class ViewHolder {

        ImageView imageViewIc;
        TextView textViewWorkName;
        TextView textViewTime;
        TextView textViewUrl;
        TextView textViewPraise;
        View viewPraise;

        public ViewHolder(View view){
            imageViewIc=view.findViewById(R.id.ic_user);
            textViewWorkName=view.findViewById(R.id.tv_woekname);
            textViewTime=view.findViewById(R.id.tv_time);
            textViewUrl=view.findViewById(R.id.tv_url);
            textViewPraise=view.findViewById(R.id.tv_praise_num);
            textViewLabel=view.findViewById(R.id.tv_label);
            viewContainer=view.findViewById(R.id.ll_container);
            viewPraise=view.findViewById(R.id.ll_praise);
            imageViewPraise=view.findViewById(R.id.iv_praise);
            viewClass=view.findViewById(R.id.tv_class);
            viewFunction=view.findViewById(R.id.tv_function);
        }

        TextView textViewLabel;
        View viewContainer;
        ImageView imageViewPraise;
        View viewClass;
        View viewFunction;

        public void setDate(final Work works, final int position)
        {
            // Falls back to the content when the name is null or empty.
            if(TextUtils.isEmpty(works.getName()))
            {
                textViewWorkName.setText(works.getContent());
            }else {
                textViewWorkName.setText(works.getName());
            }
            textViewTime.setText(works.getDuty());
            textViewUrl.setText(works.getDescription());
            // Appending "" makes the count a String. If the count is an int, setText(int) would
            // instead look it up as a resource id.
            textViewPraise.setText(works.getPlus_co()+"");
            // A non-empty worksplus id marks the work as plused and picks the hover icon and app
            // colour. The toggle callback writes "1" or "" to flip this state.
            if(!TextUtils.isEmpty(works.getWorksplus_id()))
            {
                imageViewPraise.setImageResource(R.drawable.icon_good_hover);
                textViewPraise.setTextColor(mContext.getResources().getColor(R.color.app_color));
            }else {
                imageViewPraise.setImageResource(R.drawable.icon_good_normal);
                textViewPraise.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
            }
            viewPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When hintLogin returns false, no request is sent.
                    if(!GalvirexUtil.hintLogin(mContext))
                        return;
                    final PraisePlusBody body=new PraisePlusBody();
                    body.wid=works.getWid();
                    Api.BaseCallback<BaseResulty<WorkToggloplusResult>> callback=new Api.BaseCallback<BaseResulty<WorkToggloplusResult>>() {
                        @Override
                        public void success(BaseResulty<WorkToggloplusResult> praisePlusBodyBaseResulty, Response response) {
                            super.success(praisePlusBodyBaseResulty, response);
                            // Only status 1 changes anything. Either way the count comes from the
                            // reply, and isIs_cancel decides whether the id is set or cleared. For
                            // example, count 5 and a reply with isIs_cancel false and count 6 set
                            // the id to "1", so the row redraws with the hover icon and 6.
                            if(praisePlusBodyBaseResulty.getStatus()==1) {
                                if(!praisePlusBodyBaseResulty.getData().isIs_cancel()) {
                                    works.setPlus_co(praisePlusBodyBaseResulty.getData().getCount());
                                    works.setWorksplus_id("1");
                                    // The work is changed in place, so a refreshed list is left
                                    // alone. notifyDataSetChanged then redraws every row.

                                    notifyDataSetChanged();
                                }else {
                                    works.setPlus_co(praisePlusBodyBaseResulty.getData().getCount());
                                    works.setWorksplus_id("");

                                    notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };
                    // The call is asynchronous. The callback acts on the captured works object
                    // rather than on a position, so it edits that object even if the rows have
                    // moved.
                    Api.getService().apiworks_toggleplus(body.getMap()).enqueue(callback);

                }
            });
            // The avatar appears only when there is a large icon URL and isIconShow is true.
            // Tapping it opens HomepageAcitvity with the work's uid under "intent_user_id".
            if(!TextUtils.isEmpty(works.getIcon_large())&&isIconShow)
            {
                imageViewIc.setVisibility(View.VISIBLE);
                CoolGlideUtil.urlInto(mContext,works.getIcon_large(),imageViewIc);
                imageViewIc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, HomepageAcitvity.class);
                        intent.putExtra("intent_user_id",works.getUid());
                        mContext.startActivity(intent);
                    }
                });
            }else {
                imageViewIc.setVisibility(View.GONE);
            }
         // An industry id that is null, empty or "0" counts as none. Only then is the class label
         // shown, and tapping it lets an industry be chosen.
         if(TextUtils.isEmpty(works.getIndustry_id())||works.getIndustry_id().equals("0")) {

             viewClass.setVisibility(View.VISIBLE);
         }else {
             viewClass.setVisibility(View.GONE);
         }
         // Likewise, the function label is shown only while function_ops is null or empty.
         if(TextUtils.isEmpty(works.getFunction_ops()))
         {
             viewFunction.setVisibility(View.VISIBLE);
         }else {
             viewFunction.setVisibility(View.GONE);
         }

         // textViewLabel is hidden only when both are missing. For example, industry "0" with no
         // function shows both labels and hides textViewLabel. Industry "3" with no function hides
         // the class label, shows the function label and keeps textViewLabel visible.
         if((TextUtils.isEmpty(works.getIndustry_id())||works.getIndustry_id().equals("0"))&&TextUtils.isEmpty(works.getFunction_ops()))
         {
             textViewLabel.setVisibility(View.GONE);
         }else {
             textViewLabel.setVisibility(View.VISIBLE);
         }
            // Tapping the function label first loads the function list from the server, and only
            // on status 1 builds and shows the picker.
            viewFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Api.BaseCallback<BaseResulty<List<Category>>> callback=new Api.BaseCallback<BaseResulty<List<Category>>>() {
                        @Override
                        public void success(BaseResulty<List<Category>> listBaseResulty, Response response) {
                            super.success(listBaseResulty, response);
                            if(listBaseResulty.getStatus()==1) {
                                SelectListDialogData data=new SelectListDialogData();
                                List<SelectListDialogData.SelectStr> strList = new ArrayList<>();
                                // Each category contributes only its outsourcefunc name as a
                                // choice, in the order the server returned them.
                                for (Category c : listBaseResulty.getData()) {
                                    SelectListDialogData.SelectStr str = new SelectListDialogData.SelectStr();
                                    str.setStr(c.getOutsourcefunc_name());
                                    strList.add(str);
                                }
                                data.setSelectStrList(strList);
                                data.setDialogListListener(new SelectListDialogFragment.DialogListListener() {
                                    @Override
                                    public void onItemClick(String s, String s1) {
                                        // The request repeats the work's id, name, duty, url,
                                        // description and industry with the picked string s as
                                        // function_ops, so the body differs from the work only in
                                        // function_ops.
                                        ReturnWorkBody body=new ReturnWorkBody();
                                        body.worksid=works.getWid();
                                        body.worksname=works.getName();
                                        body.worksduty=works.getDuty();
                                        body.worksurl=works.getUrl();
                                        body.worksdescription=works.getDescription();
                                        body.industry_id=works.getIndustry_id();
                                        body.function_ops=s;
                                      Api.BaseCallback<BaseResulty> callback=new Api.BaseCallback<BaseResulty>() {
                                          @Override
                                          public void success(BaseResulty baseResulty, Response response) {
                                              super.success(baseResulty, response);
                                              if(baseResulty.getStatus()==1)
                                              {
                                                  // The local work is changed only after status 1; on
                                                  // failure the label stays as it was.
                                                  works.setFunction_ops(body.function_ops);
                                                  notifyDataSetChanged();
                                              }
                                          }

                                          @Override
                                          public void failure(RetrofitError error) {
                                              super.failure(error);
                                          }
                                      };
                                        Api.getService().saveresume(body.getMap()).enqueue(callback);
                                    }
                                });
                                SelectListDialogFragment dialogFragment=new SelectListDialogFragment();
                                dialogFragment.setmDialogData(data);
                                // The cast needs mContext to be a FragmentActivity, and the
                                // fragment is shown with an empty tag.
                                dialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(),"");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };
                    // The list request sends only what a plain BaseBody's map holds.
                    Api.getService().apioutsource_getFunctionList(new BaseBody().getMap()).enqueue(callback);
                }
            });

            viewClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the function picker, the industry dialog is shown straight away and
                    // gives back the chosen Industry through its listener.
                    IndustryDialogFragment dialogFragment=new IndustryDialogFragment();
                    dialogFragment.setIndustryListener(new IndustryDialogFragment.IndustryListener() {
                        @Override
                        public void onIndustry(Industry industry) {
                            ReturnWorkBody body=new ReturnWorkBody();
                            body.worksid=works.getWid();
                            body.worksname=works.getName();
                            body.worksduty=works.getDuty();
                            body.worksurl=works.getUrl();
                            body.worksdescription=works.getDescription();
                            // Keeps the work's current function_ops and swaps in the chosen
                            // industry id, mirroring the function save above.
                            body.function_ops=works.getFunction_ops();
                            body.industry_id=industry.getId();
                            Api.BaseCallback<BaseResulty> callback=new Api.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty baseResulty, Response response) {
                                    super.success(baseResulty, response);
                                    if(baseResulty.getStatus()==1)
                                    {
                                        // Stores the saved id, so the next redraw decides the
                                        // class label from it.
                                        works.setIndustry_id(body.industry_id);
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    super.failure(error);
                                }
                            };
                            Api.getService().saveresume(body.getMap()).enqueue(callback);
                        }
                    });

                    dialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(),"");

                }
            });

            // Tapping the rest of the row opens WebViewActivity with the work's url under "url".
            viewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url",works.getUrl());
                    mContext.startActivity(intent);

                }
            });
        }
    }

}
