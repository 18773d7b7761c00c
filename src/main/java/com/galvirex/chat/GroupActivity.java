/*
 * Runs a group chat tied to one hire. startActivity packs a group ChatInfo and the hire id into an
 * intent, and chat reads them on both create and new intent. chat then makes the chat the shared
 * manager's current one, opens the layout, loads messages, wires the buttons and asks the server
 * for the group's members to learn whether the current user is its manager. isManager stays null
 * until that reply, and toSeetings ignores taps until then. showChooseNameCard fetches the members
 * again and maps a chosen role label back to a uid for showMemberContactInfo.
 */
package com.galvirex.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.fast.library.tools.EventCenter;
import com.belveren.pushlibrary.modules.chat.ChatLayout;
import com.belveren.pushlibrary.modules.chat.GroupChatManagerKit;
import com.belveren.pushlibrary.modules.chat.base.ChatInfo;
import com.belveren.pushlibrary.modules.message.MessageInfoUtil;
import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.MessageGroupSettingsActivity;
import com.galvirex.dialog.ChooseNameCardDialog;
import com.galvirex.helper.UserPref;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.SubUserInfo;
import com.galvirex.modelv2.CreatGroup;
import com.galvirex.modelv2.UserHome;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogContactWays;
import com.tencent.imsdk.TIMConversationType;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class GroupActivity extends BaseActivity {

    private ChatInfo mChatInfo;
    /**
     * A Boolean rather than a boolean, so that null means the member lookup has not answered yet.
     */
    private Boolean isManager;
    private String hireId;

    public static void startActivity(Context context, String groupId, String chatName, String hireId){
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(groupId);
        chatInfo.setChatName(chatName);
        Intent intent = new Intent(context, GroupActivity.class);
        // These extra keys must match the ones chat reads back with getSerializableExtra and
        // getStringExtra.
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("hireId", hireId);
        // FLAG_ACTIVITY_NEW_TASK is needed when the given context is not an Activity, for example
        // an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group);
        ButterKnife.bind(this);
        // The setup lives in chat so that onNewIntent can rerun it for a different group and hire
        // without recreating the screen.
        chat(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's current chat so the shared singleton no longer points at this
        // closed conversation.
        GroupChatManagerKit.getInstance().setCurrentChatInfo(null);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void chat(Intent intent) {
        intent.getExtras();
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        hireId = intent.getStringExtra("hireId");
        GroupChatManagerKit.getInstance().setCurrentChatInfo(mChatInfo);
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        // The send callback turns the typed text into a text message and sends it through the same
        // manager instance that the layout was opened with.
        chatLayout.open(GroupChatManagerKit.getInstance(), text -> GroupChatManagerKit.getInstance()
                .sendMessage(MessageInfoUtil.buildTextMessage(text), false, null));
        GroupChatManagerKit.getInstance().loadChatMessages(null);
        findViewById(R.id.tv_exchange_name_card).setOnClickListener((View v) -> {
            showChooseNameCard();
        });

        findViewById(R.id.check_hire_detail).setOnClickListener((View v) -> {
            Intent detailIntent = new Intent(getActivity(), HireDetailsActivity.class);
            detailIntent.putExtra("id", hireId);
            // Opens the hire's details using the hireId read from the current intent, not the one
            // from the previous intent.
            getActivity().startActivityForResult(detailIntent, MainActivity.request_hireDetails);
        });

        // The member lookup is asynchronous, so the detail button stays visible and settings taps
        // are ignored until this callback sets isManager.
        ApiV2.getService().groupUser(new RequestBuilder().put("hireId", hireId).build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CreatGroup>>() {

            @Override
            public void success(BaseResulty<CreatGroup> creatGroupBaseResulty, Response response) {
                super.success(creatGroupBaseResulty, response);
                // The reply can arrive after the screen is gone; returning here keeps the callback
                // from touching views of a destroyed activity.
                if (isDestroy) {
                    return;
                }
                if (creatGroupBaseResulty.isSuccess()) {
                    // The current user counts as manager only when the manager uid equals the
                    // stored login uid; a manager then has the hire-detail button hidden.
                    isManager = creatGroupBaseResulty.getData().manager.uid.equals(UserPref.readUid().getUid());
                    if (isManager) {
                        findViewById(R.id.check_hire_detail).setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private void showChooseNameCard(){
        // Fetches the member list again on every tap rather than caching it, so the dialog
        // reflects the group as it is at that moment.
        ApiV2.getService().groupUser(new RequestBuilder().put("hireId", hireId).build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CreatGroup>>() {

            @Override
            public void success(BaseResulty<CreatGroup> creatGroupBaseResulty, Response response) {
                super.success(creatGroupBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (creatGroupBaseResulty.isSuccess()) {
                    List<String> uids;
                    List<String> names;
                    CreatGroup creatGroup = creatGroupBaseResulty.getData();
                    // uids and names are parallel lists in the same order: manager, hirer,
                    // developer.
                    uids = Arrays.asList(creatGroup.manager.uid, creatGroup.hirer.uid, creatGroup.developer.uid);
                    // Each label gets a different role prefix, so two members with the same
                    // nickname still produce distinct labels.
                    names = Arrays.asList("客户经理：" + creatGroup.manager.nickname, "需求方：" + creatGroup.hirer.nickname, "开发者：" + creatGroup.developer.nickname);

                    ChooseNameCardDialog dialog = new ChooseNameCardDialog(GroupActivity.this);
                    dialog.setItems(names);
                    dialog.setListener(new ChooseNameCardDialog.OnItemSelectedListener() {
                        @Override
                        public void onSelected(String name) {
                            // Maps the chosen label back to its uid by position; picking the
                            // hirer's label gives index 1 and therefore the hirer's uid.
                            String uid = uids.get(names.indexOf(name));
                            showMemberContactInfo(uid);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    void showMemberContactInfo(String uid) {
        // The progress dialog is hidden in both success and failure, so it never stays up after
        // the request ends.
        showProgressDialog(false);
        Api.BaseCallback<BaseResulty<ViewResultBody>> callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {

            @Override
            public void success(BaseResulty<ViewResultBody> viewM, Response response) {
                super.success(viewM, response);
                hideProgressDialog();


                // Only status 1 opens the contact dialog; any other status just closes the
                // progress dialog without a message.
                if (viewM.getStatus() == 1) {
                    ViewResultBody body = viewM.getData();

                    if (body != null) {
                        SubUserInfo user = body.getRecordUserLogin();

                        // The contact dialog receives the uid that was picked, the nickname from
                        // the returned login record, an empty string and that same record.
                        DialogContactWays dialogContactWays = new DialogContactWays(GroupActivity.this, uid, user.getNickname(), "", body.getRecordUserLogin());

                        dialogContactWays.show();
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ViewBody viewBody = new ViewBody();
        viewBody.viewuid = uid;
        Api.getService().view(viewBody.getMap()).enqueue(callback);
    }


    /**
     * Fetches the home page info for touid and runs success only when the status is 1 and the
     * screen still exists; failures call the base handler only.
     */
    public void user_get_home_page_info(String touid, Runnable success) {
        ToUserRequest request = new ToUserRequest();
        request.uid = touid;
        ApiV2.BaseCallback<BaseResulty<UserHome>> callback = new ApiV2.BaseCallback<BaseResulty<UserHome>>() {

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }

            @Override
            public void success(BaseResulty<UserHome> t, Response response) {
                super.success(t, response);
                if (isDestroy) {
                    return;
                }
                if (t.getStatus() == 1) {
                    success.run();
                }
            }
        };
        ApiV2.getService().user_get_home_page_info(request.getMap()).enqueue(callback);
    }

    public void back(View v) {
        finish();
    }

    public void toSeetings(View v) {
        // Taps before the member lookup answers do nothing, because the settings screen needs the
        // manager flag.
        if (isManager == null){
            return;
        }
        // Settings opens only when hintLogin returns true, and it receives the group id, the chat
        // name and the manager flag.
        if (GalvirexUtil.hintLogin(getActivity())) {
            MessageGroupSettingsActivity.startActivity(this, mChatInfo.getId(), mChatInfo.getChatName(), isManager);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        // An IM_DEL_MSG event closes this chat screen; the handler runs on the main thread, so it
        // can call finish directly.
        if ("IM_DEL_MSG".equals(eventCenter.type)) {
            finish();
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }
}
