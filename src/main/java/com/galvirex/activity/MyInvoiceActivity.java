/*
 * Lists the user's invoices and lets one be picked and returned to the calling screen. The list is
 * fetched again in every onResume, so an invoice added through AddInvoiceActivity appears on
 * return, and setDataList refills mList for the adapter to render. An invoice_id passed in by the
 * caller marks the matching row as chosen when that row is bound. Tapping a row or its choose icon
 * sets RESULT_OK with the invoice under the key invoiceInfo and closes the screen. The edit area
 * instead previews the invoice's attached file.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.galvirex.R;
import com.galvirex.bean.InvoiceBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyInvoiceActivity extends BaseSwipeActivity {

    /**
     * Built in initView over mList, so it shows whatever that list holds when notified.
     */
    CommonAdapter<InvoiceBean.InvoiceInfo> commonAdapter;

    private List<InvoiceBean.InvoiceInfo> mList = new ArrayList<>();
    /**
     * Holds at most the one file of the row being previewed, because it is cleared before each
     * preview.
     */
    private List<String> picList = new ArrayList<String>();

    private RecyclerView recycler_view;

    /**
     * Id of the invoice to show as preselected; 0, the extra's default, means none is preselected.
     */
    private int invoice_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FAFAFA"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarColor(this,0);
        setContentView(R.layout.activity_my_invoice);
        // initView runs before initData, so invoice_id is still 0 at this point. That is harmless
        // because the id is only read when rows are bound, which first happens after getList
        // returns data from onResume.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.cl_account_t).setOnClickListener(this);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        commonAdapter = new CommonAdapter<InvoiceBean.InvoiceInfo>(getActivity(), R.layout.item_my_invoice, mList) {
            @Override
            protected void convert(ViewHolder holder, InvoiceBean.InvoiceInfo invoiceInfo, int position) {
                AppCompatTextView tvCompany = holder.getView(R.id.tv_company);
                AppCompatTextView tvAffrimNo = holder.getView(R.id.tv_affrim_no);
                AppCompatTextView tvPhone = holder.getView(R.id.tv_phone);
                AppCompatTextView tvBankName = holder.getView(R.id.tv_bank_name);
                AppCompatTextView tvBankNumber = holder.getView(R.id.tv_bank_number);
                AppCompatImageView iv_choose = holder.getView(R.id.iv_choose);
                ConstraintLayout cl_edit = holder.getView(R.id.cl_edit);

                tvCompany.setText(invoiceInfo.getSub_company_name());
                tvAffrimNo.setText("购买方："+invoiceInfo.getBuy_company_name());
                tvPhone.setText("发票号码：" + invoiceInfo.getTax_number());
                tvBankName.setText("发票金额：" + invoiceInfo.getMoney());
                // Type 1 is shown as a plain invoice (普票); every other value is shown as a special
                // invoice (专票).
                tvBankNumber.setText("发票类型：".concat(invoiceInfo.getType() == 1 ? "普票" : "专票"));

                // With a preselected id, binding the matching row marks it chosen and clears
                // every other row, leaving at most one chosen.
                if(invoice_id!=0&&invoiceInfo.getId()==invoice_id){
                    for(InvoiceBean.InvoiceInfo invoice: mList){
                        if(invoice ==invoiceInfo){
                            invoice.setChoose(true);
                        }else {
                            if(invoice.isChoose()){
                                invoice.setChoose(!invoice.isChoose());
                            }
                        }
                    }
                }

                // The icon follows the choose flag stored on the item itself, so a selection
                // survives rebinding as rows scroll.
                if(invoiceInfo.isChoose())
                    iv_choose.setImageResource(R.drawable.icon_choose_new);
                else
                    iv_choose.setImageResource(R.drawable.icon_unchoose_new);
                cl_edit.setOnClickListener(v -> {
                    picList.clear();
                    // An empty or missing file path opens no preview.
                    if(!TextUtils.isEmpty(invoiceInfo.getFile())) {
                        picList.add(invoiceInfo.getFile());
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(0)
                                .setImageList(picList)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setShowIndicator(false)
                                .start();
                    }
                });

                iv_choose.setOnClickListener(v->{

                    // Toggles the tapped invoice, clears the flag on every other one, and redraws.
                    // The screen then finishes, returning the tapped invoice whether the toggle
                    // turned it on or off.
                    for(InvoiceBean.InvoiceInfo invoice: mList){
                        if(invoice ==invoiceInfo){
                            invoice.setChoose(!invoice.isChoose());
                        }else {
                            if(invoice.isChoose()){
                                invoice.setChoose(!invoice.isChoose());
                            }
                        }
                    }

                    commonAdapter.notifyDataSetChanged();

                    Intent intent = new Intent();
                    intent.putExtra("invoiceInfo", invoiceInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                });

                // Tapping anywhere else on the row returns the invoice without changing any choose
                // flags.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("invoiceInfo",invoiceInfo);
                    setResult(RESULT_OK,intent);
                    finish();
                });
            }
        };
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        invoice_id=getIntent().getIntExtra("invoice_id",0);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_account_t:
                startActivity(new Intent(this,AddInvoiceActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume issues a fresh request and shows the progress dialog until its callback
        // runs.
        getList();
    }

    private void getList() {

        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<InvoiceBean>> callback = new ApiV2.BaseCallback<BaseResulty<InvoiceBean>>() {
            @Override
            public void success(BaseResulty<InvoiceBean> invoiceBeanBaseResulty, Response response) {
                super.success(invoiceBeanBaseResulty, response);
                // A response that arrives after the screen is destroyed is ignored, so no dialog
                // or view is touched.
                if (isDestroy)
                    return;
                hideProgressDialog();
                // On an unsuccessful result the dialog is dismissed but the previous list stays on
                // screen.
                if (invoiceBeanBaseResulty.isSuccess()) {
                    InvoiceBean invoiceBean = invoiceBeanBaseResulty.getData();
                    setDataList(invoiceBean);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy)
                    return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().getuserInvoiceList(new RequestBuilder().build()).enqueue(callback);
    }

    private void setDataList(InvoiceBean invoiceBean) {

        List<InvoiceBean.InvoiceInfo> listBeans = invoiceBean.getList();
        // Clearing and refilling the same list object keeps it the one the adapter was built over,
        // so notifyDataSetChanged renders the new rows.
        mList.clear();
        mList.addAll(listBeans);
        commonAdapter.notifyDataSetChanged();

    }
}
