/*
 * Lets the user check and edit a name, an ID card number and an end date passed in as intent
 * extras, then submit them. The submit button is enabled only while all three fields hold text,
 * and every edit re-checks this through afterTextChanged. Submitting first asks the server through
 * ApiV2 whether the ID number is already bound. Only an "exist" of "false" sends the three values
 * to the submit endpoint, after which VitalityDetectionActivity starts with them and this screen
 * finishes. A bound number instead shows a dialog with a link and then leads to the status screen.
 */
package com.galvirex.realnameauth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

public class ConfirmIdCardInfoActivity extends BaseRealNameAuthActivity implements TextWatcher {
	private EditText mEtName;
	private EditText mEtIdNo;
	private TextView mTvDate;
	private Button mBtnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname_auth_confirm_id_card_info);

		mEtName = findViewById(R.id.et_name);
		mEtIdNo = findViewById(R.id.et_id_no);
		mTvDate = findViewById(R.id.tv_date);

		String name = getIntent().getStringExtra("name");
		if (!TextUtils.isEmpty(name)) {
			mEtName.append(name);
		}
		String idCardNo = getIntent().getStringExtra("idCardNo");
		if (!TextUtils.isEmpty(idCardNo)) {
			mEtIdNo.append(idCardNo);
		}
		String endDate = getIntent().getStringExtra("endDate");
		// A missing end date leaves the text view empty, which keeps submit disabled until a date
		// is chosen.
		mTvDate.setText(endDate);

		mBtnSubmit = findViewById(R.id.btn_submit);
		mBtnSubmit.setOnClickListener(new PreventFastClickListener() {
			@Override
			public void onEffectiveClick(View v) {
				submit();
			}
		});

		mEtName.addTextChangedListener(this);
		mEtIdNo.addTextChangedListener(this);
		// The date view is watched too, so picking a date from the dialog re-checks the submit
		// button.
		mTvDate.addTextChangedListener(this);

		mTvDate.setOnClickListener(new PreventFastClickListener() {
			@Override
			public void onEffectiveClick(View v) {
				final DatePicker datePicker = createDatePicker();
				datePicker.setCalendarViewShown(false);
				Calendar calendar = Calendar.getInstance();
				// The picker always opens on today's date, not on the date already shown.
				datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);
				new NormalDialog(ConfirmIdCardInfoActivity.this)
						.setCustomContentView(datePicker)
						.setLeftButton("取消", null)
						.setRightButton("确定", new NormalDialog.Callback() {
							@Override
							public void onClick(Dialog dialog) {
								dialog.dismiss();
								// DatePicker months count from zero, hence the +1, so month index
								// 0 and day 5 are written as 01 and 05 after the year.
								mTvDate.setText(String.format(Locale.ENGLISH, "%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
							}
						})
						.show();
			}
		});

		// The prefilled text was appended before the watchers were added, so the button state is
		// set once here.
		updateBtnSubmitStatus();
		setTitle("信息确认");
	}

	private DatePicker createDatePicker() {
		LayoutInflater inflater = LayoutInflater.from(this);
		return (DatePicker) inflater.inflate(R.layout.date_picker, null);
	}

	private void updateBtnSubmitStatus() {
		// Only lengths are checked, so spaces alone enable the button; the values are trimmed only
		// when they are sent.
		if (mEtName.length() >= 1 && mEtIdNo.length() >= 1 && mTvDate.length() >= 1) {
			mBtnSubmit.setAlpha(1.0F);
			mBtnSubmit.setEnabled(true);
		} else {
			mBtnSubmit.setAlpha(0.6F);
			mBtnSubmit.setEnabled(false);
		}
	}

	private void submit() {
		// The submit request runs only as the next step of the existence check.
		checkIDCardNoExist(mEtIdNo.getText().toString().trim(), new Runnable() {
			@Override
			public void run() {
				showProgressDialog();
				new RealNameAuthRequester("/realname/submit_id_card_info")
						.addParam("name", mEtName.getText().toString().trim())
						.addParam("number", mEtIdNo.getText().toString().trim())
						.addParam("enddate", mTvDate.getText().toString().trim())
						.execute(new RealNameAuthRequester.Callback() {
							@Override
							public void onSuccess(String response) {
								hideProgressDialog();
								// The values are read from the fields again here rather than taken
								// from the request.
								VitalityDetectionActivity.startActivity(ConfirmIdCardInfoActivity.this, mEtName.getText().toString().trim(), mEtIdNo.getText().toString().trim(), mTvDate.getText().toString().trim());
								finish();
							}

							@Override
							public void onError(String errorCode, String errorMsg) {
								hideProgressDialog();
								// Network and HTTP failures arrive with an empty code, so the
								// toast then starts with a space.
								toast(errorCode + " " + errorMsg);
							}
						});
			}
		});
	}

	/**
	 * The callback may run nextStep, show the bound-number dialog or show a toast, and it hides
	 * the progress dialog in each case.
	 */
	private void checkIDCardNoExist(String idCardNo, final Runnable nextStep) {
		showProgressDialog();
		ApiV2.BaseCallback<BaseResulty<Map<String, String>>> callback = new ApiV2.BaseCallback<BaseResulty<Map<String, String>>>() {
			@Override
			public void success(BaseResulty<Map<String, String>> resulty, Response response) {
				super.success(resulty, response);
				hideProgressDialog();
				// When the result is not marked successful, the progress dialog closes and nothing
				// else happens.
				if (resulty.isSuccess()) {
					String exist = resulty.getData().get("exist");
					// Any value other than the exact text "false", including a missing key, is
					// treated as already bound.
					if ("false".equals(exist)) {
						nextStep.run();
					} else {
						String uid = "" + resulty.getData().get("uid");
						String url = "" + resulty.getData().get("url");
						showIDCardNoExistTip(uid, url);
					}
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				super.failure(retrofitError);
				hideProgressDialog();
				toast(retrofitError.getLocalizedMessage());
			}
		};
		ApiV2.getService().checkIDCardNoExist(new RequestBuilder().put("idCardNo", idCardNo).build()).enqueue(callback);
	}

	private void showIDCardNoExistTip(String uid, final String url) {
		final NormalDialog dialog = new NormalDialog(this);
		final String content = "抱歉，该身份证号已被用户" + url + "绑定，如不是本人操作，请联系客服申请解绑！";
		SpannableString spannableString = new SpannableString(content);
		// The link span covers the first place the url text appears in the message, and tapping it
		// opens the url in a web view.
		int start = content.indexOf(url);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint textPaint) {
				super.updateDrawState(textPaint);
				textPaint.setColor(getResources().getColor(R.color.app_color));
				textPaint.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				RouterHelper.startWebView(ConfirmIdCardInfoActivity.this, url);
			}
		}, start, start + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		dialog.setMessage(spannableString);
		// Confirming closes the dialog, opens the status screen and finishes, so going back does
		// not return to this form.
		dialog.setRightButton("确定", dialog1 -> {
			dialog.dismiss();
			RealNameAuthStatusActivity.startActivity(this, null, null, null, 2);
			finish();
		});
		dialog.show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateBtnSubmitStatus();
	}

	/**
	 * Null values are accepted: an empty name or number is skipped, and a null end date shows as
	 * empty text.
	 */
	public static void startActivity(Activity activity, String name, String idCardNo, String endDate) {
		Intent intent = new Intent(activity, ConfirmIdCardInfoActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("idCardNo", idCardNo);
		intent.putExtra("endDate", endDate);
		activity.startActivity(intent);
	}
}
