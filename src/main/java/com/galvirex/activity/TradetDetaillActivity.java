/*
 * Shows the details of one trade order, read-only. The caller passes the order as JSON under
 * ORDERINFO. onCreate binds the views, decodes the JSON with Gson into an OrderInfoBean, and
 * initView copies its values into the text views. On the first menu preparation, a custom
 * action-bar layout with its own back button replaces the default title.
 */
package com.galvirex.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.net.result.TradeListResult;

public class TradetDetaillActivity extends BaseActivity {
    /**
     * These are the intent extra keys: ORDERINFO holds the order JSON and TITLECONTENT a title
     * string read in onCreate.
     */
    public static String ORDERINFO = "orderinfo";
    public static String TITLECONTENT = "titlecontent";
    TextView tvTitle;
    TextView productTitle;
    TextView orderStatu;
    TextView realCount;
    TextView originCount;
    TextView payWay;
    TextView createTime;
    TextView arrrivTime;
    TextView orderNum;
    TextView payNum;
    TextView marks;
    private TradeListResult.ListBean.OrderInfoBean orderInfoBean;

    private String titleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detaill);
        // Binding must come before initView, which writes into these fields.
        ButterKnife.bind(this);

        String beanstr = getIntent().getStringExtra(ORDERINFO);
        Gson gson = new Gson();
        orderInfoBean = gson.fromJson(beanstr, TradeListResult.ListBean.OrderInfoBean.class);
        titleContent = getIntent().getStringExtra(TITLECONTENT);

        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The header and the status row both show the status name.
        tvTitle.setText(orderInfoBean.getStatusName());
        productTitle.setText(orderInfoBean.getProductTitle());
        orderStatu.setText(orderInfoBean.getStatusName());
        realCount.setText(orderInfoBean.getRealAmount());
        originCount.setText(orderInfoBean.getOriginAmount());
        String channelName = orderInfoBean.getChannelName();
        // An empty or null channel name is shown as a blank.
        payWay.setText(TextUtils.isEmpty(channelName)?"":channelName);
        createTime.setText(orderInfoBean.getCreatedAt());
        arrrivTime.setText(orderInfoBean.getPayTime());
        orderNum.setText(orderInfoBean.getOrderNo());
        // The payment number field is always cleared; no value from the order is shown there.
        payNum.setText("");
        marks.setText(orderInfoBean.getPublicComment());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The custom view is installed only once. While none is set, its back button is wired to
        // finish, and the default title, home and up elements are turned off so the layout's own
        // content is centered. Later calls skip this and return the superclass's
        // onCreateOptionsMenu result.
        if (getSupportActionBar().getCustomView() == null) {
            View customNav = LayoutInflater.from(getActivity()).inflate(R.layout.menu_trade, null); // layout which contains your button.
            customNav.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            getSupportActionBar().setCustomView(customNav);
            customNav.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // disable the default title element here (for centered title)
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            return super.onPrepareOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item closes the screen; returning false marks the event as not consumed.
            case android.R.id.home:
                finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
