/*
 * Presents a bottom dialog for picking up to three job directions: a left list of occupations, a
 * right list of the directions under the tapped occupation, and a flow of tags for the current
 * picks. The constructor loads every occupation and its directions from the content provider into
 * allWorkInfos, and initView later builds both adapters from that data. Picks live in the list
 * handed to the constructor and are edited in place; Item equality is by name, so adding, removing
 * and contains checks all match on name. Saving passes that list to the OnSelecterListener and
 * closes the dialog.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.model.WorkInfo;
import com.galvirex.utils.IoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class DialogOccupation extends BaseDialog implements View.OnClickListener {

    public static final String TAG = "DialogOccupation";
    private  OnSelecterListener onSelecterListener;

    private Context mContext;
    /**
     * The caller's list itself, not a copy; every add and remove made here changes it, whether or
     * not the user later saves.
     */
    private  ArrayList<DialogOccupation.Item> mSelsectInfos;
    /**
     * An item to leave out: it is removed from the picks when the view is built and its name is
     * skipped in every right-hand list.
     */
    private  Item deletInfo;


    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;
    private FlowLayout selectedWays;
    private TextView tvPageTitle;

    private  Adapter lfAdapter;
    private  Adapter rfAdapter;


    public DialogOccupation(Context context, OnSelecterListener onSelecterListener, ArrayList<Item> skillTag,Item detItem) {
        super(context);
        this.mContext = context;
        this.onSelecterListener = onSelecterListener;
        mSelsectInfos = skillTag;
        deletInfo =detItem;
        // Data is loaded here so allWorkInfos is filled before onCreateView builds the lists from
        // it.
        getDatas();
    }

    /**
     * initView looks views up by id, so it relies on the layout from getLayoutResId being in place
     * when this runs.
     */
    @Override
    protected void onCreateView() {
        initView();
    }

    private   void getDatas(){
        allWorkInfos = new ArrayList<>();

        Cursor cursor = null;
        try {
            String[] projection = new String[]{"id", "occupation_name"};
            cursor = mContext.getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, projection, null, null, null);
            // With no occupation rows the method returns early, and the finally block still closes
            // the cursor.
            if (!cursor.moveToFirst()) return;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int idIndex = cursor.getColumnIndex("id");
                int nameIndex = cursor.getColumnIndex("occupation_name");

                String occupationId = cursor.getString(idIndex);
                String occupationName = cursor.getString(nameIndex);

                Cursor cursor1 = null;
                try {
                    String[] projection1 = new String[]{"id", "occupation_name","occupation_id"};
                    // For each occupation a second query fetches its directions by occupation_id;
                    // that cursor is closed in the inner finally before the outer cursor advances.
                    cursor1 = mContext.getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, projection1, "occupation_id= ? ", new String[]{occupationId+""}, null);
                    List<WorkInfo.Direction> directions = new ArrayList<>();
                    cursor1.moveToFirst();
                    while (!cursor1.isAfterLast()) {

                        int idIndex1 = cursor.getColumnIndex("id");
                        int nameIndex1 = cursor.getColumnIndex("occupation_name");

                        String direction_id = cursor1.getString(idIndex1);
                        String direction_name = cursor1.getString(nameIndex1);

                        WorkInfo.Direction direction = new WorkInfo.Direction();
                        direction.setDirection_id(direction_id);
                        direction.setDirection_name(direction_name);
                        directions.add(direction);

                        cursor1.moveToNext();
                    }

                    // Each occupation becomes a WorkInfo carrying its directions, added to
                    // allWorkInfos in query order.
                    WorkInfo workInfo = new WorkInfo();
                    workInfo.setOccupation_id(occupationId);
                    workInfo.setOccupation_name(occupationName);
                    workInfo.setChildren(directions);

                    allWorkInfos.add(workInfo);
                } finally {
                    IoUtil.closeQuietly(cursor1);
                }
                cursor.moveToNext();
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }
    private  List<WorkInfo> allWorkInfos;
    /**
     * Upper limit on picks; the right-hand click handler refuses more and the title shows it, e.g.
     * two picks give (2/3).
     */
    private   int max = 3;

    private  void initView(){
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands back the same list object that was passed in, with whatever edits were
                // made.
                onSelecterListener.onSelecter(mSelsectInfos);
                dismiss();

            }
        });
        // Runs before the title is set so the count shown excludes the left-out item.
        if (deletInfo!=null){
            mSelsectInfos.remove(deletInfo);
        }

        tvPageTitle = (TextView) this.findViewById(R.id.tv_page_title);
        tvPageTitle.setText("选择职位类别("+mSelsectInfos.size()+"/"+max+")");

        selectedWays = findViewById(R.id.selected_ways);
        mRvLeft = findViewById(R.id.rv_left);
        mRvRight = findViewById(R.id.rv_right);
        // Tapping an occupation highlights it by name, refreshes the left rows, and replaces the
        // right list with its directions with no right-hand highlight.
        lfAdapter = new Adapter() {
            @Override
            protected void toBindViewHolder(String selected, ViewHolder viewHolder, DialogOccupation.Item item, int position) {
                // position == 0 marks the synthetic all-occupations row, which bindLeftData never
                // highlights; the badge count comes from getLfetCount.
                viewHolder.bindLeftData(item, selected, true, position == 0,getLfetCount(item));
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelected(item.name);
                        lfAdapter.setLefSelected(new ArrayList<Item>());
                        rfAdapter.setData(getRightData(item));
                        rfAdapter.setSelected(null);
                    }
                });
            }
        };
        rfAdapter = new Adapter() {
            @Override
            protected void toBindViewHolder(String selected, ViewHolder viewHolder, DialogOccupation.Item item, int position) {
                viewHolder.bindData(item, selected, true);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A direction is added only while fewer than max are picked and no pick
                        // shares its name; otherwise the tap does nothing.
                        if (mSelsectInfos.size()<max&&!mSelsectInfos.contains(item)){
                            setSelected(item.name);
                            // setLefSelected ignores its argument and only refreshes, so the left
                            // badges are recomputed from the picks.
                            lfAdapter.setLefSelected(mSelsectInfos);
                            setFlowLayOut(item,true);
                        }

                    }
                });
            }
        };
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLeft.setAdapter(lfAdapter);
        mRvRight.setAdapter(rfAdapter);
        lfAdapter.setData(getLeftData());
        // getLeftDefault always returns a new item, so the right list starts with the directions
        // of an occupation named 全部职业, if one exists, and that name becomes the left selection.
        rfAdapter.setData(getRightData(getLeftDefault() == null ? getLeftData().get(0) : getLeftDefault()));
        lfAdapter.setSelected(getLeftDefault() == null ? null : getLeftDefault().name);

        // A null item with false removes nothing, so this call only draws the title and tags for
        // the picks already present.
        setFlowLayOut(null,false);
    }
    /**
     * Counts picks whose name equals one of this occupation's direction names and records the
     * occupation on each such pick as parentWorkInfo. For example, picks A and B against
     * directions A and C give 1. Any exception during the walk returns the count reached so far.
     */
    private  int getLfetCount(Item parentWorkInfo){
        ArrayList<String> titles = new ArrayList<>();
        try {

            for (Item mInfo : mSelsectInfos) {
                for (WorkInfo.Direction chaInfo : ((WorkInfo) parentWorkInfo.origin).getChildren()) {
                    if (chaInfo.getDirection_name().equals(mInfo.name)){
                        mInfo.parentWorkInfo = parentWorkInfo;
                        titles.add(parentWorkInfo.name);
                    }
                }
            }
        }catch (Exception e){
            return titles.size();
        }catch (Throwable e){
            return titles.size();
        }
        return titles.size();
    }


    /**
     * With mCheck true the item is appended unless a pick already has its name; with false it is
     * removed by name. The title and tag views are then rebuilt from the picks, and each tag
     * removes its own pick when tapped.
     */
    private  void setFlowLayOut(final Item info,boolean mCheck){
        if (mCheck) {
            for (DialogOccupation.Item mInfo : mSelsectInfos) {
                if (info.name.equals(mInfo.name)){
                    return;
                }
            }
            mSelsectInfos.add(info);
        }else {
            mSelsectInfos.remove(info);
        }
        tvPageTitle.setText("选择职位类别("+mSelsectInfos.size()+"/"+max+")");
        selectedWays.removeAllViews();
        for (final DialogOccupation.Item skill : mSelsectInfos) {
            TextView tv_tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_skill_check, selectedWays, false);
            tv_tag.setText(skill.name);
            tv_tag.setSelected(true);
            tv_tag.setTag(skill);
            selectedWays.addView(tv_tag);
            tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFlowLayOut(skill,false);

                }
            });
        }

        // Both lists are refreshed so right-row colours and left-row badges follow the new picks.
        rfAdapter.notifyDataSetChanged();
        lfAdapter.notifyDataSetChanged();
    }
    /**
     * Builds a fresh all-occupations item on every call, with an empty WorkInfo as origin.
     */
    private   Item getLeftDefault() {
        Item item = new Item();
        item.origin = new WorkInfo();
        ((WorkInfo) item.origin).setOccupation_name("全部职业");
        item.name = "全部职业";
        return item;
    }

    /**
     * Row 0 is the synthetic all-occupations item, followed by one item per loaded occupation in
     * load order.
     */
    public   List<Item> getLeftData() {
        List<DialogOccupation.Item> result = new ArrayList<>(allWorkInfos.size());
        DialogOccupation.Item item = new DialogOccupation.Item();
        item.origin = new WorkInfo();
        ((WorkInfo) item.origin).setOccupation_name("全部职业");
        item.name = "全部职业";
        result.add(item);
        for (WorkInfo mWorkInfo : allWorkInfos) {
            DialogOccupation.Item item1 = new DialogOccupation.Item();
            item1.origin = mWorkInfo;
            item1.name = mWorkInfo.getOccupation_name();
            result.add(item1);
        }
        return result;
    }

    /**
     * Finds the first occupation whose name matches the parent's, lists its directions minus any
     * sharing deletInfo's name, and stops; no match gives an empty list.
     */
    public  List<Item> getRightData(Item parentItem) {
        List<Item> result = new ArrayList<>();
        for (WorkInfo mWorkInfo : allWorkInfos) {
            if (!TextUtils.equals(parentItem.name, mWorkInfo.getOccupation_name())) {
                continue;
            }
            if (mWorkInfo.getChildren() != null){
                for (WorkInfo.Direction chaInfo : mWorkInfo.getChildren()) {
                    DialogOccupation.Item item = new DialogOccupation.Item();
                    item.origin = chaInfo;
                    item.name = chaInfo.getDirection_name();
                    if (deletInfo!=null && item.name.equals(deletInfo.name)){
                        continue;
                    }
                    result.add(item);
                }
            }
            break;

        }
        return result;
    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_new_work;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    public interface OnSelecterListener {
        void onSelecter( ArrayList<DialogOccupation.Item> skillTag);
    }

    /**
     * Shared list adapter; each subclass decides binding and clicks in toBindViewHolder, which
     * receives the current highlighted name.
     */
    private abstract  class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private String mSelected;

        private final List<DialogOccupation.Item> mData = new ArrayList<>();

        /**
         * Copies the given items into its own list, so later changes to the source list don't
         * show; null clears the list.
         */
        public void setData(List<DialogOccupation.Item> data) {

            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }

            notifyDataSetChanged();
        }
        public void setLefSelected(ArrayList<Item> mSelsectInfos) {

            notifyDataSetChanged();
        }

        /**
         * The highlight is kept as a name and compared per row with TextUtils.equals, so null
         * highlights nothing.
         */
        public void setSelected(String selected) {
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_programmer_filter, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item item = mData.get(position);
            toBindViewHolder(mSelected, holder, item, position);
        }


        protected abstract void toBindViewHolder(String selected, ViewHolder viewHolder, DialogOccupation.Item item, int position);

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView countTv ;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_title);
            countTv = (TextView) itemView.findViewById(R.id.countTv);
        }

        /**
         * A right row takes the highlight colour when its name is the adapter's highlighted name
         * or any pick's name; the padding differs only for the highlighted row.
         */
        public void bindData(Item item, String selected, boolean hasPadding) {
            mTv.setText(item.name);


            ArrayList<String> mSelsectInfos = getRightName();

            boolean isSelectItem = TextUtils.equals(item.name, selected);
            boolean isSelectWork = mSelsectInfos.contains(item.name);


            mTv.setTextColor(isSelectItem||isSelectWork ? 0xFF0093FD : 0xFF333333);

            if (hasPadding) {
                if (isSelectItem) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }

            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
        }

        /**
         * A left row is highlighted only when its name matches and it is not row 0; the badge is
         * hidden for a count of zero or less but keeps its space, since INVISIBLE is used.
         */
        public void bindLeftData(Item item, String selected, boolean hasPadding,boolean isFist, int count) {
            mTv.setText(item.name);


            boolean isSelectItem = TextUtils.equals(item.name, selected)&& !isFist;


            mTv.setTextColor(isSelectItem ? 0xFF0093FD : 0xFF333333);

            if (hasPadding) {
                if (isSelectItem) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }

            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
            countTv.setVisibility(count <= 0  ? View.INVISIBLE: View.VISIBLE );
            countTv.setText("" + count);
        }
    }

    /**
     * Names of the current picks, rebuilt on each right-row bind.
     */
    private ArrayList<String> getRightName() {
        ArrayList<String> mSelsectTitles = new ArrayList<>();
        for (DialogOccupation.Item mInfo : mSelsectInfos) {
            mSelsectTitles.add(mInfo.name);
        }
        return mSelsectTitles;
    }

    /**
     * Pick entry that can record its occupation in parentWorkInfo, which getLfetCount fills in.
     */
    public static class Item extends ProgrammerSelectorPopupWindow.Item {
        public Item parentWorkInfo;
        public Item() {

        }

        public Item(Object origin, String name, Item parentWorkInfo) {
            super(origin, name);
            this.parentWorkInfo = parentWorkInfo;
        }


        /**
         * Equality uses only the name, which lets contains and remove on the picks match
         * separately created items.
         */
        @Override
        public boolean equals(Object obj) {
            Item item = (Item) obj;
            return item.name.equals(name);
        }
    }
    /**
     * Flat holder mirroring Item with typed fields: a direction, its name and its parent
     * occupation with that occupation's name.
     */
    public static class SaveItem{
        public ParentWorkInfoBean parentWorkInfo;
        public WorkInfo.Direction origin;
        public String name;
        public static class ParentWorkInfoBean{
            public WorkInfo origin;
            public String name;
        }

    }
}
