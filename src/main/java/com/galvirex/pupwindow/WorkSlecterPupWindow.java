/*
 * Builds a two-level work picker, with occupations in the left list and their directions in the
 * right, both read from the app's content provider. readWork fills three parallel lists indexed
 * alike. Index 0 is an all placeholder, and each later index is an occupation that has at least
 * one direction row. A left tap switches the right list to that occupation's names, or reports
 * empty ids at once for index 0. A right tap reports the occupation id, direction id and a display
 * name, then dismisses.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvirex.R;
import com.galvirex.adapter.TextLeftAdapter;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.model.WorkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工种选择器
 */
public class WorkSlecterPupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "WorkSlecterPupWindow";

    private ListView listView1, listView2;
    private Context mContext;
    private TextLeftAdapter adapter1, adapter2;
    private OnSelecterListener onSelecterListener;
    private View viewAlpha;
    /**
     * workInfoList, workNameList and directionNameList must keep the same length and order,
     * because every left-list position is used as an index into all three.
     */
    private List<WorkInfo> workInfoList;
    private List<String> workNameList;
    private List<List<String>> directionNameList;
    /**
     * Selected left-list index, which also picks the direction names initView shows first. It
     * stays 0 unless occupation_op matched a row.
     */
    private int occupation_position;
    private int direction_position;
    /**
     * Preset ids that readWork compares against rows. The constructor calls readWork while both
     * are still empty, so setting them only matters for a later readWork call.
     */
    private String occupation_op = "";
    private String direction_op = "";
    private View viewTarget;

    public WorkSlecterPupWindow(Context context, AttributeSet attrs, int defStyleAttr, final View viewAlpha) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.viewAlpha = viewAlpha;

        View view = LayoutInflater.from(context).inflate(R.layout.window_work, null);
        setContentView(view);

        readWork();
        initView(view);
        initBody();
    }

    public void readWork() {
        // The lists are rebuilt from scratch, so calling readWork again does not duplicate
        // entries.
        workInfoList = new ArrayList<WorkInfo>();
        WorkInfo allWorkInfo = new WorkInfo();
        allWorkInfo.setOccupation_id("");
        allWorkInfo.setOccupation_name("全部");
        WorkInfo.Direction allDirection = new WorkInfo.Direction();
        allDirection.setOccupation_id("");
        allDirection.setDirection_id("");
        allDirection.setDirection_name("");
        allWorkInfo.setChildren(new ArrayList<WorkInfo.Direction>());
        workInfoList.add(allWorkInfo);

        workNameList = new ArrayList<>();
        workNameList.add(allWorkInfo.getOccupation_name());

        directionNameList = new ArrayList<>();
        List<String> directionNameList0 = new ArrayList<>();
        directionNameList0.add(allDirection.getDirection_name());
        directionNameList.add(directionNameList0);

        String[] occupation_projection = new String[]{
                "id", "occupation_name"
        };
        Cursor occupation_cursor = mContext.getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, occupation_projection, null, null, null);
        // With no occupation rows, each list keeps only the all entry and the method returns
        // early.
        if (!occupation_cursor.moveToFirst()) {
            occupation_cursor.close();
            return;
        }
        occupation_cursor.moveToFirst();
        int iDOccupationIndex = 0;
        while (!occupation_cursor.isAfterLast()) {
            int indexID = occupation_cursor.getColumnIndex("id");
            int indexOccupationName = occupation_cursor.getColumnIndex("occupation_name");
            String occupation_id = occupation_cursor.getString(indexID);
            String occupation_name = occupation_cursor.getString(indexOccupationName);
            workNameList.add(occupation_name);

            String[] direction_projection = new String[]{
                    "id", "occupation_name", "occupation_id"
            };
            Cursor direction_cursor = mContext.getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, direction_projection, "occupation_id= ? ", new String[]{occupation_id + ""}, null);
            // An occupation with no direction rows is left out of all three lists.
            if (!direction_cursor.moveToFirst()) {
                direction_cursor.close();
                workNameList.remove(workNameList.size() - 1);
                // The cursor must be advanced before continue, or the loop would read the same row
                // forever.
                occupation_cursor.moveToNext();
                continue;
            }
            List<String> direction_Name_List = new ArrayList<>();
            List<WorkInfo.Direction> directionList = new ArrayList<>();
            // Each direction list starts with its own all entry, which has an empty id, so real
            // directions begin at index 1.
            WorkInfo.Direction allDirectionTemp = new WorkInfo.Direction();
            allDirectionTemp.setDirection_id("");
            allDirectionTemp.setDirection_name("全部");
            direction_Name_List.add(allDirectionTemp.getDirection_name());
            directionList.add(allDirectionTemp);

            direction_cursor.moveToFirst();
            int iIndexDirId = 0;
            while (!direction_cursor.isAfterLast()) {
                int indexDirectionID = occupation_cursor.getColumnIndex("id");
                int indexDirectionName = occupation_cursor.getColumnIndex("occupation_name");
                String direction_id = direction_cursor.getString(indexDirectionID);
                String direction_name = direction_cursor.getString(indexDirectionName);

                direction_Name_List.add(direction_name);
                WorkInfo.Direction direction = new WorkInfo.Direction();
                direction.setDirection_id(direction_id);
                direction.setDirection_name(direction_name);
                directionList.add(direction);
                if (direction_op.equals(direction_id)) {
                    direction_position = iIndexDirId;
                }
                iIndexDirId++;
                direction_cursor.moveToNext();
            }
            direction_cursor.close();
            WorkInfo workInfo = new WorkInfo();
            workInfo.setOccupation_id(occupation_id);
            workInfo.setOccupation_name(occupation_name);
            workInfo.setChildren(directionList);
            workInfoList.add(workInfo);

            directionNameList.add(direction_Name_List);
            if (occupation_op.equals(occupation_id)) {
                // Plus one because index 0 holds the all placeholder. Skipped occupations do not
                // advance the counter, so it stays aligned with workInfoList; for example, the
                // third kept occupation has counter 2 and becomes position 3.
                occupation_position = iDOccupationIndex + 1;
            }
            iDOccupationIndex++;
            occupation_cursor.moveToNext();
        }
        occupation_cursor.close();

    }

    private void initView(View view) {
        view.findViewById(R.id.ll_container).setOnClickListener(this);
        int screenWidthLeft = mContext.getResources().getDisplayMetrics().widthPixels / 3;

        listView1 = (ListView) view.findViewById(R.id.lv_1);
        adapter1 = new TextLeftAdapter(mContext);
        listView1.setAdapter(adapter1);
        adapter1.setContent(workNameList);
        listView1.setOnItemClickListener(this);

        listView2 = (ListView) view.findViewById(R.id.lv_2);
        adapter2 = new TextLeftAdapter(mContext);
        listView2.setAdapter(adapter2);
        // Shows the direction names of the preselected occupation, index 0 by default.
        adapter2.setContent(directionNameList.get(occupation_position));
        listView2.setOnItemClickListener(this);

    }

    /**
     * 设置window相关参数
     */
    private void initBody() {

        if (null != viewAlpha) {
            // The overlay becomes visible when the window is built, not when it is shown; the
            // dismiss override hides it again.
            viewAlpha.setVisibility(View.VISIBLE);
        }

        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels / 2);

        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        // An empty BitmapDrawable gives the window a non-null background, which PopupWindow on
        // older Android releases needs before outside touches can close it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        // Outside touches and back presses also close the window through dismiss, so the overlay
        // is hidden however the window closes.
        super.dismiss();

        if (null != viewAlpha) {
            viewAlpha.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String val = (String) parent.getAdapter().getItem(position);
        if (parent.getId() == R.id.lv_1) {
            if (null != viewTarget) {
                // Only the last tapped row stays tinted, because the previous row is cleared
                // before the new one is colored.
                viewTarget.setBackgroundColor(Color.TRANSPARENT);
            }
            view.setBackgroundColor(mContext.getResources().getColor(R.color.app_bg));
            viewTarget = view;

            occupation_position = position;

            // The all occupation has no directions to pick, so it reports empty ids with a fixed
            // label and closes right away.
            if (position == 0) {
                onSelecterListener.onSelecter("", "", "技能");
                dismiss();
                return;
            }

            adapter2.setContent(directionNameList.get(position));
        } else {
            direction_position = position;

            // While the all occupation is selected there is nothing to report, so the tap only
            // records the position.
            if (occupation_position == 0) {
                return;
            }

            String direction_name = val;
            // Position 0 is the occupation's own all entry, so the occupation name is reported
            // instead of that label.
            if (position == 0) {
                direction_name = workNameList.get(occupation_position);
            }

            // Example: occupation_position 2 and direction position 1 send the id of
            // workInfoList[2] and the id of its children[1], its first real direction. Position 0
            // would send the empty id of the all entry.
            onSelecterListener.onSelecter(workInfoList.get(occupation_position).getOccupation_id(), workInfoList.get(occupation_position).getChildren().get(direction_position).getDirection_id(), direction_name);
            dismiss();
        }
    }

    public interface OnSelecterListener {
        void onSelecter(String occupation_id, String direction_id, String name);
    }


    /**
     * Must be called before any list tap, since onItemClick calls the listener without a null
     * check.
     */
    public void setOnSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

    public String getDirection_op() {
        return direction_op;
    }

    public String getOccupation_op() {
        return occupation_op;
    }

    public void setDirection_op(String direction_op) {
        this.direction_op = direction_op;
    }

    public void setOccupation_op(String occupation_op) {
        this.occupation_op = occupation_op;
    }

}
