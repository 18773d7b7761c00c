/*
 * Shows the service entry rows that fit the current role and routes taps on them. onViewCreated
 * hides yunduanLl, guyongLl and developFl, then shows the first two for non-developers or
 * developFl for developers, while lingxinbaoFl keeps its layout visibility. Views come from
 * ServicesFragment_$$ViewBinder, whose listeners all call onViewClicked. There is no network call
 * and no event-bus use.
 */
package com.galvirex.home.developers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.constants.Uris;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;

public class ServicesFragment_ extends BaseFragment {

    private boolean developerRole;

    TextView yunduanLlClick;
    View yunduanLl;
    TextView guyongClick;
    View guyongLl;
    TextView developClick;
    View developFl;
    TextView lingxinbaoClick;
    View lingxinbaoFl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        developerRole = SettingsActivity.isDeveloperRole();
        // Hiding all three first lets each branch only turn rows on; a developer ends with
        // developFl alone visible among them, and anyone else with yunduanLl and guyongLl.
        yunduanLl.setVisibility(View.GONE);
        guyongLl.setVisibility(View.GONE);
        developFl.setVisibility(View.GONE);

        if (!developerRole) {
            yunduanLl.setVisibility(View.VISIBLE);
            guyongLl.setVisibility(View.VISIBLE);
        } else {
            developFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only the four text ids have cases; container ids such as yunduanLl reach default and are
     * ignored. The guyongClick case has no break but falls into an empty default, so the effect is
     * the same.
     */
    @SuppressWarnings("unused")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.developClick:
                // The VIP page opens only when hintLogin returns true.
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                }
                break;
            case R.id.lingxinbaoClick:
                if (SettingsActivity.isDeveloperRole()) {
                    WebActivity.startActivity(getContext(), "https://m.pay.service.example/s/6d23ad5fb7b0", null, false);
                } else {
                    WebActivity.startActivity(getContext(), "https://m.pay.service.example/s/6d23ad5fb7b0", null, false);
                }
                break;
            case R.id.yunduanLlClick:
                WebActivity.startActivity(getContext(), Uris.CLOUD_WORK.getUri(), null, false);
                break;
            case R.id.guyongClick:
                Tracker.trackEvent("exploit-Programmerslibrary");
                startActivity(new Intent(getContext(), DevelopersActivity.class));;
            default:
        }
    }
}
