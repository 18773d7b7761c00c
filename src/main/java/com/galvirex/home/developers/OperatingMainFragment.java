/*
 * Fills a screen of earnings figures, per-service open states, checklist rows, two banners and a
 * task list from two ApiV2 requests that initData sends on every resume. onCreateView binds the
 * widget fields through ButterKnife first, and everything later writes into those fields. The
 * profile response flows into showWork for the figures, into showOpenState for labels, opacity and
 * click listeners, and into setBanner and setUserTemplate for the banners. The profit response
 * flows into setOutPut. Listeners installed by showOpenState open work_url pages, route to
 * sign-up, phone-binding or real-name screens, or call openService, whose success calls initData
 * again.
 */
package com.galvirex.home.developers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.fast.library.banner.BannerView;
import com.fast.library.banner.holder.Holder;
import com.fast.library.database.CollectionUtil;
import com.belveren.pushlibrary.component.picture.imageEngine.impl.GlideRoundTransform;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.modelv2.ProfitNewData;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.settings.OperatingActivity;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.NewUserAvatarView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Widget fields stay package-private so OperatingMainFragment$$ViewBinder, in the same package,
 * can write them during ButterKnife.bind. Every one is null until onCreateView binds the layout,
 * and the network callbacks below assume that has already happened.
 */
public class OperatingMainFragment extends BaseFragment {
    BannerView bannerView;
    BannerView bannerUserView;
    LinearLayout incomeLl;
    Button continueComplete;
    TextView work_amount;
    TextView work_num;
    TextView increase_skill_amount;
    TextView skill_amount;
    TextView skill_num;
    TextView increase_mail_amount;
    TextView mail_amount;
    TextView mail_num;
    TextView increase_consult_amount;
    TextView consult_amount;
    TextView consult_num;
    TextView consult_open_state;
    TextView skill_open_state;
    TextView mail_open_state;
    TextView open_state;
    /**
     * Declared as View rather than TextView: showOpenState only changes its alpha and click
     * listener, and the text lives in mail_update_service_tx.
     */
    View mail_update_service;
    TextView mail_update_service_tx;
    View skill_update_service;
    TextView skill_update_service_tx;
    View consult_update_service;
    TextView consult_update_service_tx;
    TextView mail_zhuye_title;
    TextView mail_zhuye_state;
    TextView mail_phone_title;
    TextView mail_phone_state;
    TextView skill_zhuye_title;
    TextView skill_zhuye_state;
    TextView skill_phone_title;
    TextView skill_phone_state;
    TextView consult_phone_state;
    TextView consult_phone_title;
    TextView consult_zhuye_state;
    TextView consult_zhuye_title;
    TextView peixun_renzhen_title;
    TextView peixun_renzhen_state;
    TextView consult_renzhen_title;
    TextView consult_renzhen_state;
    TextView f2_title;
    TextView f2_state;
    TextView f3_title;
    TextView f3_state;
    View operate_income_ll;
    TextView profit_amount;
    TextView tx_total_money;
    TextView fw_total_money;
    TextView work_history_total_money;
    TextView enter_task_center;
    LinearLayout task_container;


    View output_ll;
    private User userInfo;
    private WorkPlatt workPlatt;
    /**
     * Keys for openService. Only their equality matters: openService compares type against each
     * one to pick the mall, consult or skill endpoint.
     */
    static final int Service_Mail = 17;      //商城
    static final int Service_Consult = 18;   //咨询
    static final int Service_Skill = 19;      //技能

    private boolean mIsVisibleToUser;

    /**
     * Inflates with attachToRoot false because the returned view is added by the fragment system.
     * ButterKnife.bind must run before initView and before onResume's initData, since both work on
     * the bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_main_operating, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * Reloads on every resume, so coming back from screens opened here, such as phone binding or
     * sign-up, redraws the open states and lists with fresh server data.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The indicator drawables are set before refresh. The holder factory is passed as a method
     * reference, and createBanerHolder returns a new Holder each time it is called.
     */
    private void setBanner(List<OperatBaseBean.SwipersBean> data) {
        bannerView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        bannerView.refresh(this::createBanerHolder, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }


    /**
     * Starts two requests that complete independently and in any order. The profile request feeds
     * showWork, showOpenState and both banners, and the profit request feeds setOutPut. This runs
     * from onResume and after a successful openService, so every step it triggers has to tolerate
     * repeated runs. That is why setOutPut clears task_container and showOpenState reassigns each
     * listener it uses.
     */
    @Override
    protected void initData() {
        super.initData();
        ApiV2.getService().getProfile(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseBean> resulty, retrofit2.Response response) {
                // The response can arrive after the fragment is destroyed, and the isDestroy check
                // keeps showOpenState from reading a context the fragment no longer has.
                if (isDestroy) return;
                hideProgressDialog();
                // On a successful status, each section is drawn only when its part of the payload
                // is non-null. A response missing, say, swipers leaves the banner showing whatever
                // the last successful load put there.
                if (resulty.isSuccess()) {
                    OperatBaseBean data = resulty.getData();
                    //用户信息
                    OperatBaseBean.UserInfoBean userInfo = data.userInfo;
                    //工作数据
                    OperatBaseBean.WorkDataBean work_data = data.work_data;
                    //工作URL
                    OperatBaseBean.WorkUrlBean work_url = data.work_url;
                    //轮播图
                    List<OperatBaseBean.SwipersBean> swipers = data.swipers;
                    //模板
                    List<User> user_template = data.user_template;
                    if (work_data != null) {
                        showWork(work_data);
                    }
                    // showOpenState needs both parts: its flags come from userInfo, and the click
                    // listeners it installs read F2_url, F3_url, mall_url, kill_url and
                    // consule_url from work_url.
                    if (userInfo != null && work_url != null) {
                        showOpenState(userInfo, work_url);
                    }
                    if (swipers != null) {
                        setBanner(swipers);
                    }

                    if (user_template != null) {
                        setUserTemplate(user_template);
                    }
                } else {
                    // String concatenation turns a null info into the text null rather than
                    // throwing.
                    ToastHelper.toast("" + resulty.getInfo());
                }
            }

            // Transport failures also close the progress dialog, after the base callback's own
            // handling.
            @Override
            public void onFailure(Call<BaseResulty<OperatBaseBean>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
            }
        });
        ApiV2.getService().profitNewList(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<ProfitNewData>>() {
            @Override
            public void success(BaseResulty<ProfitNewData> resulty, retrofit2.Response response) {
                // Same guard as in the profile callback. setOutPut calls requireContext, which
                // throws once the fragment is detached.
                if (isDestroy) return;
                if (resulty.isSuccess()) {
                  setOutPut(resulty.getData());
                } else {
                    ToastHelper.toast("" + resulty.getInfo());
                }
            }

        });
    }

    /**
     * Rebuilds the task list from the profit response. When getIsShow is false it only hides
     * output_ll and leaves the previous rows and the enter_task_center listener untouched. When it
     * is true, it clears task_container and inflates one row per list entry, each with its own
     * tags and click target.
     */
    private void setOutPut(ProfitNewData data) {
        boolean isShow = data.getIsShow();
        output_ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (data.getIsShow()) {
            // The lambda captures this response's data, so the task-center page it opens is
            // data.url from the latest load.
            enter_task_center.setOnClickListener(v -> WebActivity.startActivity(requireContext(), data.url, "", false));
            // Without this clear, each resume would append another full copy of the rows.
            task_container.removeAllViews();
            for (int i = 0, size = data.list.size(); i < size; i++) {
                final ProfitNewData.ListBean listBean = data.list.get(i);
                View taskView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_task, null);
                // Hides the divider on the final row only. With three entries, i runs 0, 1, 2, and
                // only the row at i == 2 loses R.id.line.
                if (i == size - 1) {
                    taskView.findViewById(R.id.line).setVisibility(View.GONE);
                }
                TextView title = taskView.findViewById(R.id.task_title);
                TextView desc = taskView.findViewById(R.id.task_desc);
                ImageView icon = taskView.findViewById(R.id.task_icon);
                title.setText(listBean.title + "");
                desc.setText(listBean.desc + "");
                // A missing or failing image URL falls back to icon_renwu. The load is tied to
                // this fragment through ImageLoader.with(this).
                ImageLoader.with(this).load(listBean.imgUrl).centerCrop().error(R.drawable.icon_renwu).into(icon);
                LinearLayout tags_container = taskView.findViewById(R.id.tags_container);
                tags_container.removeAllViews();
                // Adds one tag view per entry in listBean.tags, in list order, into this row's own
                // tags_container.
                for (ProfitNewData.ListBean.TagsBean tagsBean : listBean.tags) {
                    View tagView = LayoutInflater.from(requireContext()).inflate(R.layout.view_output_tag, null);
                    TextView tagTv = tagView.findViewById(R.id.task_tag1);
                    tagTv.setText(tagsBean.name);
                    tags_container.addView(tagView);
                }
                // listBean is final per iteration, so each row opens its own url rather than the
                // last entry's.
                taskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(requireContext(), listBean.url, "", false);
                    }
                });
                task_container.addView(taskView);
            }
        }
    }

    /**
     * Same indicator setup as setBanner, but the pages are User objects drawn by createUserHolder.
     */
    private void setUserTemplate(List<User> user_template) {
        bannerUserView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        bannerUserView.refresh(this::createUserHolder, user_template);
    }

    /**
     * Writes the payload's figures as text: amounts get a ￥ prefix and counts a 单 suffix, so a
     * consule_num of 5 shows as 5单. Consult views read consule_*, skill views read kill_*, and
     * mail views read mall_*. Each increase_* view repeats the same amount as its *_amount
     * partner.
     */
    private void showWork(OperatBaseBean.WorkDataBean work_data) {
        consult_amount.setText("￥" + work_data.consule_amount);
        consult_num.setText(work_data.consule_num + "单");
        skill_amount.setText("￥" + work_data.kill_amount);
        skill_num.setText(work_data.kill_num + "单");
        mail_amount.setText("￥" + work_data.mall_amount);
        mail_num.setText(work_data.mall_num + "单");
        work_amount.setText("￥" + work_data.work_amount);
        work_num.setText(work_data.work_num + "单");
        increase_consult_amount.setText("￥" + work_data.consule_amount);
        increase_skill_amount.setText("￥" + work_data.kill_amount);
        increase_mail_amount.setText("￥" + work_data.mall_amount);
        work_history_total_money.setText("￥" + work_data.work_history_total_money);
        fw_total_money.setText("￥" + work_data.fw_total_money);
        tx_total_money.setText("￥" + work_data.tx_total_money);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        ((ViewGroup) increase_mail_amount.getParent()).setOnClickListener(onClickListener);
        ((ViewGroup) increase_skill_amount.getParent()).setOnClickListener(onClickListener);
        ((ViewGroup) profit_amount.getParent()).setOnClickListener(onClickListener);
        ((ViewGroup) increase_consult_amount.getParent()).setOnClickListener(onClickListener);
        profit_amount.setText("￥" + work_data.profit_amount);
    }

    /**
     * Starts at 100 and this class never assigns it again. As a result, the >= 2 and >= 3 checks
     * in showOpenState pass, the F2 and F3 rows render as complete, and the skill and consult
     * buttons are gated only by the real-name, sign-up and phone flags.
     */
    private int freework_level = 100;// 免费服务的等级

    /**
     * Turns the user flags into the open-state labels, the three service buttons and the checklist
     * rows. The booleans are computed once per call and captured by the listeners it installs, so
     * a tap acts on the state of the response that drew the screen. Every later call replaces
     * those listeners.
     */
    private void showOpenState(OperatBaseBean.UserInfoBean userInfo, OperatBaseBean.WorkUrlBean work_url) {
        // Status strings are compared with "2".equals, so a null status simply counts as not
        // verified or not signed.
        boolean realname_succ = "2".equals(userInfo.getRealname_verify_status());
        boolean isSigned = "2".equals(userInfo.getRealname_re());
        // Negated: the phone step counts as done when getMobile() returns false.
        boolean mobile_succ = !userInfo.getMobile();
        boolean is_open_kill = userInfo.is_open_kill();
        boolean is_open_consult = userInfo.is_open_consult();
        boolean is_open_mall = userInfo.is_open_mall();
        // Each service label shows the is_open or is_not_open text, and its selected state mirrors
        // the same flag a few lines below.
        if (is_open_kill) {
            skill_open_state.setText(getString(R.string.is_open));
        } else {
            skill_open_state.setText(getString(R.string.is_not_open));
        }
        if (is_open_consult) {
            consult_open_state.setText(getString(R.string.is_open));
        } else {
            consult_open_state.setText(getString(R.string.is_not_open));
        }
        if (is_open_mall) {
            mail_open_state.setText(getString(R.string.is_open));
        } else {
            mail_open_state.setText(getString(R.string.is_not_open));
        }
        skill_open_state.setSelected(is_open_kill);
        consult_open_state.setSelected(is_open_consult);
        mail_open_state.setSelected(is_open_mall);
        // An opened service gets full opacity, the add icon and an add label. An unopened one is
        // dimmed to 0.5 unless its prerequisites hold: mall needs phone and sign-up, skill adds
        // real-name and freework_level >= 2, and consult adds real-name and freework_level >= 3.
        // Dimming is visual only, and the click listeners further down still run.
        if (is_open_mall) {
            mail_update_service.setAlpha(1f);
            mail_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add), null, null, null);
            mail_update_service_tx.setText("添加资源");
        } else {
            if (mobile_succ && isSigned) {
                mail_update_service.setAlpha(1f);
            } else {
                mail_update_service.setAlpha(0.5f);
            }
            // Clearing all four compound drawables removes an add icon left over from an earlier
            // call in which the service was open.
            mail_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mail_update_service_tx.setText("立即开通");
        }

        if (is_open_consult) {
            consult_update_service.setAlpha(1f);
            consult_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add), null, null, null);
            consult_update_service_tx.setText("添加咨询");
        } else {
            if (realname_succ && isSigned && mobile_succ && freework_level >= 3) {
                consult_update_service.setAlpha(1f);

            } else {
                consult_update_service.setAlpha(0.5f);
            }
            consult_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            consult_update_service_tx.setText("立即开通");
        }
        if (is_open_kill) {
            skill_update_service.setAlpha(1f);
            skill_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add), null, null, null);
            skill_update_service_tx.setText("添加技能");
        } else {
            if (realname_succ && isSigned && mobile_succ && freework_level >= 2) {
                skill_update_service.setAlpha(1f);
            } else {
                skill_update_service.setAlpha(0.5f);
            }
            skill_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            skill_update_service_tx.setText("立即开通");
        }
        open_state.setSelected(isSigned);
        if (isSigned) {
            open_state.setText(R.string.is_open);
        } else {
            open_state.setText(R.string.is_not_open);
        }
        // Signed users go straight to OperatingActivity. Others must pass hintLogin before being
        // routed to sign-up.
        if (isSigned) {
            continueComplete.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), OperatingActivity.class));
            });
        } else {
            continueComplete.setOnClickListener(v ->
                    {
                        if (GalvirexUtil.hintLogin(requireContext())) {
                            RouterHelper.startDevSign(getActivity());
                        }

                    }
            );

        }

        // The title and state of each checklist row share one selected flag, so both change their
        // look together.
        mail_zhuye_title.setSelected(isSigned);
        mail_zhuye_state.setSelected(isSigned);
        mail_phone_title.setSelected(mobile_succ);
        mail_phone_state.setSelected(mobile_succ);

        // Opens phone binding with the extra type 100, but only after hintLogin returns true.
        final View.OnClickListener onMobileClickListener = v -> {
            if (GalvirexUtil.hintLogin(requireContext())) {
                startActivity(new Intent(getActivity(), BindPhoneActivity.class).putExtra("type", 100));
            }
        };
        // Completed rows get the check icon on the left and a null listener, so tapping them does
        // nothing. Incomplete rows get a right arrow and a handler. The same pattern repeats for
        // every row below.
        if (mobile_succ) {
            mail_phone_state.setText(R.string.complete);
            mail_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            mail_phone_state.setOnClickListener(null);
        } else {
            mail_phone_state.setText(R.string.not_complete);
            mail_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            mail_phone_state.setOnClickListener(onMobileClickListener);
        }
        // Shared handler for incomplete sign-up rows and for the skill and consult phone rows:
        // after hintLogin, it routes to sign-up.
        final View.OnClickListener openListener = v -> {

            if (GalvirexUtil.hintLogin(requireContext())) {
                RouterHelper.startDevSign(getActivity());
            }

        };

        if (isSigned) {
            mail_zhuye_state.setText(R.string.complete);
            mail_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            mail_zhuye_state.setOnClickListener(null);
        } else {
            mail_zhuye_state.setText(R.string.not_complete);
            mail_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            mail_zhuye_state.setOnClickListener(openListener);
        }
        skill_zhuye_title.setSelected(isSigned);
        skill_zhuye_state.setSelected(isSigned);
        if (isSigned) {
            skill_zhuye_state.setText(R.string.complete);
            skill_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            skill_zhuye_state.setOnClickListener(null);
        } else {
            skill_zhuye_state.setText(R.string.not_complete);
            skill_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            skill_zhuye_state.setOnClickListener(openListener);
        }
        skill_phone_title.setSelected(mobile_succ);
        skill_phone_state.setSelected(mobile_succ);
        if (mobile_succ) {
            skill_phone_state.setText(R.string.complete);
            skill_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            skill_phone_state.setOnClickListener(null);
        } else {
            skill_phone_state.setText(R.string.not_complete);
            skill_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            skill_phone_state.setOnClickListener(openListener);
        }
        consult_phone_title.setSelected(mobile_succ);
        consult_phone_state.setSelected(mobile_succ);
        if (mobile_succ) {
            consult_phone_state.setText(R.string.complete);
            consult_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            consult_phone_state.setOnClickListener(null);
        } else {
            consult_phone_state.setText(R.string.not_complete);
            consult_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            consult_phone_state.setOnClickListener(openListener);
        }
        consult_zhuye_title.setSelected(isSigned);
        consult_zhuye_state.setSelected(isSigned);
        if (isSigned) {
            consult_zhuye_state.setText(R.string.complete);
            consult_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            consult_zhuye_state.setOnClickListener(null);
        } else {
            consult_zhuye_state.setText(R.string.not_complete);
            consult_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            consult_zhuye_state.setOnClickListener(openListener);
        }


        // Both real-name rows follow realname_succ alone. The consult row opens real-name auth
        // directly, while the peixun row below first requires hintLogin.
        if (realname_succ) {
            consult_renzhen_state.setSelected(true);
            consult_renzhen_title.setSelected(true);
            consult_renzhen_state.setText("已认证");
            consult_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            consult_renzhen_state.setOnClickListener(null);
        } else {
            consult_renzhen_state.setSelected(false);
            consult_renzhen_title.setSelected(false);
            consult_renzhen_state.setText(R.string.not_complete);
            consult_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            consult_renzhen_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GalvirexUri.startRealNameAuth(requireContext());
                }
            });

        }


        if (realname_succ) {
            peixun_renzhen_state.setSelected(true);
            peixun_renzhen_title.setSelected(true);
            peixun_renzhen_state.setText("已认证");
            peixun_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            peixun_renzhen_state.setOnClickListener(null);
        } else {
            peixun_renzhen_state.setSelected(false);
            peixun_renzhen_title.setSelected(false);
            peixun_renzhen_state.setText(R.string.not_complete);
            peixun_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            peixun_renzhen_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GalvirexUtil.hintLogin(requireContext())) {
                        GalvirexUri.startRealNameAuth(requireContext());
                    }
                }
            });

        }
        // F2 counts as complete from level 2 upward. Level 1 shows not complete with an arrow,
        // while level 2 or the default 100 shows the check icon.
        if (freework_level < 2) {
            f2_state.setText(R.string.not_complete);
            f2_title.setSelected(false);
            f2_state.setSelected(false);
            f2_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
        } else {
            f2_state.setText(R.string.complete);
            f2_title.setSelected(true);
            f2_state.setSelected(true);
            f2_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
        }

        // F3 counts as complete from level 3 up, as F2 does from level 2 and consult gating from 3.
        if (freework_level >= 3) {
            f3_state.setText(R.string.complete);
            f3_title.setSelected(true);
            f3_state.setSelected(true);
            f3_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
        } else {
            f3_state.setText(R.string.not_complete);
            f3_title.setSelected(false);
            f3_state.setSelected(false);
            f3_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
        }

        // Does nothing when f3_state is selected, which the block above sets for level 3 and up.
        // Otherwise it opens F3_url after hintLogin. Reading isSelected at tap time means the
        // check follows the latest redraw.
        f3_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    if (f3_state.isSelected()) {

                    } else {
                        WebActivity.startActivity(requireContext(), work_url.F3_url, "", false);
                    }
                }


            }
        });

        // Same as the F3 handler, but keyed on f2_state's selection and F2_url.
        f2_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    if (f2_state.isSelected()) {

                    } else {
                        WebActivity.startActivity(requireContext(), work_url.F2_url, "", false);
                    }
                }

            }
        });


        // After hintLogin, an unsigned user only gets a toast. A signed user opens mall_url if the
        // mall is open; otherwise openService(Service_Mail) is requested.
        mail_update_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    if (isSigned) {
                        if (is_open_mall) {
                            WebActivity.startActivity(requireContext(), work_url.mall_url, "", false);
                        } else {
                            openService(Service_Mail);
                        }
                    } else {
                        ToastHelper.toast("请先创建个人主页");
                    }
                }
            }
        });

        // Skill needs both realname_succ and is_open_kill to open kill_url. A signed user missing
        // either one, even with the skill already open, gets openService(Service_Skill) instead.
        skill_update_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    if (isSigned) {
                        if (realname_succ && is_open_kill) {
                            WebActivity.startActivity(requireContext(), work_url.kill_url, "", false);
                        } else {
                            openService(Service_Skill);
                        }
                    } else {
                        ToastHelper.toast("请先创建个人主页");
                    }
                }
            }
        });
        // Consult requires phone, real-name and is_open_consult together to open consule_url. Any
        // missing flag sends a signed user to openService(Service_Consult).
        consult_update_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    if (isSigned) {
                        if (mobile_succ && realname_succ && is_open_consult) {
                            WebActivity.startActivity(requireContext(), work_url.consule_url, "", false);
                        } else {
                            openService(Service_Consult);
                        }
                    } else {
                        ToastHelper.toast("请先创建个人主页");
                    }
                }

            }
        });
    }

    /**
     * Shows the progress dialog, then posts one open request chosen by type. All three requests
     * share the callback, which on status 1 shows a toast and calls initData so the whole screen
     * redraws with the service now open.
     */
    private void openService(int type) {
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                // Any status other than 1 just closes the dialog without a message.
                if (resulty.getStatus() == 1) {
                    ToastHelper.toast("开通成功");
                    initData();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        if (type == Service_Mail) {
            ApiV2.getService().openMall(new RequestBuilder().build()).enqueue(callback);
        } else if (type == Service_Consult) {
            ApiV2.getService().openConsult(new RequestBuilder().build()).enqueue(callback);
        } else if (type == Service_Skill) {
            ApiV2.getService().openKill(new RequestBuilder().build()).enqueue(callback);
        }

    }

    /**
     * Builds a new Holder for user pages: createView inflates item_user_show, and convert looks up
     * every child view in that page and fills it through setDate. The views are cached in the
     * holder's fields but looked up again on every convert.
     */
    private Object createUserHolder() {
        return new Holder<User>() {

            NewUserAvatarView imageViewIc;
            TextView textViewNickName;
            TextView tvTag1;
            TextView tvTag2;
            TextView textViewInfoWork;
            TextView textViewInfoLocation;
            TextView textViewLocation;
            TextView textViewDesc1;
            TextView textViewDesc2;
            TextView textViewSuccess;
            TextView textViewCommentNum;
            TextView tvCommentLineStatus;
            TextView tvOfficalTips;
            TextView textViewWage;
            RatingBar ratingBar;
            TextView textViewStatus;
            LinearLayout linear_bottom;
            LinearLayout linear_sign;

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_show, null);
            }

            @Override
            public void convert(Context context, View view, int p, User bean) {
                imageViewIc = (NewUserAvatarView) view.findViewById(R.id.ic_user);
                textViewNickName = (TextView) view.findViewById(R.id.tv_nickname);
                textViewStatus = (TextView) view.findViewById(R.id.tv_status);
                tvTag1 = (TextView) view.findViewById(R.id.tv_tag1);
                tvTag2 = (TextView) view.findViewById(R.id.tv_tag2);
                textViewInfoWork = (TextView) view.findViewById(R.id.tv_info_work);
                textViewInfoLocation = (TextView) view.findViewById(R.id.tv_info_location);
                textViewLocation = (TextView) view.findViewById(R.id.tv_location);
                textViewDesc1 = (TextView) view.findViewById(R.id.tv_desc_1);
                textViewDesc2 = (TextView) view.findViewById(R.id.tv_desc_2);
                textViewSuccess = (TextView) view.findViewById(R.id.tv_success);
                textViewCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
                tvCommentLineStatus = (TextView) view.findViewById(R.id.tv_comment_line_status);
                ratingBar = (RatingBar) view.findViewById(R.id.rb);
                textViewWage = (TextView) view.findViewById(R.id.tv_wage);
                tvOfficalTips = (TextView) view.findViewById(R.id.tv_offical_tips);
                linear_bottom = (LinearLayout) view.findViewById(R.id.linear_bottom);
                linear_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
                setDate(bean);
                // Tapping the page opens that user's home page by uid.
                view.setOnClickListener(v -> RouterHelper.startUserHomePage(getActivity(), bean.getUid()));
            }

            // Fills one user page. Official profiles hide the status, sign and bottom rows and
            // show the skill text as tips. Other profiles show descriptions, rating, success rate
            // and, when conditions hold, a daily wage. Distance and tags are handled the same way
            // for both.
            public void setDate(User bean) {
                textViewNickName.setText(bean.getNickname());
                // Company and title are joined with a space before getNullToString sees them.
                textViewInfoWork.setText(GalvirexUtil.getNullToString(bean.getCompany() + " " + bean.getTitle()));
                textViewInfoLocation.setText(GalvirexUtil.getNullToString(bean.getDirection_name()));
                if (!TextUtils.isEmpty(bean.getWork_year_name()))
                    textViewInfoLocation.append(" " + bean.getWork_year_name());
                //没有距离信息
                if (TextUtils.isEmpty(bean.distance)) {
                    textViewLocation.setText(GalvirexUtil.getNullToString(bean.cityName));
                } else {
                    // Any parse failure, such as a non-numeric distance, falls back to the city
                    // name.
                    try {
                        // Rounds to three decimals before bucketing: "0.73456" becomes 735/1000,
                        // or 0.735.
                        float num = Math.round(Float.parseFloat(bean.distance) * 1000) / 1000f;
                        // The buckets read the value as kilometres. Below 0.5 gives a fixed label;
                        // 0.5 up to 1 gives whole metres (0.735 gives 735m); 1 to 200 gives km to
                        // one decimal (12.34 gives 12.3km); above 200 gives the city name.
                        if (num < 0.5) {
                            textViewLocation.setText("500m以内");
                        } else if (0.5 <= num && num < 1) {
                            textViewLocation.setText((int) (num * 1000) + "m");
                        } else if (num >= 1 && num <= 200) {
                            textViewLocation.setText(Math.round(num * 10) / 10f + "km");
                        } else {
                            textViewLocation.setText(GalvirexUtil.getNullToString(bean.cityName));
                        }
                    } catch (Exception e) {
                        textViewLocation.setText(GalvirexUtil.getNullToString(bean.cityName));
                    }
                }
                imageViewIc.setData(bean);

                // display_type= 2 官方档案
                if (bean.getDisplay_type() == 2) {
                    textViewStatus.setVisibility(View.GONE);
                    linear_sign.setVisibility(View.GONE);
                    linear_bottom.setVisibility(View.GONE);
                    tvOfficalTips.setVisibility(View.VISIBLE);
                    tvOfficalTips.setText(bean.getSkill_description());
                    // Official profiles show the price and unit concatenated, with no currency
                    // sign.
                    textViewWage.setText(bean.getWork_price() + bean.getPrice_unit());

                } else {
                    linear_bottom.setVisibility(View.VISIBLE);
                    linear_sign.setVisibility(View.VISIBLE);
                    tvOfficalTips.setVisibility(View.GONE);
                    textViewStatus.setVisibility(View.VISIBLE);

                    textViewStatus.setVisibility(View.GONE);
                    // hide_all_status hides the rating bar and comment count here, and also keeps
                    // the wage hidden below.
                    boolean hide_all_status = bean.getHide_all_status();

                    textViewDesc1.setText(bean.getSkill_description());
                    textViewDesc2.setText(bean.getWork_description());

                    ratingBar.setRating(bean.getRating());
                    // 服务商是否隐藏所有组件
                    if (hide_all_status) {
                        ratingBar.setVisibility(View.GONE);
                        textViewCommentNum.setVisibility(View.GONE);

                    } else {
                        ratingBar.setVisibility(View.VISIBLE);
                        textViewCommentNum.setVisibility(View.VISIBLE);

                    }
                    // getFinish_rate is scaled and truncated: 0.956 shows as 95%.
                    textViewSuccess.setText("成功率：" + (int) (bean.getFinish_rate() * 100) + "%");
                    textViewCommentNum.setText("(" + bean.getRating_count() + ")");
                    tvCommentLineStatus.setText(bean.getLineStatus() + "");

                    // 展示开发者报价
                    if (bean.getWork_price() != 0 && "2".equals(bean.getRealname_re()) && GalvirexUtil.isWorkStatus(bean.getWork_status()) && !hide_all_status) {
                        // The wage shows only when the price is non-zero, the user's realname_re
                        // is "2", isWorkStatus accepts the work status, and nothing is hidden.
                        textViewWage.setVisibility(View.VISIBLE);
                        String wage = "￥" + bean.getWork_price() + "/天";
                        SpannableString ss = new SpannableString(wage);
                        // Shrinks the text from 天 to the end to 11dp. For ￥500/天 that span covers
                        // the last character only.
                        ss.setSpan(new AbsoluteSizeSpan(11, true), wage.indexOf("天"), wage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textViewWage.setText(ss);

                    } else {
                        textViewWage.setVisibility(View.GONE);
                    }
                }

                // Both tags start hidden, so a tag shows only when certTags has a non-empty name
                // at its index. With one entry, tvTag2 stays hidden.
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                if (!CollectionUtil.isEmpty(bean.certTags)) {
                    if (TextUtils.isEmpty(bean.certTags.get(0).name)) {
                        tvTag1.setVisibility(View.GONE);
                    } else {
                        tvTag1.setText(bean.certTags.get(0).name);
                        tvTag1.setVisibility(View.VISIBLE);
                    }
                    if (bean.certTags.size() > 1) {
                        if (TextUtils.isEmpty(bean.certTags.get(1).name)) {
                            tvTag2.setVisibility(View.GONE);
                        } else {
                            tvTag2.setText(bean.certTags.get(1).name);
                            tvTag2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds a new Holder for swiper pages: each page is an item_user_banner image loaded from
     * image_abs that opens bean.url on tap.
     */
    private Object createBanerHolder() {
        return new Holder<OperatBaseBean.SwipersBean>() {

            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_banner, null);
            }

            @Override
            public void convert(Context context, View view, int p, final OperatBaseBean.SwipersBean bean) {
                // Converts 10dp to pixels, to be passed to GlideRoundTransform.
                int padding = DisplayUtil.dip2px(requireContext(), 10);
                ImageView imageViewIc = view.findViewById(R.id.item_user_banner_iv);
                // The image height is fixed at 120dp by editing the existing layout params.
                imageViewIc.getLayoutParams().height= DisplayUtil.dip2px(requireContext(), 120);


                ImageLoader.with(context).load(bean.image_abs).
                        transform(new GlideRoundTransform(padding)).into(imageViewIc);
                // Opens bean.url with a null title.
                imageViewIc.setOnClickListener(v -> WebActivity.startActivity(getContext(), bean.url, null, false,false));
            }
        };
    }

}
