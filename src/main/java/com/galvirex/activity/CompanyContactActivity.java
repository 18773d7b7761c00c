/*
 * Lets a user edit a company's phone, wechat and website fields and choose which one is displayed.
 * onCreate binds the views, then getPageInfo fetches the current company info, and setData fills
 * the fields and the chosen label. The confirm button calls submit, which runs save. save maps the
 * chosen label back to its index, sends the trimmed field values with that index, and on status 1
 * sets RESULT_OK and runs the given action, here a toast and finish. A progress dialog is shown
 * during each request and hidden in its callback.
 */
package com.galvirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.GetCompanyInfoVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GetCompanyInfoRequest;

import retrofit2.Response;

public class CompanyContactActivity extends BaseSwipeActivity {

    // Index in this array is the server's contactDisplay value
    private static final String[] CONTACT_WAYS = new String[]{"不展示", "联系电话", "企业官网", "微信号"};

    /**
     * Package-private so CompanyContactActivity$$ViewBinder, in the same package, can assign them
     * during ButterKnife.bind.
     */
    EditText mEtPhone;
    EditText mEtWechat;
    EditText mEtUrl;
    TextView mTvContactWay;
    Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company_contact);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        getPageInfo();
    }


    private void getPageInfo() {
        showProgressDialog(false);
        GetCompanyInfoRequest request = new GetCompanyInfoRequest();
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<GetCompanyInfoVO>>() {
            @Override
            public void success(BaseResulty<GetCompanyInfoVO> baseResulty, Response response) {
                // The reply may arrive after the activity is destroyed; returning early avoids
                // touching its dialog and views.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    // A success without data closes the page, since there is nothing to edit.
                    if (baseResulty.getData() == null) {
                        finish();
                        return;
                    } else {
                        setData(baseResulty.getData());
                    }
                } else if (baseResulty.getStatus() == -1) {
                    // A -1 status is shown to the user, except when its info contains that
                    // particular message; that message is dropped without a toast.
                    if (!baseResulty.getInfo().contains("公司不存在")) {
                        ToastHelper.toast(baseResulty.getInfo());
                    }
                } else {
                    ToastHelper.toast(baseResulty.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A network failure hides the dialog and closes the page.
                finish();
            }
        };

        ApiV2.getService().get_company_info(request.getMap()).enqueue(callback);
    }


    /**
     * Bound to the confirm button; the action passed to save runs only after a status-1 reply.
     */
    public void submit(View v) {
        save(new Runnable() {
            @Override
            public void run() {
                showMsg("保存成功");
                finish();
            }
        });
    }

    void chooseContactWay(View view) {
        // The dialog lists the same four labels as CONTACT_WAYS in another order. Only the label
        // text is kept, and getContactWayIndex maps it back by text. For example, which = 1 picks
        // the label stored at index 3 of CONTACT_WAYS, so contactDisplay 3 is sent.
        new AlertDialog.Builder(this).setItems(new String[]{"联系电话", "微信号", "企业官网", "不展示"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTvContactWay.setText(new String[]{"联系电话", "微信号", "企业官网", "不展示"}[which]);
            }
        }).create().show();
    }

    private void setData(GetCompanyInfoVO vo) {
        // Each field is cleared first and appended to only when the value is non-null, so a null
        // value leaves the field empty instead of keeping old text.
        mEtPhone.setText(null);
        if (vo.getBase().contact != null) {
            mEtPhone.append(vo.getBase().contact);
        }
        mEtWechat.setText(null);
        if (vo.getBase().wechat != null) {
            mEtWechat.append(vo.getBase().wechat);
        }
        mEtUrl.setText(null);
        if (vo.getBase().getWebsite() != null) {
            mEtUrl.append(vo.getBase().getWebsite());
        }

        // contactDisplay is parsed as an index into CONTACT_WAYS; for example, "2" shows the third
        // label. An empty value leaves the label as it was.
        if (!TextUtils.isEmpty(vo.getBase().contactDisplay)) {
            mTvContactWay.setText(CONTACT_WAYS[Integer.parseInt(vo.getBase().contactDisplay)]);
        }

    }


    private void save(final Runnable runnable) {

        // -1 means no label was chosen or the label matches no entry; the save is refused with a
        // toast before any request is made.
        final int contactWay = getContactWayIndex();
        if (contactWay == -1) {
            ToastHelper.toast("选择您需要展示的联系方式");
            return;
        }

        showProgressDialog(false);

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Any status other than 1 only hides the dialog, and the activity stays open
                // without a message.
                if (baseResulty.getStatus() == 1) {
                    // RESULT_OK is set before runnable runs, because that action finishes the
                    // activity.
                    setResult(RESULT_OK);
                    runnable.run();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

            }
        };

        // All three fields are sent trimmed on every save, even when empty, together with the
        // display index as a string.
        ApiV2.getService().updateCompanyContactInfo(
                new RequestBuilder()
                        .put("website", mEtUrl.getText().toString().trim())
                        .put("contact", mEtPhone.getText().toString().trim())
                        .put("wechat", mEtWechat.getText().toString().trim())
                        .put("contactDisplay", String.valueOf(contactWay))
                        .build()
        ).enqueue(callback);
    }

    private int getContactWayIndex() {

        // Empty text means no way has been picked yet.
        if (TextUtils.isEmpty(mTvContactWay.getText())) {
            return -1;
        }

        // Linear search by text; for example, the label at CONTACT_WAYS[2] returns 2, which is the
        // value sent as contactDisplay.
        for (int i = 0; i < CONTACT_WAYS.length; i++) {
            if (TextUtils.equals(CONTACT_WAYS[i], mTvContactWay.getText())) {
                return i;
            }
        }
        return -1;
    }


}
