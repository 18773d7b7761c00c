/*
 * Edits a hire passed in as a JSON extra. It shows the pending edited values and lets the user
 * change work time, dates, location, description and attachments through pickers and dialogs.
 * Submitting packs the screen's values and recomputed prices into a HireEditInfo and opens the
 * confirmation screen. An OK result from there is passed back to the caller and this screen
 * finishes.
 */
package com.galvirex.hire.edithire;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.dialog.WorkTimeDialogFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.City;
import com.galvirex.modelv2.ConfigNet;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.HireEditInfo;
import com.galvirex.modelv2.User;
import com.galvirex.utils.Constants;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.OnDateSetListenerEx;
import com.galvirex.utils.PickUtil;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditHireActivity extends BaseSwipeActivity {

    /**
     * The extra key is shared by startActivityForResult, which writes the JSON, and onCreate,
     * which reads it.
     */
    private static final String EXTRA_OBJ_HIRE = "hire";

    /**
     * These fields are package-private so the generated binder can assign them during
     * ButterKnife.bind.
     */
    TextView mTvHours;
    TextView mTvPraise;
    TextView mTvServiceRatio;
    TextView mTvWorkTime;
    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mTvWorkLocation;
    EditText mEtWorkDesc;

    private Hire mHire;
    private AttachmentsFragment mAttachmentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_hire);
        ButterKnife.bind(this);
        mHire = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_HIRE), Hire.class);
        mAttachmentsFragment = new AttachmentsFragment();
        // The attachment list starts from the pending edit's attachments when editInfo exists, and
        // otherwise from the hire's original file list.
        mAttachmentsFragment.setAttachments(mHire.editInfo == null ?
                mHire.fileList : mHire.editInfo.attachments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_attachments, mAttachmentsFragment).commit();

        setHire(mHire);
    }

    private void setHire(Hire data) {
        mTvHours.setText(String.valueOf(data.getTempEditedHours()));
        mTvPraise.setText(MoneyUtil.getHumanReadable(this, mHire.getTotalPrice()));

        // The network config is read from preferences. If nothing can be parsed, a toast is shown
        // and the screen finishes before the remaining fields are filled.
        ConfigNet config = new Gson().fromJson(PrefsHelper.getStringPref(MyApp.getApplication(), "key_config_net"), ConfigNet.class);
        if(config == null){
            ToastHelper.showToash("配置加载失败");
            finish();
            return;
        }
        // The same hours are shown as days and leftover hours. For example, if DAY_HOURS were 8,
        // 20 hours would show 2 days and 4 hours.
        mTvWorkTime.setText(data.getTempEditedHours()/Constants.DAY_HOURS+"天"+data.getTempEditedHours()% Constants.DAY_HOURS+"小时");
        mTvStartTime.setText(data.getTempEditedStartDate());
        mTvEndTime.setText(data.getTempEditedEndDate());
        mTvWorkLocation.setText(data.getTempEditedAddress());
        mEtWorkDesc.setText(data.getTempEditedDescription());
        // Moves the cursor to the end of the prefilled description.
        mEtWorkDesc.setSelection(mEtWorkDesc.length());

        String[] strings = new String[]{"远程", "驻场"};
        Arrays.asList(strings);

    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_work_time:
                chooseWorkTime();
                break;
            case R.id.ll_time_start:
                chooseDate(mTvStartTime);
                break;
            case R.id.ll_time_end:
                chooseDate(mTvEndTime);
                break;
            case R.id.ll_work_location:
                chooseWorkLocation();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void chooseWorkTime(){
        WorkTimeDialogFragment dialogFragment = new WorkTimeDialogFragment();
        dialogFragment.setWorkTimeListener(new WorkTimeDialogFragment.WorkTimeListener() {
            @Override
            public void onConfirm(int daysNum, int hoursNum) {
                mTvWorkTime.setText(daysNum+"天"+hoursNum+"小时");
                // The days and hours are recombined into total hours. mTvHours holds this number
                // because submit later parses it back.
                int modifyHours = daysNum * Constants.DAY_HOURS + hoursNum;
                mTvHours.setText(String.valueOf(modifyHours));
                mTvPraise.setText(MoneyUtil.getHumanReadable(EditHireActivity.this,
                        GalvirexUtil.getHirePrise(modifyHours, mHire.getDeveloper_info().getWork_price())));
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void chooseDate(final TextView textView) {
        String endTime = textView.getText().toString();
        Calendar calendar = null;
        // The dialog opens on the date already shown, parsed as yyyy-MM-dd, or on today when the
        // label is empty.
        if (!TextUtils.isEmpty(endTime)) {
            calendar = Calendar.getInstance();
            long date = DateTimeUtil.parse(endTime, "yyyy-MM-dd");
            calendar.setTimeInMillis(date);
        }

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerDialog dialog = new DatePickerDialog(this,
                new OnDateSetListenerEx() {

                    @Override
                    public void onDateSet(DatePicker datePicker, Calendar calendar) {
                        long data = calendar.getTimeInMillis();
                        // The picked date is written back in the same yyyy-MM-dd format, so the
                        // next open and submit can read it again.
                        String time = DateTimeUtil.format(data, "yyyy-MM-dd");
                        textView.setText(time);
                    }

                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    private void chooseWorkLocation() {
        User user = UserPref.readUserInfo();
        final List<City> cityList = new ArrayList<>();
        ArrayList<String> cityNameList = new ArrayList<>();
        String[] mCityScreenCursorArgs = {"id", "name"};
        // City rows come from the content provider and are collected into two parallel lists: City
        // objects and their names.
        Cursor cursor = getContentResolver().query(GalvirexContentProvider.CITYS_CONTENT_URI,
                mCityScreenCursorArgs, null, null, null);
        // When there are no rows, the picker is never shown.
        if (!cursor.moveToFirst()) {
            return;
        }
        int pos = 0;
        cursor.moveToFirst();
        for (int i = 0; !cursor.isAfterLast(); i++) {
            int mCityIdColumn = cursor.getColumnIndex("id");
            int mCityNameColumn = cursor.getColumnIndex("name");
            String id = cursor.getString(mCityIdColumn);
            String name = cursor.getString(mCityNameColumn);

            City city = new City();
            city.setId(id);
            city.setName(name);
            cityList.add(city);

            cityNameList.add(name);

            // The matching index is stored plus one because an entry is inserted at index 0
            // afterwards. For example, the user's city in row 2 becomes wheel position 3.
            if (user.getCity_op().equals("" + id)) {
                pos = i + 1;
            }
            cursor.moveToNext();
        }
        cursor.close();

        // Prepend an "unlimited" option
        cityNameList.add(0, "不限");
        City city = new City();
        city.setName("不限");
        cityList.add(0, city);
        // The wheel index maps straight into cityList, since both lists have the extra entry at
        // position 0.
        PickUtil.alertBottomWheelOption(this, cityNameList, pos, new PickUtil.OnWheelViewClick() {

            @Override
            public void onClick(View view, int pos) {

                mTvWorkLocation.setText(cityList.get(pos).getName());

            }
        });
    }

    public void submit() {
        HireEditInfo editedHire = new HireEditInfo();
        editedHire.hireId = mHire.getId();
        // mTvHours must hold an integer, which the work-time dialog guarantees when it writes the
        // field.
        editedHire.totalHours = Integer.parseInt(mTvHours.getText().toString());
        editedHire.startDate = mTvStartTime.getText().toString();
        editedHire.endDate = mTvEndTime.getText().toString();
        editedHire.address = mTvWorkLocation.getText().toString();
        editedHire.description = mEtWorkDesc.getText().toString().trim();
        // Price, total and service fee are all derived from the edited total hours and the hire's
        // daily price.
        editedHire.price = GalvirexUtil.getHirePriseExcludeOtherFee(editedHire.totalHours, mHire.getDaily_price());
        editedHire.total = GalvirexUtil.getHirePrise(editedHire.totalHours, mHire.getDaily_price());
        editedHire.serviceFee = GalvirexUtil.getServiceFee(editedHire.totalHours, mHire.getDaily_price());
        editedHire.attachments = mAttachmentsFragment.getAttachments();
        // This screen's result depends on the confirmation screen's result, handled in
        // onActivityResult.
        ConfirmHireModificationActivity.startForResult(this, mHire, editedHire, REQUEST_CODE_CONFIRM_EDITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result is ignored and the user stays on the edit screen.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CONFIRM_EDITION:
                // A confirmed edit is reported to this screen's caller, and the edit screen
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void startActivityForResult(Activity activity, Hire hire, int requestCode) {
        Intent intent = new Intent(activity, EditHireActivity.class);
        // The hire travels as a JSON string, which onCreate parses back with Gson.
        intent.putExtra(EXTRA_OBJ_HIRE, new Gson().toJson(hire));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Request code for the confirmation screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CONFIRM_EDITION = 1000;
}
