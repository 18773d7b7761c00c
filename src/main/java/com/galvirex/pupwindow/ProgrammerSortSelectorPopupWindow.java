/*
 * Presents a popup for choosing one of six sort conditions and at most one certification type, and
 * hands both choices to a Delegate when confirm is pressed. Each condition TextView carries its
 * SortType as a view tag, and the chosen certification is also wrapped in a SortType whose
 * verified field holds the certification type's id. updateConditions and updateCertifications
 * redraw the highlights from the two current choices, so every path that changes a choice (a tap,
 * reset, the constructor) calls them afterwards. The certification list comes from a JSON string
 * cached in preferences and is shown in a three-column grid.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.R;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.net.result.DeveloperCertType;

import java.util.ArrayList;
import java.util.List;

public class ProgrammerSortSelectorPopupWindow extends PopupWindow {
    private View mContentView;

    TextView mTvCondition0;
    TextView mTvCondition1;
    TextView mTvCondition2;
    TextView mTvCondition3;
    TextView mTvCondition4;
    TextView mTvCondition5;
    RecyclerView mRecyclerViewCerts;

    private List<TextView> mTvConditions;
    private List<TextView> mTvCertifications;

    private SortType mConditionSort;
    private SortType mCertificationSort;

    private CertsAdapter mCertsAdapter;

    private Delegate mDelegate;

    /**
     * sort and mCerts preselect the two choices; a null sort falls back to the first condition,
     * and a null mCerts leaves no certification chosen.
     */
    public ProgrammerSortSelectorPopupWindow(final Context context, SortType sort, SortType mCerts) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_programmer_sort_selector, null);
        setContentView(mContentView);
        // ButterKnife.bind must run before the fields below are read, because it assigns them and
        // wires their click handlers.
        ButterKnife.bind(this, mContentView);
        mTvConditions = new ArrayList<>();
        mTvConditions.add(mTvCondition0);
        mTvConditions.add(mTvCondition1);
        mTvConditions.add(mTvCondition2);
        mTvConditions.add(mTvCondition3);
        mTvConditions.add(mTvCondition4);
        mTvConditions.add(mTvCondition5);

        // The conditionIndex values 0 to 5 in these tags must match the digit in each
        // tv_condition_N id, because updateConditions finds the view to highlight by building that
        // id name.
        mTvCondition0.setTag(new SortType("智能排序", "", "", 0, 0, 0));
        mTvCondition1.setTag(new SortType("评价最高", "", "2", 0, 1, 0));
        mTvCondition2.setTag(new SortType("日薪最高", "", "3", 0, 2, 0));
        mTvCondition3.setTag(new SortType("日薪最低", "", "4", 0, 3, 0));
        mTvCondition4.setTag(new SortType("最近有空", "", "5", 0, 4, 0));
        mTvCondition5.setTag(new SortType("最新签约", "", "9", 0, 5, 0));

        mRecyclerViewCerts.setLayoutManager(new GridLayoutManager(context, 3));
        // The certification types are a JSON list cached in preferences under
        // "key_developer_cert_types". The adapter keeps this list as it is, or an empty one when
        // the start-up fetch saved none.
        List<DeveloperCertType> data = new Gson().fromJson(
                PrefsHelper.getStringPref(context, "key_developer_cert_types"),
                new TypeToken<List<DeveloperCertType>>() {}.getType());
        mCertsAdapter = new CertsAdapter(data == null ? new ArrayList<DeveloperCertType>() : data, new OnCertTypeClickListener() {
            @Override
            public void onClick(DeveloperCertType certType) {
                // Tapping the certification that is already chosen clears it, and tapping another
                // one replaces it. Names are compared here, and TextUtils.equals treats two nulls
                // as equal.
                String name = mCertificationSort == null?null:mCertificationSort.name;
                if (TextUtils.equals(name, certType.name)) {
                    mCertificationSort = null;
                }
                else {
                    // The certification's id goes into verified, which updateCertifications passes
                    // to the adapter as the selected id.
                    mCertificationSort = new SortType(certType.name, "", "", certType.id, 0, 0);
                }
                updateCertifications();
            }
        });
        mRecyclerViewCerts.setAdapter(mCertsAdapter);

        mTvCertifications = new ArrayList<>();

        if(sort == null){
            mConditionSort = (SortType) mTvCondition0.getTag();
        }else {
            mConditionSort = sort;
        }
        if(mCerts != null)
            mCertificationSort = mCerts;

        updateConditions();
        updateCertifications();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());

        setOutsideTouchable(true);
        setFocusable(true);

        // A tap on the root view itself, outside any child that handles clicks, closes the popup
        // without notifying the delegate.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Back closes the popup and consumes the event; other keys pass through.
        mContentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Reached through the binder from all six condition views; the tapped view's tag becomes the
     * new choice.
     */
    void onChooseCondition(View v) {
        mConditionSort = (SortType) v.getTag();
        updateConditions();
    }
    private void updateConditions() {
        for (TextView tv : mTvConditions) {
            tv.setTextColor(mContentView.getResources()
                    .getColor(R.color.common_black));
            tv.setBackgroundResource(R.drawable.border_default_rectangle);
            tv.getPaint().setTypeface(Typeface.DEFAULT);
        }
        // Turns e.g. conditionIndex 2 into the id named tv_condition_2 in the app package, then
        // highlights that one view after the loop above has reset all six to the plain style.
        int id = mContentView.getResources().getIdentifier(
                "tv_condition_" + mConditionSort.conditionIndex, "id",
                mContentView.getContext().getPackageName());
        mContentView.findViewById(id).setBackgroundResource(
                R.drawable.border_primary_rectangle);
        ((TextView) mContentView.findViewById(id)).setTextColor(mContentView
                .getResources().getColor(R.color.app_color_2));
        ((TextView) mContentView.findViewById(id)).getPaint().setTypeface(
                Typeface.DEFAULT_BOLD);
    }
    private void updateCertifications() {
        // -1 stands for no certification chosen; no row is highlighted then, as long as no
        // certification type has id -1.
        mCertsAdapter.setSelectedId(mCertificationSort == null ? -1 : mCertificationSort.verified);
        mCertsAdapter.notifyDataSetChanged();
    }
    /**
     * Restores the same state as a constructor call with two nulls, but does not notify the
     * delegate; only confirm does that.
     */
    void reset() {
        mConditionSort = (SortType) mTvCondition0.getTag();
        mCertificationSort = null;
        updateConditions();
        updateCertifications();
    }

    /**
     * The popup closes before the delegate runs; setDelegate must have been called before confirm
     * is reached.
     */
    void confirm() {
        dismiss();
        mDelegate.onChosen(mConditionSort, mCertificationSort);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface Delegate {
        void onChosen(SortType conditionSort, SortType certificationSort);
    }

    /**
     * Value holder shared by both kinds of choice. For a condition, name is the label, sort is the
     * code from the tag and conditionIndex is its position from 0 to 5. For a certification, name
     * and verified hold the certification type's name and id. In this file's constructor calls,
     * type is always empty and certificationIndex is always 0.
     */
    public static class SortType {
        public String name;
        public String type;
        public String sort;
        public int verified;
        public int conditionIndex;
        public int certificationIndex;

        public SortType(String name, String type, String sort, int verified,
                        int conditionIndex, int certificationIndex) {
            this.name = name;
            this.type = type;
            this.sort = sort;
            this.verified = verified;
            this.conditionIndex = conditionIndex;
            this.certificationIndex = certificationIndex;
        }
    }

    /**
     * Lists the cached certification types and highlights the one whose id equals mSelectedId;
     * setSelectedId itself refreshes every row.
     */
    private static class CertsAdapter extends RecyclerView.Adapter<CertViewHolder> {
        private final List<DeveloperCertType> mData;
        private final OnCertTypeClickListener mListener;

        public void setSelectedId(int id) {
            this.mSelectedId = id;
            notifyDataSetChanged();
        }

        /**
         * Replaced by -1 or a real id as soon as the popup's constructor calls
         * updateCertifications.
         */
        private int mSelectedId = Integer.MIN_VALUE;

        public CertsAdapter(List<DeveloperCertType> data, OnCertTypeClickListener listener) {
            this.mData = data;
            this.mListener = listener;
        }

        @Override
        public CertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_galvirex_select_cert_item, parent, false);
            return new CertViewHolder(view, mListener);
        }

        @Override
        public void onBindViewHolder(CertViewHolder holder, int position) {
            DeveloperCertType certType = mData.get(position);
            // Selection here is decided by comparing ids, while the popup's click toggle compares
            // names.
            holder.bindData(mData.get(position), mSelectedId == certType.id);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
    /**
     * Keeps the item currently bound, so the click listener, set once per holder, reports
     * whichever certification type the recycled row is showing now.
     */
    private static class CertViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;

        private DeveloperCertType mCertType;

        public CertViewHolder(View itemView, OnCertTypeClickListener listener) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(mCertType);
                }
            });
        }

        /**
         * Both branches set all three of background, text color and typeface, so a recycled row
         * never keeps another item's highlight.
         */
        public void bindData(DeveloperCertType developerCertType,  boolean isSelected) {
            mCertType = developerCertType;
            mTvTitle.setText(developerCertType.name);
            if (isSelected) {
                mTvTitle.setBackgroundResource(R.drawable.border_primary_rectangle);
                mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.app_color_2));
                mTvTitle.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            }
            else {
                mTvTitle.setTextColor(mTvTitle.getResources().getColor(R.color.common_black));
                mTvTitle.setBackgroundResource(R.drawable.border_default_rectangle);
                mTvTitle.getPaint().setTypeface(Typeface.DEFAULT);
            }
        }
    }

    private interface OnCertTypeClickListener {
        void onClick(DeveloperCertType certType);
    }
}
