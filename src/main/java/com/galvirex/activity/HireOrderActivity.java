/*
 * Shows one hire order that arrives as JSON in the intent, and lets the hirer submit invoice
 * details for it. onCreate decodes the Hire and closes the screen if nothing decodes. It then
 * wires the views, fills the user header, the contact button and the invoice block, and may add a
 * HireActionFragment. It ends by calling setData for the price, time, attachment and tip views.
 * The btn view sends the invoice choice with hire_hirer_save_order, and a reply with status 1
 * returns RESULT_OK to the caller and closes the screen. start is the entry point that serializes
 * the Hire under the same key that onCreate reads.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.database.CollectionUtil;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.attachment.AttachmentUtils;
import com.galvirex.helper.ContactHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.hire.detail.HireActionFragment;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireSaveOrderRequest;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

public class HireOrderActivity extends BaseSwipeActivity {


    /**
     * Intent extra key that start writes and onCreate reads; the two must stay equal or onCreate
     * finds no order and closes.
     */
    private static final String EXTRA_OBJ_HIRE = "hire";

    /**
     * This field and the other package-visible view fields below are assigned by the generated
     * ViewBinder in the same package, so they must not be made private.
     */
    Button mBtnContact;
    private TextView mTextViewNickname;
    private TextView mTextViewInfo;

    /**
     * Decoded once in onCreate. Every later method reads it without a null check, which holds only
     * because onCreate finishes early when decoding yields null.
     */
    private Hire mHire;
    private ImageView mImageViewIc;
    private TextView mTextViewOrderInfo;
    private RadioButton mRadioButtonBill;
    private EditText mEditTextCompany;
    private EditText mEditTextAddress;
    private EditText mEditTextNote;
    TextView mTvMoney;
    TextView mTvWorkTime;
    TextView mTvServiceFee;
    TextView mTvTax;
    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mTvLocation;
    TextView mTvDesc;
    LinearLayout mLlAttachments;
    TextView mTvAttachments;
    LinearLayout mLlTipContainer;
    TextView mTvTip;
    private HireActionFragment mHireActionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_order);
        // Must run after setContentView, because the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        mHire = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_HIRE),
                Hire.class);
        // Gson returns null when the extra is absent. In that case the screen closes before any
        // code dereferences mHire.
        if (mHire == null) {
            finish();
            return;
        }

        mTextViewNickname = (TextView) findViewById(R.id.tv_nickname);
        mTextViewInfo = (TextView) findViewById(R.id.tv_info);
        mImageViewIc = (ImageView) findViewById(R.id.ic_user);
        mTextViewOrderInfo = (TextView) findViewById(R.id.tv_order_info);
        mEditTextCompany = (EditText) findViewById(R.id.et_company);
        mEditTextAddress = (EditText) findViewById(R.id.et_address);
        mEditTextNote = (EditText) findViewById(R.id.et_note);

        mRadioButtonBill = (RadioButton) findViewById(R.id.rb_bill);
        // The activity itself is the click listener here, so clicks on btn and ll_user_container
        // reach onClick below.
        findViewById(R.id.btn).setOnClickListener(this);

        findViewById(R.id.ll_user_container).setOnClickListener(this);

        // The header shows the user that getHireShowUser picks; onClick uses the same call to
        // choose whose homepage to open.
        User user = GalvirexUtil.getHireShowUser(mHire);
        CoolGlideUtil.urlInto(this, user.getIcon_url(), mImageViewIc);
        // Builds the info line by joining city, direction and work-year names with no separator,
        // skipping empty ones. For example, only city "X" and work year "Y" give "XY".
        String info = "";
        mTextViewNickname.setText(info + user.getNickname());
        if (!TextUtils.isEmpty(user.cityName)) {
            info = info + user.cityName;
        }
        if (!TextUtils.isEmpty(user.getDirection_name())) {
            info = info + user.getDirection_name();
        }
        if (!TextUtils.isEmpty(user.getWork_year_name())) {
            info = info + user.getWork_year_name();
        }
        mTextViewInfo.setText(info);

        if (mHire.is_developer()) {
            mTextViewInfo.setVisibility(View.GONE);
        }
        // A hirer whose order is not yet taken sees the daily price on the button, for example 300
        // becomes "300元/天", and the button gets no click listener. Every other case makes the
        // button open contact().
        if (mHire.is_hirer() && !mHire.hasTookOrder()) {
            mBtnContact.setText(mHire.getDaily_price() + "元/天");
        } else {
            mBtnContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contact();
                }
            });
        }

        // The invoice block appears only when both confirm_order and need_invoice equal 1. It
        // shows company, address and note on three lines separated by CRLF.
        if (mHire.getConfirm_order() == 1 && mHire.getNeed_invoice() == 1) {
            mTextViewOrderInfo.setVisibility(View.VISIBLE);
            mRadioButtonBill.setVisibility(View.VISIBLE);
            mTextViewOrderInfo.setText(mHire.getInvoice_company());
            mTextViewOrderInfo.append("\r\n");
            mTextViewOrderInfo.append(mHire.getInvoice_address());
            mTextViewOrderInfo.append("\r\n");
            mTextViewOrderInfo.append(mHire.getInvoice_note());
        }

        // The action fragment is added only for a developer viewing an order that is still waiting
        // to be taken; from=2 is passed for that case.
        if (mHire.waitToTook() && mHire.is_developer()) {
            mHireActionFragment = new HireActionFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_action, mHireActionFragment).commit();
            //服务商打开的，都是from=2
            mHireActionFragment.refreshAction(mHire, 2);
        }

        setData();

    }

    /**
     * Fills the fee and schedule views from mHire through MoneyUtil. The attachment row is hidden
     * when fileList is empty. The tip row is shown only when frozenInfo is non-empty, and
     * TextUtils.isEmpty also treats null as empty.
     */
    @Override
    protected void setData() {
        mTvMoney.setText(MoneyUtil.getHumanReadable(this, mHire.getTotalPrice(), false, true));
        mTvWorkTime.setText(mHire.getHours() + "工时，共计" + MoneyUtil.getHumanReadable(this, mHire.getPrice()) + "元");
        mTvServiceFee.setText(MoneyUtil.getHumanReadable(this, mHire.getService_fee()));
        mTvTax.setText(MoneyUtil.getHumanReadable(this, mHire.getTax_fee()));
        mTvLocation.setText(mHire.getAddress());
        mTvStartTime.setText(mHire.getStart_date());
        mTvEndTime.setText(mHire.getEnd_date());
        mTvDesc.setText(mHire.getDescription());
        if (CollectionUtil.isEmpty(mHire.fileList)) {
            mLlAttachments.setVisibility(View.GONE);
        } else {
            mLlAttachments.setVisibility(View.VISIBLE);
            AttachmentUtils.setAttachments(mTvAttachments, mHire.fileList);
        }
        mTvTip.setText(mHire.frozenInfo);
        mLlTipContainer.setVisibility(TextUtils.isEmpty(mHire.frozenInfo) ? View.GONE : View.VISIBLE);
    }

    /**
     * Calls super first, then handles the two ids registered in onCreate. Any other id does
     * nothing extra here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                hire_hirer_save_order();
                break;
            case R.id.ll_user_container:
                Intent intent = new Intent(this, HomepageAcitvity.class);
                intent.putExtra("intent_user_id", GalvirexUtil.getHireShowUser(mHire).getUid());
                startActivity(intent);
                break;
        }
    }

    /**
     * The other party is picked by role: a developer contacts the hire's uid, and everyone else
     * contacts developer_uid.
     */
    private void contact() {
        String toUser = mHire.is_developer() ? mHire.getUid() : mHire.getDeveloper_uid();
        ContactHelper.shoePhoneRequest(this, getSupportFragmentManager(), toUser);
    }

    /**
     * Company and address are required even when the invoice radio button is not checked; an empty
     * value shows a toast and sends nothing. The request always carries the order id. need_invoice
     * is "1" together with the three invoice fields when the button is checked, and "0" with no
     * invoice fields otherwise.
     */
    public void hire_hirer_save_order() {
        String company = mEditTextCompany.getText().toString();
        String address = mEditTextAddress.getText().toString();
        String note = mEditTextNote.getText().toString();

        if (TextUtils.isEmpty(company)) {
            ToastHelper.showToash("请输入企业名称");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastHelper.showToash("请输入地址");
            return;
        }

        HireSaveOrderRequest request = new HireSaveOrderRequest();
        request.id = mHire.getId();

        if (mRadioButtonBill.isChecked()) {
            request.need_invoice = "1";
            request.invoice_company = company;
            request.invoice_address = address;
            request.invoice_note = note;
        } else {
            request.need_invoice = "0";
        }

        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                // Stops here if the activity has been destroyed while the call was in flight, so
                // result and finish are not applied to a dead screen. A status other than 1 leaves
                // the screen open.
                if (isDestroy) return;

                if (baseResulty.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().hire_hirer_save_order(request.getMap()).enqueue(callback);
    }


    /**
     * Serializes the Hire to JSON so that onCreate can rebuild it from the extra under
     * EXTRA_OBJ_HIRE.
     */
    public static void start(Activity activity, Hire hire) {
        Intent intent = new Intent(activity, HireOrderActivity.class);
        intent.putExtra(EXTRA_OBJ_HIRE, new Gson().toJson(hire));
        activity.startActivity(intent);
    }
}
