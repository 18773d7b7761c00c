/*
 * Shows a services screen whose content depends on SettingsActivity.isDeveloperRole(). In the
 * developer case onViewCreated reveals developFl and lingxinbaoFl and hides servserRg. Otherwise
 * it reveals servserRg and companyLl and fetches ServerInfo through ApiV2, then fills each service
 * row's text and attaches click handlers that open web pages or activities. Only after a
 * successful response does the fragment register on the event bus, so handleEvent can then select
 * a tab of servserRg by position. Views are bound by ServicesFragment$$ViewBinder in onCreateView
 * and cleared in onDestroyView; clicks on bound views land in onViewClicked.
 */
package com.galvirex.home.developers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.galvirex.R;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.activity.Web1980Activity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WebZhuChangeActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.constants.Uris;
import com.galvirex.home.development.FastPublishActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.ServerInfo;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class ServicesFragment extends BaseFragment {

    /**
     * Read once per onViewCreated; onViewClicked asks SettingsActivity.isDeveloperRole() again
     * instead of using this field.
     */
    private boolean developerRole;

    /**
     * These fields stay package-visible because the binder assigns them directly; they are null
     * before bind and after unbind.
     */
    TextView developClick;
    View developFl;
    View lingxinbaoFl;
    Button tvJobTip;
    LinearLayout llJobTip;
    TextView guyongProgrammer;
    TextView zhaopinProgrammer;
    TextView operationImprovement;
    TextView zhuchangZhaopin;
    TextView xuqiuShuli;
    TextView zhengbaoProject;
    TextView caishuiJieshuan;
    LinearLayout companyLl;
    RadioGroup servserRg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_service, null);
        servserRg = (RadioGroup) rootView.findViewById(R.id.servser_rg);


        // bind must finish before onViewCreated, which dereferences the bound fields without null
        // checks.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Invoked by EventBus through reflection. sticky=true delivers the latest sticky EventCenter
     * posted before registration as soon as registration happens, and MAIN runs it on the UI
     * thread, so touching servserRg here is allowed.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        try {
            if ("GoTOServerRelaeseProject".equals(event.type)) {//跳转到发布项目
                // data must be an Integer child position: 1 checks the second child, and the
                // RadioGroup unchecks the button checked before. An index past the last child
                // makes getChildAt return null, so setChecked throws; non-Integer data throws
                // ClassCastException.
                int index = (Integer) event.data;
                RadioButton radioButton = (RadioButton) servserRg.getChildAt(index);
                radioButton.setChecked(true);
            }


        } catch (Exception e) {
            // Either failure, or a child that is not a RadioButton, ends here; the event is
            // dropped after printing the trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read on every view creation, so a role change shows up the next time the view is
        // rebuilt.
        developerRole = SettingsActivity.isDeveloperRole();

        if (developerRole) {
            developFl.setVisibility(View.VISIBLE);
            lingxinbaoFl.setVisibility(View.VISIBLE);
            // This branch sends no request and never registers on the event bus, so handleEvent
            // never runs for developers.
            servserRg.setVisibility(View.GONE);
        } else {
            servserRg.setVisibility(View.VISIBLE);
            companyLl.setVisibility(View.VISIBLE);

            ApiV2.BaseCallback<BaseResulty<ServerInfo>> baseCallback = new ApiV2.BaseCallback<BaseResulty<ServerInfo>>() {
                @Override
                public void success(BaseResulty<ServerInfo> baseResulty, Response response) {
                    super.success(baseResulty, response);
                    // The response can arrive after the fragment is gone; when its isDestroy flag
                    // is set, the callback returns before hiding the dialog or touching any view.
                    if (ServicesFragment.this.isDestroy) {
                        return;
                    }
                    hideProgressDialog();
                    // When isSuccess is false nothing further happens: the rows keep their layout
                    // text, get no click handlers, and the fragment is not registered.
                    if (baseResulty.isSuccess()) {
                        ServerInfo serverInfo = baseResulty.getData();
                        if (serverInfo != null) {

                            // A row is updated only if both its ServerInfo entry and its bound
                            // view are non-null. The two %s slots take getCompanyNum() and
                            // getPraise() as strings, so for example 12 and 98% fill the company
                            // count and the rating, and a null value prints as null.
                            if (serverInfo.zhaopinProgrammer != null && zhaopinProgrammer != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.zhaopinProgrammer.getCompanyNum(), serverInfo.zhaopinProgrammer.getPraise());
                                zhaopinProgrammer.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                            if (serverInfo.guyongProgrammer != null && guyongProgrammer != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.guyongProgrammer.getCompanyNum(), serverInfo.guyongProgrammer.getPraise());
                                guyongProgrammer.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                            if (serverInfo.zhuchangZhaopin != null && zhuchangZhaopin != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.zhuchangZhaopin.getCompanyNum(), serverInfo.zhuchangZhaopin.getPraise());
                                zhuchangZhaopin.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                            if (serverInfo.xuqiuShuli != null && xuqiuShuli != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.xuqiuShuli.getCompanyNum(), serverInfo.xuqiuShuli.getPraise());
                                xuqiuShuli.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                            if (serverInfo.zhengbaoProject != null && zhengbaoProject != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.zhengbaoProject.getCompanyNum(), serverInfo.zhengbaoProject.getPraise());
                                zhengbaoProject.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                            if (serverInfo.caishuiJieshuan != null && caishuiJieshuan != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.caishuiJieshuan.getCompanyNum(), serverInfo.caishuiJieshuan.getPraise());
                                caishuiJieshuan.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                            // operationImprovement is fed from yunweiProject, the one row whose
                            // server field name differs from its view name.
                            if (serverInfo.yunweiProject != null && operationImprovement != null) {
                                String text = String.format("使用企业: %s家 好评率: %s", serverInfo.yunweiProject.getCompanyNum(), serverInfo.yunweiProject.getPraise());
                                operationImprovement.setText(TextUtils.isEmpty(text) ? "" : text);
                            }
                        }


                        ((View) guyongProgrammer.getParent()).setOnClickListener(new View.OnClickListener() {
                            // Listeners go on each text view's parent so the whole row reacts;
                            // they are attached whenever isSuccess holds, even when getData
                            // returned null.
                            @Override
                            public void onClick(View v) {
                                WebActivity.startActivity(getContext(), "https://www.service.example/cloud?from=top_nav", "自由工作", false);
                            }
                        });

                        ((View) zhaopinProgrammer.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tracker event is recorded before the page opens.
                                Tracker.trackEvent("programmer-publish-project-Android");
                                WebActivity.startActivity(getContext(), "https://www.service.example/cloud?from=top_nav", null, false);
                            }
                        });
                        ((View) zhuchangZhaopin.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This row and the next open dedicated activities instead of
                                // WebActivity.
                                startActivity(new Intent(getContext(), WebZhuChangeActivity.class));
                            }
                        });
                        ((View) xuqiuShuli.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), Web1980Activity.class));
                            }
                        });
                        ((View) zhengbaoProject.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebActivity.startActivity(getContext(), "https://www.service.example/outsource/description?from=index_profile_h5", null, false);
                            }
                        });
                        ((View) caishuiJieshuan.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebActivity.startActivity(getContext(), "https://m.pay.service.example/s/6d23ad5fb7b0", null, false);
                            }
                        });
                        ((View) operationImprovement.getParent()).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
                                // type is passed as the String "1", so the receiving activity must
                                // read it as a String extra; getIntExtra would not find it.
                                intent.putExtra("type", "1");
                                getContext().startActivity(intent);
                            }
                        });


                        // Registration happens only here, once per successful response, which
                        // makes handleEvent reachable; any sticky GoTOServerRelaeseProject event
                        // posted earlier is delivered at this point.
                        EventUtils.registerEventBus(ServicesFragment.this);
                    }
                }

                @Override
                public void failure(RetrofitError e) {
                    // Failure only hides the progress dialog: servserRg stays visible, but rows
                    // have no server text and no click handlers.
                    super.failure(e);
                    if (ServicesFragment.this.isDestroy) {
                        return;
                    }
                    hideProgressDialog();
                }
            };
            // The request is sent asynchronously with an empty RequestBuilder body, so
            // onViewCreated returns before either callback runs.
            ApiV2.getService()
                    .getServerInfo(new RequestBuilder()
                            .build())
                    .enqueue(baseCallback);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * Called from the binder's debounced listeners; in this fragment those are attached to
     * developFl, lingxinbaoFl and tv_job_tip.
     */
    @SuppressWarnings("unused")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.developFl:
            case R.id.developClick:
                // The VIP page opens only when hintLogin returns true, titled from
                // R.string.vip_center.
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                }
                break;
            case R.id.lingxinbaoFl:
            case R.id.lingxinbaoClick:
                if (SettingsActivity.isDeveloperRole()) {
                    WebActivity.startActivity(getContext(), "https://m.pay.service.example/s/6d23ad5fb7b0", null, false);
                } else {
                    WebActivity.startActivity(getContext(), "https://m.pay.service.example/s/6d23ad5fb7b0", null, false);
                }
                break;
            case R.id.tv_job_tip:
                Tracker.trackEvent("Part_time_recruitment_release_workway-Android");
                // requireActivity throws IllegalStateException if the fragment is detached, while
                // the other cases pass getContext().
                startActivity(new Intent(requireActivity(), FastPublishActivity.class));
                break;
            case R.id.guyongClick:
                Tracker.trackEvent("exploit-Programmerslibrary");
                startActivity(new Intent(getContext(), DevelopersActivity.class));;
                break;
            case R.id.yunduanLlClick:
                WebActivity.startActivity(getContext(), Uris.CLOUD_WORK.getUri(), null, false);
                break;
            default:
        }
    }
}
