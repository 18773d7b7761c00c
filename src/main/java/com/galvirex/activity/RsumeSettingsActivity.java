/*
 * Loads the current user's five homepage visibility flags once, binds each flag to a switch and
 * saves every change as soon as it is toggled. loadSettings fetches the flags and calls bind for
 * each switch. bind attaches a listener that calls save, and save reverts the switch through bind
 * when the server refuses or the call fails. Until the load succeeds the switches have no
 * listener, so toggling them sends nothing.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

/**
 * 主页（简历）隐私设置：主页上显示哪些内容。每个开关改动后立即保存。
 */
public class RsumeSettingsActivity extends BaseActionActivity {

    /**
     * /api/user_info_show/getting 的返回，也是 setting 的参数名；"1" 显示，其他不显示。
     */
    public static class Settings {
        public String show_community_influence;
        public String show_education;
        public String show_experience;
        public String show_works;
        public String show_skill;
    }

    private SwitchCompat mSwitchExperience;
    private SwitchCompat mSwitchEducation;
    private SwitchCompat mSwitchSkill;
    private SwitchCompat mSwitchWorks;
    private SwitchCompat mSwitchCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rsume_settings);
        setTitle("隐私设置");
        mSwitchExperience = findViewById(R.id.switch_show_experience);
        mSwitchEducation = findViewById(R.id.switch_show_education);
        mSwitchSkill = findViewById(R.id.switch_show_skill);
        mSwitchWorks = findViewById(R.id.switch_show_works);
        mSwitchCommunity = findViewById(R.id.switch_show_community_influence);
        loadSettings();
    }

    /**
     * Called once from onCreate; the request carries the uid of the locally stored user.
     */
    private void loadSettings() {
        showProgressDialog();
        RequestBuilder builder = new RequestBuilder().put("uid", UserPref.readUserInfo().getUid());
        ApiV2.getService().user_info_show_getting(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Settings>>() {
            @Override
            public void success(BaseResulty<Settings> result, Response response) {
                super.success(result, response);
                // Every callback here checks isDestroy, so a reply that arrives after the screen
                // closes changes nothing.
                if (isDestroy) return;
                hideProgressDialog();
                // On any status other than 1, or with no data, the switches stay unbound and
                // toggles are not saved.
                if (result.getStatus() == 1 && result.getData() != null) {
                    Settings settings = result.getData();
                    bind(mSwitchExperience, "show_experience", settings.show_experience);
                    bind(mSwitchEducation, "show_education", settings.show_education);
                    bind(mSwitchSkill, "show_skill", settings.show_skill);
                    bind(mSwitchWorks, "show_works", settings.show_works);
                    bind(mSwitchCommunity, "show_community_influence", settings.show_community_influence);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });
    }

    /**
     * 显示当前值后再挂监听，避免初始化时触发保存。
     */
    private void bind(final SwitchCompat switchView, final String key, String value) {
        // Removing the listener first keeps setChecked from calling save. Without this, loading or
        // reverting would send the value straight back to the server.
        switchView.setOnCheckedChangeListener(null);
        // Any value other than "1", including null, shows the switch as off.
        switchView.setChecked("1".equals(value));
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                save(switchView, key, isChecked);
            }
        });
    }

    private void save(final SwitchCompat switchView, final String key, final boolean show) {
        // Only the changed key is sent; for example, turning education off sends show_education=0.
        RequestBuilder builder = new RequestBuilder().put(key, show ? "1" : "0");
        ApiV2.getService().user_info_show_setting(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                if (result.getStatus() != 1) {
                    ToastHelper.toast(result.getInfo());
                    // Binding with the opposite of the value that was sent puts the switch back to
                    // its state before the toggle, without triggering another save.
                    bind(switchView, key, show ? "0" : "1");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                // A network failure reverts the switch the same way but shows no message here.
                bind(switchView, key, show ? "0" : "1");
            }
        });
    }
}
