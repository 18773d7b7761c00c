/*
 * Offers fast-hire packages for sale, or the use of one already bought. onCreate binds views, sets
 * up the title bar and a grid adapter for price tiers, and calls HireInfo. When the server replies
 * with status 1, setPageData stores the HireVO and fills the texts and tiers. Tapping a tier
 * updates selectPosition and redraws the grid. tv_buy either opens AddBookInfoActivity when an
 * unused package exists, or starts a PayBuilder payment with the selected tier, whose result comes
 * back through onActivityResult under PAY_REQUEST. A delivered HireThroughBookSuccessVO event
 * closes the screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.helper.RouterHelper;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.adapter.chuan.CoolCommonAdapter;
import com.galvirex.adapter.chuan.CoolCommonViewHolder;
import com.galvirex.modelv2.HireThroughBookSuccessVO;
import com.galvirex.modelv2.HireVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.track.Tracker;
import com.galvirex.view.CoolGridViewForScrollView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class HireThroughActivity extends CoolBaseActivity {
    /**
     * These view fields are assigned by the generated binder in the same package, so they must
     * stay package-visible.
     */
    TextView tvTips;
    TextView tvTipsTwo;
    CoolGridViewForScrollView gvPersons;
    TextView tvVertify;
    TextView tvBuy;
    TextView tvFlow;
    private HireVO hireVO;
    /**
     * Null until the server replies; setPageData then replaces it with price_info and hands it to
     * the adapter.
     */
    private List<HireVO.PriceInfoBean> mDatas;
    private CoolCommonAdapter<HireVO.PriceInfoBean> adapter;
    /**
     * Index into price_info. It starts at 0, so the first tier is selected by default. The grid
     * highlight and the payment amount and number both read it.
     */
    private int selectPosition = 0;
    /**
     * Request code for the payment screen, matched in onActivityResult.
     */
    private static final int PAY_REQUEST = 999;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hire_through);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it attaches the adapter to gvPersons.
        findViews();
        Tracker.trackEvent("hiretrain", "enter");
    }

    /**
     * Closes the screen before passing the click to the base class.
     */
    @Override
    protected void onClickLeft(View v) {
        finish();
        super.onClickLeft(v);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(HireBuyHistoryActivity.class);
    }

    private void findViews() {

        setmTopTitle("雇佣直通车");
        setmTvRightVisible(1);
        setTvRight("购买记录");


        // convert reads hireVO, which setPageData assigns before it hands the tier list to the
        // adapter.
        adapter = new CoolCommonAdapter<HireVO.PriceInfoBean>(this, mDatas, R.layout.item_hire_through_price) {
            @Override
            public void convert(CoolCommonViewHolder holder, HireVO.PriceInfoBean priceInfoBean) {
                TextView tvPriceTips = holder.getView(R.id.tv_price_tips);
                RelativeLayout relPrice = holder.getView(R.id.rel_price);
                TextView tvPerson = holder.getView(R.id.tv_person);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvPriceUnused = holder.getView(R.id.tv_price_unused);
                ImageView imgSelected = holder.getView(R.id.img_hire_selected);

                //设置TextView中间的横线
                tvPriceUnused.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


                // With half price, the original price is shown struck through next to the current
                // one.
                if (hireVO.is_half_price()) {
                    tvPriceUnused.setVisibility(View.VISIBLE);

                } else {
                    tvPriceUnused.setVisibility(View.GONE);

                }
                // For a tier with number 3, current price 99 and original price 198, this shows
                // "3位", "/99元" and "3位/198元".
                tvPerson.setText(priceInfoBean.getNumber() + "位");
                tvPrice.setText("/" + priceInfoBean.getPrice_current() + "元");
                tvPriceUnused.setText(priceInfoBean.getNumber() + "位/" + priceInfoBean.getPrice_origin() +"元");
                // With no free uses left the tip is hidden; otherwise it shows the count, for
                // example 2 gives "剩余2次免费使用机会".
                if (priceInfoBean.getFree_count() == 0) {
                    tvPriceTips.setVisibility(View.GONE);

                } else {
                    tvPriceTips.setVisibility(View.VISIBLE);
                    tvPriceTips.setText("剩余" + priceInfoBean.getFree_count() + "次免费使用机会");

                }
                // The selected tier gets the selected drawable, white text and the check image;
                // every other tier gets the app colour and no check image.
                if (selectPosition == holder.getPosition()) {
                    relPrice.setBackgroundResource(R.drawable.gv_hire_selected);
                    tvPerson.setTextColor(getResources().getColor(R.color.white));
                    tvPrice.setTextColor(getResources().getColor(R.color.white));
                    tvPriceUnused.setTextColor(getResources().getColor(R.color.white));
                    tvPriceTips.setTextColor(getResources().getColor(R.color.white));
                    imgSelected.setVisibility(View.VISIBLE);

                } else {
                    relPrice.setBackgroundResource(R.drawable.gv_hire_unselected);
                    tvPerson.setTextColor(getResources().getColor(R.color.app_color));
                    tvPrice.setTextColor(getResources().getColor(R.color.app_color));
                    tvPriceUnused.setTextColor(getResources().getColor(R.color.app_color));
                    tvPriceTips.setTextColor(getResources().getColor(R.color.app_color));
                    imgSelected.setVisibility(View.GONE);

                }

            }
        };
        gvPersons.setAdapter(adapter);
        gvPersons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 to 2 send a tracking event; any other position is still
                // selected but sends nothing.
                switch (position) {
                    case 0:
                        Tracker.trackEvent("hiretrain_rankone");
                        break;
                    case 1:
                        Tracker.trackEvent("hiretrain_ranktwo");

                        break;
                    case 2:
                        Tracker.trackEvent("hiretrain_rankthree");

                        break;
                }
                selectPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        //获取雇佣信息
        HireInfo();
    }
    /**
     * Closes this screen when a HireThroughBookSuccessVO event is delivered.
     */
    @Subscribe
    public void onEventMainThread(HireThroughBookSuccessVO vo) {
        finish();
    }
    /**
     * The first tip joins title and information with a blank line between them. The buy label
     * depends on whether an unused package exists, and the verify link is hidden when the half
     * price applies.
     */
    private void setPageData(HireVO hireVO) {
        this.hireVO = hireVO;
        tvTips.setText(hireVO.getDisplay_texts().getTitle() + "\n\n" + hireVO.getDisplay_texts().getInformation());
        tvTipsTwo.setText(hireVO.getDisplay_texts().getNotice());
        tvFlow.setText(hireVO.getDisplay_texts().getFlow());
        if (this.hireVO.isHas_unused_fast_hire()) {
            tvBuy.setText("发布雇佣直通车");
        } else {
            tvBuy.setText("购买雇佣直通车");
        }
        if (hireVO.is_half_price()) {
            tvVertify.setVisibility(View.GONE);
        }else{
            tvVertify.setVisibility(View.VISIBLE);

        }
        mDatas = this.hireVO.getPrice_info();
        adapter.setmDatas(mDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reached through the binder's debounced listeners for tv_vertify and tv_buy.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vertify:
                RouterHelper.startAuth(this);
                break;
            case R.id.tv_buy:
                // hire info not loaded yet
                if (hireVO == null) {
                    break;
                }
                // An unused package skips payment and goes straight to entering booking details.
                // Otherwise the current price and number of the tier at selectPosition are sent to
                // payment.
                if (hireVO.isHas_unused_fast_hire()) {
                    startActivity(AddBookInfoActivity.class);
                } else {
                    Tracker.trackEvent("hiretrain_pay","enter");
                    new PayBuilder().productId("0")
                            .productType(7)
                            .amount(hireVO.getPrice_info().get(selectPosition).getPrice_current())
                            .number(hireVO.getPrice_info().get(selectPosition).getNumber())
                            .start(this, PAY_REQUEST);
                }

                break;
        }
    }



    /**
     * On RESULT_OK, logs success, opens AddBookInfoActivity and closes. On any other result, a
     * "confirm" event is logged once per tryCount from the returned intent; for example, 2 gives
     * two events, and a missing extra or null data gives none.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST) {
            if (resultCode == RESULT_OK) {
                Tracker.trackEvent("hiretrain_pay","success");
                startActivity(AddBookInfoActivity.class);
                finish();
            } else {
                if (data != null) {
                    int tryCount = data.getIntExtra("tryCount", 0);
                    for (int i = 0; i < tryCount; i++) {
                        Tracker.trackEvent("hiretrain_pay", "confirm");
                    }
                }
            }
        }
    }


    /**
     * 雇佣直通车信息
     */
    public void HireInfo() {
        // Only status 1 fills the page. On another status or a failure, hireVO stays null, so
        // tv_buy does nothing and the grid stays empty.
        ApiV2.BaseCallback<BaseResulty<HireVO>> callback = new ApiV2.BaseCallback<BaseResulty<HireVO>>() {
            @Override
            public void success(BaseResulty<HireVO> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    hireVO = baseResulty.getData();
                    setPageData(baseResulty.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };

        // Sends the map of an otherwise unset UserRequest; no fields are filled here.
        UserRequest request = new UserRequest();
        Call<BaseResulty<HireVO>> call = ApiV2.getService().hire_get_info(request.getMap());
        call.enqueue(callback);
    }


}
