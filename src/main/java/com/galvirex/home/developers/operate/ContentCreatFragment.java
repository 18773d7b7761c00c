/*
 * Shows a creator's news, fans and view counts and opens WeChat mini program pages from three
 * tappable areas. onCreateView inflates the layout and binds the views, onViewCreated sets the
 * click listeners, and each onResume calls initData. initData first loads the user profile through
 * ApiV2 while mobile is still empty, then posts uid, an MD5 sign and the phone number to the space
 * endpoint on a background thread. The reply is parsed on the UI thread to fill the counters and
 * possibly hide the join area. The fields uid, mobile, header and nickname are shared by the
 * profile callback, the space request and the join click.
 */
package com.galvirex.home.developers.operate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.cjoe.utils.AppEnvironment;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.constants.HostProvider;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.SpaceResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.utils.StringUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

public class ContentCreatFragment extends BaseFragment {

    // Views are bound by ContentCreatFragment$$ViewBinder
    TextView tvNewsNum;
    TextView tvFansNum;
    TextView tvViewNum;
    ConstraintLayout clJoin;
    LinearLayout llSpace;
    LinearLayout llSpaceHome;
    /**
     * Starts empty so that the first click or request reads the uid from UserPref; after that the
     * cached value is reused.
     */
    String uid = "";
    /**
     * Stays null until getUserInfo succeeds, and initData uses this to decide whether the profile
     * still has to be fetched.
     */
    private String mobile;
    private String header;
    private String nickname;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_content_create, container,false);
        // Binding has to happen before initView, because the listeners are set on the bound
        // fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counters are requested again each time the fragment comes
        // back to the foreground.
        initData();
    }


    @Override
    protected void initView() {
        super.initView();
        clJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(uid)) {
                    if (UserPref.readUid() != null) {

                        uid = UserPref.readUid().getUid();
                    }
                }
                // The sign is the MD5 of the same fixed prefix plus uid that requestData sends. A
                // null mobile, header or nickname is concatenated as the text "null".
                String url = "pages/auth-kezhan/index?galvirex_uid=" + uid + "&tel=" + mobile + "&sign=" + StringUtil.getMD5("SIGN_SALT_PLACEHOLDER" + uid) + "&icon=" + header + "&nick_name=" + nickname;
                openMiniProgram(requireContext(), url);
            }
        });

        llSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens the same space detail page, with the space id and hash fixed in the
                // path.
                openMiniProgram(requireContext(), "moduleOthers/pages/space_detail/index?spaceId=11438&hash_id=8301649e17e39ed5d");
            }
        });
        llSpaceHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMiniProgram(requireContext(), "pages/space/index");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty mobile means the profile has not been loaded yet. Once it is set, later resumes
        // skip getUserInfo and go straight to the stats request.
        if (TextUtils.isEmpty(mobile)) {
            getUserInfo();
        } else {
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void getUserInfo() {
        final ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> resulty, Response response) {
                super.success(resulty, response);
                Log.e("----", new Gson().toJson(resulty.getData()));
                // Only status 1 stores the profile and goes on to requestData; any other status,
                // and any failure, leaves the counters unchanged.
                if (resulty.getStatus() == 1) {
                    UserPref.saveUserInfo(resulty.getData());
                    mobile = resulty.getData().getMobile();
                    header = resulty.getData().getIcon_url();
                    nickname = resulty.getData().getNickname();
                    requestData();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        UserRequest request = new UserRequest();
        final Map<String, String> data = request.getMap();
        ApiV2.getService().user_get_info(data).enqueue(callback);
    }

    private void requestData() {
        if (TextUtils.isEmpty(uid)) {
            if (UserPref.readUid() != null) {

                uid = UserPref.readUid().getUid();
            }
        }

        // A new client is created on every call; the request itself is built here on the calling
        // thread.
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("galvirex_uid", uid)
                .add("sign", StringUtil.getMD5("SIGN_SALT_PLACEHOLDER" + uid))
                .add("tel", mobile != null ? mobile : "").build();
        Log.e("------", requestBody.toString());

        Request request = new Request.Builder()
                .url(HostProvider.onHostSetting("https://www.space-portal.example/api/common/nozzle/space/galvirex"))
                .post(requestBody)
                .build();

        // 在子线程中执行网络请求
        new Thread(() -> {
            // execute blocks until the reply arrives, which is why it runs on its own thread;
            // try-with-resources closes the response after the body is read.
            try (okhttp3.Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    // Views may only be changed on the main thread, so parsing and updating the
                    // text are posted back to it.
                    getActivity().runOnUiThread(() -> {
                        // 更新 UI
                        Log.e("ApiRequest", "请求成功: " + responseData);

                        SpaceResult spaceResult = new Gson().fromJson(responseData, SpaceResult.class);
                        // When the flag is true the join area is hidden. Nothing in this class
                        // makes it visible again.
                        if (spaceResult.data.isBdGalvirex) {
                            clJoin.setVisibility(View.GONE);
                        }

                        // Concatenating with an empty string turns each count into text before it
                        // is shown.
                        tvNewsNum.setText("" + spaceResult.data.newsNum);
                        tvFansNum.setText("" + spaceResult.data.fansNum);
                        tvViewNum.setText("" + spaceResult.data.viewNum);
                    });

                } else {
                    Log.e("ApiRequest", "请求失败: " + response);
                }
            } catch (Exception e) {
                // Catches network and read errors from the background thread; parsing runs later
                // on the UI thread and is outside this handler.
                Log.e("ApiRequest", "IOException: " + e.getMessage());
            }
        }).start();

    }


    /**
     * Launches the given path in the mini program. It shows a toast and returns early when WeChat
     * is not installed, and shows another toast when sending the request fails.
     */
    public static void openMiniProgram(Context context, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID"; //小程序原始id
        launchMiniProgramReq.path = url;
        // Production builds open the release mini program and every other environment opens the
        // test version.
        if (AppEnvironment.isProduction()) {
            launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else {
            launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        }

        boolean result = api.sendReq(launchMiniProgramReq);
        if (!result) {
            Toast.makeText(context, "打开小程序失败", Toast.LENGTH_SHORT).show();
        }
    }
}
