/*
 * Shows a contact card built from a ContactDialogData and hands a tapped contact value back to the
 * listener held in that data. The data is given through setmDialogData. onCreateView inflates the
 * layout, and initView fills the name line and the phone, email, wx, qq and wb rows, hiding rows
 * that have no value. Every row shares the fragment as its click listener, and onClick tells the
 * rows apart by view id.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

public class ContactDialogFragment extends DialogFragment implements View.OnClickListener {

    private ContactDialogData mDialogData;
    private TextView textViewName;
    private TextView textViewPhone;
    private TextView textViewEmail;
    private TextView textViewWx;
    private TextView textViewQq;
    private TextView textViewWb;


    public ContactDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated, because window features have to be set before
        // the dialog's content is added.
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_contact, container);
        initView(view);
        return view;
    }

    /**
     * setmDialogData must be called before the view is created, or the dialog closes at once.
     */
    private void initView(View view) {
        textViewName = view.findViewById(R.id.tv_name);
        textViewPhone = view.findViewById(R.id.tv_phone);
        textViewEmail = view.findViewById(R.id.tv_email);
        textViewWx = view.findViewById(R.id.tv_wx);
        textViewQq = view.findViewById(R.id.tv_qq);
        textViewWb = view.findViewById(R.id.tv_wb);
        // All five rows route to onClick below; a row set to GONE cannot be tapped, so only rows
        // with a value can report anything.
        view.findViewById(R.id.ll_phone).setOnClickListener(this);
        view.findViewById(R.id.ll_email).setOnClickListener(this);
        view.findViewById(R.id.ll_wx).setOnClickListener(this);
        view.findViewById(R.id.ll_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_wb).setOnClickListener(this);
        // The name line is shown only when the name is non-empty.
        if (!TextUtils.isEmpty(mDialogData.getName())) {
            textViewName.setVisibility(View.VISIBLE);
            textViewName.setText(mDialogData.getName());
        } else {
            textViewName.setVisibility(View.GONE);
        }

        // A row is hidden when its value is empty or is the text null in any letter case, such as
        // "NULL"; otherwise the value is shown after its label prefix. The same rule is applied to
        // each row below.
        if (TextUtils.isEmpty(mDialogData.getPhone()) || mDialogData.getPhone().equalsIgnoreCase("null")) {
            view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
        } else {
            textViewPhone.setText("电话：" + mDialogData.getPhone());
        }
        if (TextUtils.isEmpty(mDialogData.getEmail()) || mDialogData.getEmail().equalsIgnoreCase("null")) {
            view.findViewById(R.id.ll_email).setVisibility(View.GONE);
        } else {
            textViewEmail.setText("邮件：" + mDialogData.getEmail());
        }
        if (TextUtils.isEmpty(mDialogData.getWx()) || mDialogData.getWx().equalsIgnoreCase("null")) {
            view.findViewById(R.id.ll_wx).setVisibility(View.GONE);
        } else {
            textViewWx.setText("微信：" + mDialogData.getWx());
        }
        if (TextUtils.isEmpty(mDialogData.getQq()) || mDialogData.getQq().equalsIgnoreCase("null")) {
            view.findViewById(R.id.ll_qq).setVisibility(View.GONE);
        } else {
            textViewQq.setText("Q  Q：" + mDialogData.getQq());
        }
        if (TextUtils.isEmpty(mDialogData.getWb()) || mDialogData.getWb().equalsIgnoreCase("null")) {
            view.findViewById(R.id.ll_wb).setVisibility(View.GONE);
        } else {
            textViewWb.setText("微博：" + mDialogData.getWb());
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the raw value without the label prefix, for example the phone value itself rather
        // than the displayed line; the data's DialogListListener must be set before a row is
        // tapped.
        switch (v.getId()) {
            case R.id.ll_phone:
                mDialogData.getDialogListListener().onItemClick(mDialogData.getPhone());
                break;
            case R.id.ll_email:
                mDialogData.getDialogListListener().onItemClick(mDialogData.getEmail());
                break;
            case R.id.ll_wx:
                mDialogData.getDialogListListener().onItemClick(mDialogData.getWx());
                break;
            case R.id.ll_qq:
                mDialogData.getDialogListListener().onItemClick(mDialogData.getQq());
                break;
            case R.id.ll_wb:
                mDialogData.getDialogListListener().onItemClick(mDialogData.getWb());
                break;

        }
    }


    public void setmDialogData(ContactDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }

    /**
     * Receives the raw value of whichever row was tapped.
     */
    public interface DialogListListener {
        void onItemClick(String content);
    }
}
