/*
 * Lets the user view and edit work-related profile fields, loaded from the stored User, and
 * gathers the changes into a shared UserUpdateRequest. onCreateView reads the user through
 * UserPref, binds each row's click to onClick, and fills the views through setDate. Each row opens
 * a picker, an edit dialog or an activity, and its callback updates the row text, the request and
 * the isShowSave flag. The host reads progress through checkInput or getItemFinishCount. Before
 * sending, the host calls getRequest to copy the remaining view values into the request.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galvirex.R;
import com.galvirex.activity.IdCardActivity;
import com.galvirex.activity.WorkTimeActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.WorkTimeOpBean;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
import com.galvirex.dialog.SelecterDialogData;
import com.galvirex.dialog.SelecterDialogFragment;
import com.galvirex.helper.CityDataHelper;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.City;
import com.galvirex.modelv2.User;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class EditUserWorkFragment extends BaseFragment {
	/**
	 * Equals the number of fields that checkInput tests, so itemFinishCount ranges from 0 up to
	 * this value.
	 */
	public static final float itemCount = 5;
	private int itemFinishCount;
	/**
	 * Recounts every time through checkInput(false), so the result follows the current text of the
	 * views and no hints are drawn.
	 */
	public int getItemFinishCount() {
		checkInput(false);
		return itemFinishCount;
	}
	/**
	 * Replaces the whole request. Values already written into the old one, such as district_op
	 * from setDate, are not carried over.
	 */
	public void setRequest(UserUpdateRequest request) {
		this.request = request;
	}
	private static final String TAG = EditUserWorkFragment.class
			.getSimpleName();
	public void setSign(boolean signInputMode){
	}
	private TextView textViewTime;
	private TextView textViewCard;
	private TextView textViewAlipay;
	private TextView textViewCity;
	private TextView textViewDistrict;
	private TextView textViewWorkYear;
	private TextView textViewWorkWage;
	private TextView textViewWorkTime;
	private View viewDistrict;
	private SwitchCompat checkBoxIsWorkHire;
	private String work_year_op;
	private User mUser;
	private List<City.District> districtList;
	/**
	 * Set to true by every dialog callback that changes a value, and cleared only in saveUserInfo.
	 */
	private boolean isShowSave = false;
	public boolean isShowSave() {
		return isShowSave;
	}
	/**
	 * Shared by setDate, getRequest and the dialog callbacks, each of which writes only its own
	 * fields.
	 */
	private UserUpdateRequest request = new UserUpdateRequest();
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_user_edit_work, container, false);
		// Read before setDate runs, because setDate and most onClick branches read mUser directly.
		mUser = UserPref.readUserInfo();
		view.findViewById(R.id.ll_time).setOnClickListener(this);
		view.findViewById(R.id.ll_alipay).setOnClickListener(this);
		view.findViewById(R.id.ll_card).setOnClickListener(this);
		view.findViewById(R.id.ll_city).setOnClickListener(this);
		view.findViewById(R.id.ll_work_year).setOnClickListener(this);
		view.findViewById(R.id.ll_work_time).setOnClickListener(this);
		view.findViewById(R.id.ll_wage).setOnClickListener(this);
		viewDistrict = view.findViewById(R.id.ll_district);
		viewDistrict.setOnClickListener(this);
		textViewTime = (TextView) view.findViewById(R.id.tv_time);
		textViewCard = (TextView) view.findViewById(R.id.tv_card);
		textViewAlipay = (TextView) view.findViewById(R.id.tv_alipay);
		textViewCity = (TextView) view.findViewById(R.id.tv_city);
		textViewDistrict = (TextView) view.findViewById(R.id.tv_district);
		textViewWorkYear = (TextView) view.findViewById(R.id.tv_work_year);
		textViewWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
		textViewWorkWage = (TextView) view.findViewById(R.id.tv_wage);
		checkBoxIsWorkHire = (SwitchCompat) view
				.findViewById(R.id.cb_is_work_hire);
		setDate(view);
		return view;
	}

	/**
	 * The district row is visible only when CityDataHelper returns a non-empty list for the user's
	 * city. In both branches district_op is seeded with the user's current district, so an
	 * unchanged district still goes out with the request.
	 */
	public void setDate(View view) {
		textViewCity.setText(mUser.getCity_name());
		districtList = CityDataHelper.getWorkDistrictList(mUser.getCity_op());
		if (districtList == null || districtList.size() == 0) {
			view.findViewById(R.id.ll_district).setVisibility(View.GONE);
			request.district_op=mUser.getDistrict_op();
		} else {
			view.findViewById(R.id.ll_district).setVisibility(View.VISIBLE);
			textViewDistrict.setText(CityDataHelper.getWorkDistrict());
			request.district_op=mUser.getDistrict_op();
		}
		textViewCard.setText(mUser.getRealname());
		textViewTime.setText(mUser.getWork_time() + "小时");
		textViewWorkYear.setText(mUser.getWork_year_name());
		setWorkTime(mUser);
		// A wage of 0 is treated as unset: the view stays empty and counts as unfinished in
		// checkInput.
		if (mUser.getWork_price() != 0)
			textViewWorkWage.setText("" + mUser.getWork_price());
		textViewAlipay.setText(mUser.getAlipay());
		// Only the string "0", in any letter case, leaves the switch off; any other value turns it
		// on.
		if(mUser.getWork_remote().equalsIgnoreCase("0")){
			checkBoxIsWorkHire.setChecked(false);
		}else{
			checkBoxIsWorkHire.setChecked(true);
		}
		checkInput(false);
	}

	boolean isInputFinish = true;

	/**
	 * Counts the card, Alipay, work-year, work-time and wage views. For example, if only the card
	 * and Alipay fields hold text, itemFinishCount becomes 2 and the method returns false. With
	 * isShowHint true, each empty view gets a red "请输入" hint. The city and daily-hours rows are
	 * not checked.
	 */
	public boolean checkInput(boolean isShowHint) {
		itemFinishCount=0;
		isInputFinish = true;
		isShowHint(textViewCard, isShowHint);
		isShowHint(textViewAlipay, isShowHint);
		isShowHint(textViewWorkYear, isShowHint);
		isShowHint(textViewWorkTime, isShowHint);
		isShowHint(textViewWorkWage, isShowHint);
		return isInputFinish;
	}

	/**
	 * Adds to the fields shared with checkInput, so it relies on checkInput resetting them first.
	 */
	public void isShowHint(TextView textView, boolean isShowHint) {
		if (TextUtils.isEmpty(textView.getText().toString())) {
			if(isShowHint){
				textView.setHint("请输入");
				textView.setHintTextColor(Color.RED);
			}
			isInputFinish = false;
		} else
			itemFinishCount= itemFinishCount+1;
	}

	/**
	 * work_price is written only when the wage text is non-empty, so otherwise the request keeps
	 * its earlier value. work_year_op stays null unless an entry was picked in the work-year
	 * dialog, and it is copied as it is.
	 */
	public void getRequest() {
		request.alipay = textViewAlipay.getText().toString();
		String price = textViewWorkWage.getText().toString();
		if (!TextUtils.isEmpty(price))
			request.work_price = price;
		request.work_year_op = work_year_op;
		if(checkBoxIsWorkHire.isChecked()){
			request.work_remote="1";
		}else{
			request.work_remote="0";
		}
	}
	public void saveUserInfo(User user){
		mUser=user;
		setData();
		isShowSave=false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_alipay:
			// Uses the realname_re value "2" as its switch. In that case, if an Alipay account is
			// already set, the support dialog opens instead of the edit dialog. Any other value
			// always opens the edit dialog. If mUser is null, nothing happens.
			if (mUser != null)
				if (mUser.getRealname_re().equals("2")) {
					if (TextUtils.isEmpty(mUser.getAlipay())) {
						showSetAlipay();
					} else {
						service();
					}
				} else {
					showSetAlipay();
				}
			break;
		case R.id.ll_work_time:
			Intent intent = new Intent(getActivity(),
					WorkTimeActivity.class);
			// Its result comes back under request code 1000, where onActivityResult reloads the
			// user and redraws the work time.
			startActivityForResult(intent, 1000);
			break;
		case R.id.ll_card:
			// Follows the same rule as the Alipay row, except that it opens IdCardActivity for
			// request code 100, whose result fills the card text.
			if (mUser != null)
				if (mUser.getRealname_re().equals("2")) {
					if (TextUtils.isEmpty(mUser.getId_card_no())) {
						startActivityForResult(new Intent(getActivity(),
								IdCardActivity.class), 100);
					} else {
						service();
					}
				} else {
					startActivityForResult(new Intent(getActivity(),
							IdCardActivity.class), 100);
				}
			break;
		case R.id.ll_time:
			final SelecterDialogData dialogDataTime = new SelecterDialogData();
			final List<String> listTime = new ArrayList<String>();
			// Builds thirteen entries, from "0小时" to "12小时".
			for (int i = 0; i <= 12; i++) {
				listTime.add(i + "小时");
			}
			dialogDataTime.setList(listTime);
			int time = mUser.getSex();
			// A value of 0 is raised to 1, so the starting position passed below is never
			// negative.
			if (time == 0) {
				time = 1;
			}
			dialogDataTime.setPosition(time - 1);
			dialogDataTime.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

				@Override
				public void onSelected(int selectedIndex, String item) {
					Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: "
							+ item);
					// The index given to the callback is treated as two past the list position.
					// For example, selectedIndex 2 gives work_time "0" and "0小时", and
					// selectedIndex 10 gives "8" and "8小时".
					request.work_time = (selectedIndex - 2) + "";
					textViewTime.setHint("");
					textViewTime.setText(listTime.get(selectedIndex - 2));
					isShowSave = true;
				}
			});
			final SelecterDialogFragment dialogFragmentTime = new SelecterDialogFragment();
			dialogFragmentTime.setmDialogData(dialogDataTime);

			dialogFragmentTime.show(getChildFragmentManager(), TAG);
			break;
		case R.id.ll_work_year:
			final List<String> listWork = new ArrayList<String>();
			// The options come from JSON cached in preferences under "key_simple_data". When that
			// value is empty, no dialog is shown.
			String jsonWork = PrefsHelper.getStringPref(getActivity(),
					"key_simple_data");
			if (!TextUtils.isEmpty(jsonWork)) {
				final SimpleData simpleDataWorkYear = new Gson().fromJson(
						jsonWork, SimpleData.class);
				for (SimpleData.Data<String> l : simpleDataWorkYear
						.getWork_experience())
					listWork.add(l.getValue());
				final CharSequence[] charSequencesWorkYear = listWork
						.toArray(new String[listWork.size()]);

				AlertDialog.Builder builderWorkYear = new AlertDialog.Builder(
						getActivity());
				builderWorkYear.setItems(charSequencesWorkYear,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								textViewWorkYear.setHint("");
								textViewWorkYear
										.setText(charSequencesWorkYear[which]);
								isShowSave = true;
								// The index of the tapped entry maps back into the same
								// work_experience list, so the stored key matches the label shown.
								work_year_op = simpleDataWorkYear
										.getWork_experience().get(which)
										.getKey();
							}
						}).show();
			}
			break;
		case R.id.ll_city: // 工作城市选择
			final SelecterDialogData dialogDataCity = new SelecterDialogData();
			final List<City> cityList = new ArrayList<City>();
			final List<String> cityNameList = new ArrayList<String>();
			String[] projection = new String[]{"id", "name"};
			// Loads every city's id and name. city_position becomes the index whose id equals the
			// user's city_op, and stays 0 if none matches.
			Cursor cursor = getActivity().getContentResolver().query(
					GalvirexContentProvider.CITYS_CONTENT_URI, projection, null,
					null, null);
			int city_position = 0;
			// When the query returns no rows, no picker is shown.
			if(cursor.moveToFirst()) {
				city_position = 0;
				int i = 0;
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					int idColumn = cursor.getColumnIndex("id");
					int nameColumn = cursor.getColumnIndex("name");
					String id = cursor.getString(idColumn);
					String name = cursor.getString(nameColumn);
					City city = new City();
					city.setId(id);
					city.setName(name);
					cityList.add(city);
					cityNameList.add(name);
					if (mUser.getCity_op().equals(id + ""))
						city_position = i;
					cursor.moveToNext();
					i++;
				}
				cursor.close();
				dialogDataCity.setList(cityNameList);
				dialogDataCity.setPosition(city_position);
				dialogDataCity
						.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

							@Override
							public void onSelected(int selectedIndex, String item) {
								Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
								textViewCity.setHint("");
								// Uses the same two-place index offset as the hours picker.
								textViewCity.setText(cityList
										.get(selectedIndex - 2).getName());
								request.city_op = cityList.get(selectedIndex - 2)
										.getId() + "";
								isShowSave = true;
								districtList = CityDataHelper
										.getWorkDistrictList(request.city_op);
								// Both branches clear the district text and district_op, so a new
								// city always needs a fresh district choice. The row is hidden
								// when the new city has no districts.
								if (districtList == null
										|| districtList.size() == 0) {
									viewDistrict.setVisibility(View.GONE);
									textViewDistrict.setText("");
									request.district_op = "";
								} else {
									viewDistrict.setVisibility(View.VISIBLE);
									textViewDistrict.setText("");
									request.district_op = "";
								}

							}
						});
				final SelecterDialogFragment dialogFragmentCity = new SelecterDialogFragment();
				dialogFragmentCity.setmDialogData(dialogDataCity);

				dialogFragmentCity.show(getChildFragmentManager(), TAG);
			}
			break;
		case R.id.ll_district:
			SelectListDialogData listDialog = new SelectListDialogData();
			List<SelectListDialogData.SelectStr> selectStrs = new ArrayList<SelectListDialogData.SelectStr>();
			// Uses the district list loaded last, either in setDate or by the most recent city
			// pick.
			for (City.District de : districtList) {
				SelectListDialogData.SelectStr selectStr = new SelectListDialogData.SelectStr();
				selectStr.setStr(de.getName());
				selectStr.setStr_op(de.getId());
				selectStrs.add(selectStr);
			}
			// The current district text marks which entry is shown as checked.
			listDialog.setCheckStr(textViewDistrict.getText().toString());
			listDialog.setSelectStrList(selectStrs);
			listDialog
					.setDialogListListener(new SelectListDialogFragment.DialogListListener() {

						@Override
						public void onItemClick(String str, String str_op) {
							textViewDistrict.setText(str);
							request.district_op = str_op;
							isShowSave = true;
						}
					});
			SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment();
			selectListDialogFragment.setmDialogData(listDialog);
			selectListDialogFragment.show(getChildFragmentManager(), "");
			break;
		case R.id.ll_wage:
			final EditDialogData editDialogWage = new EditDialogData();
			editDialogWage
					.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
						@Override
						public void onPositiveListener(String result) {
							// An empty result is ignored. Otherwise the text must parse as an
							// integer from 300 to 2000: "250" shows the range toast, "500" is
							// accepted, and "abc" fails to parse and shows the input-error toast.
							if (!TextUtils.isEmpty(result)){
								try {
									int p= Integer.parseInt(result);
									if(!TextUtils.isEmpty(result)&&(p<300||p>2000)){
										ToastHelper.showToash("请输入正确的日薪，日薪的范围为：300-2000");
										return;
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
									if(!TextUtils.isEmpty(result)) {
										ToastHelper.showToash("日薪输入错误");
										return;
									}
								}
								textViewWorkWage.setHint("");
								textViewWorkWage.setText(result);
								isShowSave = true;
							}
						}
					});
			editDialogWage.setMessage("");
			EditDialogFragment editDialogFragmentWage = new EditDialogFragment();
			editDialogFragmentWage.setmDialogData(editDialogWage);
			editDialogFragmentWage.show(getChildFragmentManager(), TAG);
			break;
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears the existing items so the menu holds only the entries from menu_email.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_email, menu);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				if (resultCode == Activity.RESULT_OK) {
					// IdCardActivity returns the confirmed name in the "realname" extra; an empty
					// value leaves the card text unchanged.
					String realname = data.getStringExtra("realname");
					if (!TextUtils.isEmpty(realname)) {
						textViewCard.setHint("");
						textViewCard.setText(realname);
					}
				}
				// the stored user info is reloaded for this request too
			case 1000:// 工作时间
				if (resultCode == Activity.RESULT_OK) {
					// The intent data is not read here. The user is reloaded from UserPref, and
					// setWorkTime rebuilds the work-time text from it.
					mUser = UserPref.readUserInfo();
					setWorkTime(mUser);
				}
				break;
	
			default:
				break;
		}
	}

	/**
	 * Each part is added only when its list has exactly two entries. For example, workday entries
	 * a and b give "工作日:a-b", and a weekend part follows after a space. If neither list qualifies,
	 * the text becomes empty. If there is no work-time object, the text is left unchanged.
	 */
	public void setWorkTime(User user) {
		try {
			WorkTimeOpBean workTimeOpBean=user.getWork_time_op();
			if(workTimeOpBean!=null) {
				String worktime="";
				if(workTimeOpBean.getWorkday()!=null&&workTimeOpBean.getWorkday().size()==2) {
					worktime+="工作日:"+workTimeOpBean.getWorkday().get(0)+"-"+workTimeOpBean.getWorkday().get(1);
				}
				if(workTimeOpBean.getWeekend()!=null&&workTimeOpBean.getWeekend().size()==2) {
					worktime+=" 周末:"+workTimeOpBean.getWeekend().get(0)+"-"+workTimeOpBean.getWeekend().get(1);
				}
				textViewWorkTime.setText(worktime);
			}
		} catch (JsonSyntaxException e) {
		}
	}

	/**
	 * Opens the dialog used when an already-verified field would be edited. Its positive button
	 * hands off to GalvirexUtil.feedBack; the negative button only closes the dialog.
	 */
	public void service() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppTheme_Dialog);
		builder.setMessage("修改请联系客服");
		builder.setTitle("提示");
		builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				GalvirexUtil.feedBack(getActivity());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * The editor opens with the current Alipay text. An empty result is ignored, so this dialog
	 * cannot clear the field.
	 */
	private void showSetAlipay() {
		final EditDialogData editDialog = new EditDialogData();
		editDialog
				.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
					@Override
					public void onPositiveListener(String result) {
						if (!TextUtils.isEmpty(result)) {
							textViewAlipay.setHint("");
							textViewAlipay.setText(result);
							isShowSave = true;
						}

					}
				});
		editDialog.setMessage(textViewAlipay.getText().toString());
		EditDialogFragment editDialogFragment = new EditDialogFragment();
		editDialogFragment.setmDialogData(editDialog);
		editDialogFragment.show(getChildFragmentManager(), TAG);
	}
}
