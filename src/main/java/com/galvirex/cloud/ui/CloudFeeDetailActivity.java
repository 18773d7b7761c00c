/*
 * Shows a job's fee breakdown: onCreate reads the job id passed by startActivity, loadData fetches
 * the detail asynchronously, and showData rebuilds the container with up to three collapsible
 * month cards. Each card is inflated from the same group layout, wired by createItem to toggle its
 * row list, and filled with one labeled row per non-zero amount. The isCompany flag of the detail
 * decides whether company or developer amounts are shown. mCloudFeeDetail must be set by showData
 * before any init method runs, since they all read it. A failed or unsuccessful response closes
 * the screen.
 */
package com.galvirex.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.cloud.model.CloudFeeDetail;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.math.BigDecimal;
import java.util.Locale;

import retrofit2.Response;

public class CloudFeeDetailActivity extends BaseSwipeActivity {
    /**
     * Intent extra key shared by startActivity, which writes it, and onCreate, which reads it.
     */
    private static final String EXTRA_STR_JOB_ID = "jobId";
    // Bound by CloudFeeDetailActivity$$ViewBinder
    LinearLayout mLlContainer;

    /**
     * Detail from the last successful load; the init methods read its isCompany flag, so showData
     * assigns it before calling them.
     */
    private CloudFeeDetail mCloudFeeDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fee_detail);
        // Binding must follow setContentView, because the binder looks up ll_container in the
        // inflated layout; loadData later fills that container.
        ButterKnife.bind(this);

        // A missing extra yields a null job id, which is passed into the request as is.
        loadData(getIntent().getStringExtra(EXTRA_STR_JOB_ID));
    }

    /**
     * Sends the fee detail request asynchronously; the progress dialog shown here is hidden by
     * whichever callback runs, unless isDestroy is already set.
     */
    private void loadData(String jobId) {

        showProgressDialog();
        ApiV2.BaseCallback<BaseResulty<CloudFeeDetail>> callback = new ApiV2.BaseCallback<BaseResulty<CloudFeeDetail>>() {
            @Override
            public void success(BaseResulty<CloudFeeDetail> result, Response response) {
                super.success(result, response);
                // The response can arrive after the activity is gone, so it returns before
                // touching the dialog or the views once isDestroy is set.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A response that arrives but reports no success is treated like a network
                // failure: the screen closes instead of showing an empty breakdown.
                if (result.isSuccess()) {
                    showData(result.getData());
                } else {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                finish();
            }
        };
        // enqueue runs the call in the background and delivers the outcome to the callback above,
        // so onCreate does not wait for it.
        ApiV2.getService()
                .getCloudExpensesDetail(new RequestBuilder()
                        .put("job_id", jobId)
                        .build())
                .enqueue(callback);

    }


    /**
     * Stores the detail first, since every init method checks mCloudFeeDetail.isCompany().
     */
    private void showData(CloudFeeDetail detail) {
        mCloudFeeDetail = detail;

        // Clearing first keeps a repeated call from stacking duplicate cards.
        mLlContainer.removeAllViews();

        // Cards are appended in call order: probation month, then the mixed month only when it
        // exists and has a non-empty name, then the regular month. For example, a detail whose mix
        // is null yields two cards.
        initFirstMonth(detail.probation);
        if (detail.mix != null && !TextUtils.isEmpty(detail.mix.name)) {
            initSecondMonth(detail.mix);
        }
        initThirdMonth(detail.normal);
    }

    /**
     * Builds the first card: month number badge, title with the total, and rows for the probation
     * month. The company view can show deposit, salary, service fee and earnest deduction; the
     * developer view shows salary and service fee. Each row appears only when isAvailableAmount
     * accepts its amount.
     */
    private void initFirstMonth(CloudFeeDetail.CloudFeeDetailItem item) {
        // Inflated without a parent, so the container's layout params are supplied at addView
        // below. Locale.ENGLISH keeps the %d month in ASCII digits, so month 3 renders as 3
        // followed by the month suffix.
        ViewGroup group = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.cloud_fee_detail_group, null);

        ((TextView) group.findViewById(R.id.tv_month))
                .setText(String.format(Locale.ENGLISH, "%d月", item.month));

        LinearLayout llGroup = (LinearLayout) group.findViewById(R.id.ll_group);

        // Installs the collapse toggle on this card's title bar; the returned view is not needed
        // here.
        createItem(group);

        // Full width and natural height, with the dp_10 dimension as top, left and right margin so
        // the cards are spaced apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mLlContainer.addView(group, layoutParams);

        // Company fields carry what the company pays, developer fields what the developer
        // receives. %s prints the BigDecimal's toString, so 1500.00 shows as 1500.00 with its
        // scale kept.
        if (mCloudFeeDetail.isCompany()) {
            ((TextView) group.findViewById(R.id.tv_title))
                    .setText(String.format(Locale.ENGLISH, "托管费用 %s元", item.companySalary));
            //托管开始显示保证金
            if (isAvailableAmount(item.companyDepositFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("押金");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companyDepositFee));
                llGroup.addView(llItem);
            }
            // The tv_label_2 suffix depends on item.isNeedProbation(), so this month's single
            // salary row reads as either probation or non-probation.
            if (isAvailableAmount(item.companySalaryProbation)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText(item.isNeedProbation() ? "(试用期)" : "(非试用期)");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companySalaryProbation));
                llGroup.addView(llItem);
            }
            if (isAvailableAmount(item.companyServiceFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("平台服务费");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companyServiceFee));
                llGroup.addView(llItem);
            }
            if (isAvailableAmount(item.companyEarnestFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("意向金抵扣");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companyEarnestFee));
                llGroup.addView(llItem);
            }

        } else {
            ((TextView) group.findViewById(R.id.tv_title))
                    .setText(String.format(Locale.ENGLISH, "实际收入 %s元", item.developerSalary));

            // Here the salary row is filled before its amount is checked and is added only when
            // the amount is non-zero; the service fee row below reuses the variable.
            LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.cloud_fee_detail_item, null);
            ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
            ((TextView) llItem.findViewById(R.id.tv_label_2)).setText(item.isNeedProbation() ? "(试用期)" : "(非试用期)");
            ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.developerSalaryProbation));
            if (isAvailableAmount(item.developerSalaryProbation)) {
                llGroup.addView(llItem);
            }
            if (isAvailableAmount(item.developerServiceFee)) {
                llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("平台服务费");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.developerServiceFee));
                llGroup.addView(llItem);
            }

        }


    }

    /**
     * True only for a non-null, non-zero amount: 0 and 0.00 both give false, and so does a value
     * small enough that doubleValue underflows to 0.0.
     */
    private boolean isAvailableAmount(BigDecimal amount) {
        return amount != null && amount.doubleValue() != 0;
    }

    /**
     * Makes the card's title bar toggle its row list. A tap on a visible list hides it along with
     * the side circles and divider and shows a down arrow; a tap on a hidden list restores them
     * with an up arrow. Each card gets its own listener bound to its own views. Returns the title
     * bar.
     */
    private ViewGroup createItem(View group) {
        LinearLayout llTitleBar = (LinearLayout) group.findViewById(R.id.ll_title_bar);
        LinearLayout llGroup = (LinearLayout) group.findViewById(R.id.ll_group);
        TextView tv = (TextView) group.findViewById(R.id.tv_title);
        llTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility of ll_group is the toggle state; the decorations and arrow are
                // switched with it, so they stay in step after every tap.
                if (llGroup.getVisibility() == View.VISIBLE) {
                    llGroup.setVisibility(View.GONE);
                    group.findViewById(R.id.circle_left).setVisibility(View.GONE);
                    group.findViewById(R.id.circle_right).setVisibility(View.GONE);
                    group.findViewById(R.id.divide_line).setVisibility(View.GONE);
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    llGroup.setVisibility(View.VISIBLE);
                    group.findViewById(R.id.circle_left).setVisibility(View.VISIBLE);
                    group.findViewById(R.id.circle_right).setVisibility(View.VISIBLE);
                    group.findViewById(R.id.divide_line).setVisibility(View.VISIBLE);
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                }
            }

        });

        return llTitleBar;
    }

    /**
     * Builds the card for a month that mixes probation and regular work, so the salary can appear
     * as two rows, probation and non-probation, each shown only when non-zero. A null item adds
     * nothing.
     */
    private void initSecondMonth(CloudFeeDetail.CloudFeeDetailItem item) {
        if (item == null) {
            return;
        }
        ViewGroup group = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.cloud_fee_detail_group, null);

        ((TextView) group.findViewById(R.id.tv_month))
                .setText(String.format(Locale.ENGLISH, "%d月", item.month));

        ((TextView) group.findViewById(R.id.tv_title))
                .setText(item.name);

        LinearLayout llGroup = (LinearLayout) group.findViewById(R.id.ll_group);

        createItem(group);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mLlContainer.addView(group, layoutParams);

        if (mCloudFeeDetail.isCompany()) {
            ((TextView) group.findViewById(R.id.tv_title))
                    .setText(String.format(Locale.ENGLISH, "托管费用 %s元", item.companySalary));

            // Both salary rows use fixed labels here rather than isNeedProbation, because this
            // month carries separate probation and normal amounts.
            if (isAvailableAmount(item.companySalaryProbation)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText("(试用期)");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companySalaryProbation));
                llGroup.addView(llItem);
            }

            if (isAvailableAmount(item.companySalaryNormal)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText("(非试用期)");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companySalaryNormal));
                llGroup.addView(llItem);
            }

            if (isAvailableAmount(item.companyServiceFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("平台服务费");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.companyServiceFee));
                llGroup.addView(llItem);
            }

        } else {
            ((TextView) group.findViewById(R.id.tv_title))
                    .setText(String.format(Locale.ENGLISH, "实际收入 %s元", item.developerSalary));

            if (isAvailableAmount(item.developerSalaryProbation)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText("(试用期)");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.developerSalaryProbation));
                llGroup.addView(llItem);
            }

            if (isAvailableAmount(item.developerSalaryNormal)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText("(非试用期)");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.developerSalaryNormal));
                llGroup.addView(llItem);
            }
            if (isAvailableAmount(item.developerServiceFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("平台服务费");
                ((TextView) llItem.findViewById(R.id.tv_value)).setText(String.format(Locale.ENGLISH, "%s", item.developerServiceFee));
                llGroup.addView(llItem);
            }

        }


    }

    /**
     * Builds the card for the regular month. Its badge shows a fixed label in yellow with a yellow
     * ring instead of a month number, only the non-probation salary and service fee are listed,
     * and their values are colored yellow to set this card apart.
     */
    private void initThirdMonth(CloudFeeDetail.CloudFeeDetailItem item) {
        ViewGroup group = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.cloud_fee_detail_group, null);

        TextView tvMonth = ((TextView) group.findViewById(R.id.tv_month));
        tvMonth.setText("托管");
        tvMonth.setTextColor(getResources().getColor(R.color.app_yellow));
        tvMonth.setBackgroundResource(R.drawable.ring_yellow);


        ((TextView) group.findViewById(R.id.tv_title))
                .setText(item.name);

        LinearLayout llGroup = (LinearLayout) group.findViewById(R.id.ll_group);

        createItem(group);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mLlContainer.addView(group, layoutParams);

        // Only the normal salary and service fee are considered here; the company deposit and
        // earnest fee rows appear only on the first card.
        if (mCloudFeeDetail.isCompany()) {
            ((TextView) group.findViewById(R.id.tv_title))
                    .setText(String.format(Locale.ENGLISH, "托管费用 %s元", item.companySalary));

            if (isAvailableAmount(item.companySalaryNormal)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText("(非试用期)");
                TextView tvValue = ((TextView) llItem.findViewById(R.id.tv_value));
                tvValue.setTextColor(getResources().getColor(R.color.app_yellow));
                tvValue.setText(String.format(Locale.ENGLISH, "%s", item.companySalaryNormal));
                llGroup.addView(llItem);
            }

            if (isAvailableAmount(item.companyServiceFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("平台服务费");
                TextView tvValue = ((TextView) llItem.findViewById(R.id.tv_value));
                tvValue.setTextColor(getResources().getColor(R.color.app_yellow));
                tvValue.setText(String.format(Locale.ENGLISH, "%s", item.companyServiceFee));
                llGroup.addView(llItem);
            }

        } else {
            ((TextView) group.findViewById(R.id.tv_title))
                    .setText(String.format(Locale.ENGLISH, "实际收入 %s元", item.developerSalary));

            if (isAvailableAmount(item.developerSalaryNormal)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("本月工资");
                ((TextView) llItem.findViewById(R.id.tv_label_2)).setText("(非试用期)");
                TextView tvValue = ((TextView) llItem.findViewById(R.id.tv_value));
                tvValue.setTextColor(getResources().getColor(R.color.app_yellow));
                tvValue.setText(String.format(Locale.ENGLISH, "%s", item.developerSalaryNormal));
                llGroup.addView(llItem);
            }
            if (isAvailableAmount(item.developerServiceFee)) {
                LinearLayout llItem = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.cloud_fee_detail_item, null);
                ((TextView) llItem.findViewById(R.id.tv_label)).setText("平台服务费");
                TextView tvValue = ((TextView) llItem.findViewById(R.id.tv_value));
                tvValue.setTextColor(getResources().getColor(R.color.app_yellow));
                tvValue.setText(String.format(Locale.ENGLISH, "%s", item.developerServiceFee));
                llGroup.addView(llItem);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the fee-calculation help item to the options menu before the base class handles the
        // menu.
        getMenuInflater().inflate(R.menu.menu_cloud_fee_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the help page at its fee section anchor; the event still goes to super, so the
        // base class handling runs too.
        if (item.getItemId() == R.id.menu_fee_calculate_way) {
            GalvirexUri.startUrl(this, Api.url_help + "/onlinework/workservice/#_4");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for other screens: the job id travels in the intent extra that onCreate passes
     * to loadData.
     */
    public static void startActivity(Context context, String jobId) {
        Intent intent = new Intent(context, CloudFeeDetailActivity.class);
        intent.putExtra(EXTRA_STR_JOB_ID, jobId);
        IntentUtils.startActivity(context, intent);
    }
}
