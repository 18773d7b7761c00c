/*
 * Shows one chat conversation with a partner whose id begins with USER_ID_PREFIX, on top of the
 * Hyphenate chat SDK and its EaseUI widgets. Chat metadata (PrepareChatDataVO) is either decoded
 * from the launch intent or fetched from the server; both participants' nicks, icons and a uid are
 * then stored in the local HxPersons table keyed by the partner id, and only after that are the
 * conversation, message list and input menu set up. Outgoing messages carry
 * "<uid>_nick"/"<uid>_url" attributes for both sides and go through sendMessage2. While the
 * activity is resumed and the stored row's t_uid is not the current user, a 5-second loop polls
 * the remaining chat time and shows or hides linearCover. Incoming SDK messages refresh the list
 * and rewrite the stored participant row.
 */
package com.galvirex.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjoe.utils.PermissionUtils;
import com.cjoe.utils.PreferenceUtils;
import com.cjoe.utils.ToastUtils;
import com.caltabex.navigation.Navigator;
import com.fast.library.utils.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.db.HXDBManager;
import com.hyphenate.easeui.db.HxPersons;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.galvirex.R;
import com.galvirex.utils.Constants;
import com.galvirex.helper.AccountHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.PrepareChatDataVO;
import com.galvirex.modelv2.UpdateChatTimeVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.ApiResult;
import com.galvirex.net.result.PhraseListResult;
import com.galvirex.netv2.ApiClient;
import com.galvirex.netv2.request.PrepareChatDataRequest;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.netv2.request.UpdateChatTimeRequest;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.KeyBoardUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own EMMessageListener; it is added in onResume and removed in onStop, so messages
 * arriving while stopped are not delivered to it.
 */
public class ChatingActivity extends CoolBaseActivity implements EMMessageListener {

  /**
   * Every partner id handled here starts with this prefix; server calls receive the id with it
   * stripped off.
   */
  private static final String USER_ID_PREFIX = "galvirex_";
  /**
   * The full prefixed id of the customer service account; isCustomerService compares against it
   * whole.
   */
  private static final String CUSTOMER_SERVICE_ID = USER_ID_PREFIX + "10000";
  /**
   * onCreate reads this flag through a literal key with the same text, so the two must stay equal.
   */
  private static final String EXTRA_FROM_RESUME = "fromResume";
  /**
   * Carries the PrepareChatDataVO as a Gson JSON string rather than a Parcelable.
   */
  private static final String EXTRA_CHAT_BODY = "chatBody";

  // extend menu item ids
  protected static final int MENU_TAKE_PIC = 1;
  /**
   * These ids double as activity request codes, but not for their own action: the camera capture
   * uses MENU_PICTURE, the gallery pick uses MENU_LOCATION and the map uses MENU_TAKE_PIC, and
   * onActivityResult decodes them in that same crossed way.
   */
  protected static final int MENU_PICTURE = 2;
  protected static final int MENU_LOCATION = 3;

  // chat types
  static final int CHAT_TYPE_SINGLE = 1;
  /**
   * chatType defaults to CHAT_TYPE_SINGLE when the intent has no "chatType"; with CHAT_TYPE_ROOM,
   * initChat skips loading the conversation and the message list.
   */
  static final int CHAT_TYPE_GROUP = 2;
  static final int CHAT_TYPE_ROOM = 3;


  /**
   * Null until decoded from the intent or returned by loadPrepareChatData; the send methods read
   * its demander and developer without a null check, so they rely on it being set first.
   */
  private PrepareChatDataVO preparedChatData;
  /**
   * The full prefixed partner id, used as the conversation id and as the HxPersons key.
   */
  private String userId;
  /**
   * Filled by checkHireStatus when the user lookup succeeds; onRightClick passes it to the report
   * screen.
   */
  private User chatUser;
  /**
   * Set only at the end of initMessageList; every refresh of messageList from lifecycle or SDK
   * callbacks checks it, because in the fetch path the list is initialized only after the network
   * reply.
   */
  private boolean messageListReady;
  /**
   * Assigned from the inflated header view; it is not read anywhere in this class.
   */
  private LinearLayout headerLayout;
  /**
   * When true, tapping the personal area simply closes this screen instead of opening the
   * partner's homepage.
   */
  private boolean fromResume;



  /**
   * One of CHAT_TYPE_SINGLE, CHAT_TYPE_GROUP or CHAT_TYPE_ROOM; mapped to the SDK conversation
   * type when loading.
   */
  protected int chatType;
  /**
   * Created or fetched in loadConversation; stays null for chat rooms, which is why
   * onMessageReceived checks it.
   */
  protected EMConversation conversation;
  protected InputMethodManager inputMethodManager;
  protected ClipboardManager clipboardManager;
  /**
   * Target file of the last camera capture; onActivityResult sends it only if it exists.
   */
  protected File cameraImageFile;

  @Bind(R.id.img_head)
  CircleImageView imgHead;
  @Bind(R.id.input_menu)
  EaseChatInputMenu inputMenu;
  protected SwipeRefreshLayout swipeRefreshLayout;
  protected ListView listView;
  /**
   * Checked by the pull-to-refresh handler so a page load is not started while one is marked as
   * running.
   */
  protected boolean isLoadingMore;
  @Bind(R.id.linear_cover)
  LinearLayout linearCover;
  @Bind(R.id.linear_personal)
  LinearLayout linearPersonal;
  @Bind(R.id.linear_top)
  LinearLayout linearTop;
  @Bind(R.id.message_list)
  EaseChatMessageList messageList;
  protected EMMessage selectedMessage;
  @Bind(R.id.rel_chat)
  RelativeLayout relChat;
  @Bind(R.id.tv_book)
  TextView tvBook;
  @Bind(R.id.tv_company)
  TextView tvCompany;
  @Bind(R.id.tv_invite)
  TextView tvInvite;
  @Bind(R.id.tv_name)
  TextView tvName;
  @Bind(R.id.tv_vertify)
  TextView tvVertify;
  /**
   * Shared by every registered extend menu item; created in initChatView before registration.
   */
  protected ExtendMenuListener menuItemListener;
  @Bind(R.id.voice_recorder)
  EaseVoiceRecorderView voiceRecorderView;

  /**
   * Optional customization hooks; every call site checks for null, so the screen works without
   * one.
   */
  protected ChatCallback chatCallback;

  /**
   * Not used by the paging code, which creates its own Handler for each refresh.
   */
  protected Handler handler = new Handler();

  /**
   * Cleared once a page load from the database returns fewer than pageSize messages, after which
   * pulls only show a toast.
   */
  protected boolean hasMoreMessages = true;
  /**
   * Both the initial top-up in loadConversation and each pull-to-refresh page load up to 20
   * messages.
   */
  protected int pageSize = 20;

  /**
   * The three menu arrays are parallel: index i of each describes one extend menu item, so they
   * must keep the same length and order.
   */
  protected int[] menuTitles = { R.string.attach_take_pic, R.string.attach_picture, R.string.attach_location };
  protected int[] menuIcons = { R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
          R.drawable.ease_chat_location_selector };
  protected int[] menuIds = { MENU_TAKE_PIC, MENU_PICTURE, MENU_LOCATION };

  private final String TAG = "ChattingActivity";
  /**
   * Cached result of checkHasMessageFromMe; sendMessage2 sets it after the first send so the
   * prepare-chat request is made once per screen.
   */
  private boolean hasMessageFromMe = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An empty or missing "userId" closes the screen at once, before any layout is set.
    userId = getIntent().getExtras().getString("userId");
    if(TextUtils.isEmpty(userId)){
      ToastUtils.show("聊天对象用户 id 不能为空");
      finish();
      return;
    }
    // Only the length is checked. The rest of the class strips the first USER_ID_PREFIX.length()
    // characters, so "galvirex_42" yields "42", and a bare "galvirex_" is rejected here.
    if(userId.length() <= USER_ID_PREFIX.length()){
      ToastUtils.show("聊天对象用户 id 未获取到");
      finish();
      return;
    }
    // The layout must be in place before ButterKnife.bind so the @Bind fields resolve.
    setContentLayout(R.layout.activity_chating);

    ButterKnife.bind(this);
    MobclickAgent.onEvent(this, "380presentation_IM");
    // Both extras are read with defaults, so a launch without them gives false and
    // CHAT_TYPE_SINGLE.
    fromResume = getIntent().getBooleanExtra("fromResume",false);
    chatType = getIntent().getExtras().getInt("chatType", CHAT_TYPE_SINGLE);
    // Gson maps a null string, or the text "null" that launch writes for a null value, back to
    // null, which selects the network path below.
    preparedChatData = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CHAT_BODY),
        PrepareChatDataVO.class);
    if (preparedChatData == null) {
      // Asynchronous: initChatView and initChat run later from the success callback, not here.
      loadPrepareChatData(userId.substring(USER_ID_PREFIX.length()));
    } else {
      // Argument order is h_id, f_icon_url, f_nick, t_icon_url, t_nick, t_uid, so the f_ fields
      // get the demander and the t_ fields plus t_uid get the developer.
      saveChatPersons(userId, preparedChatData.getUser_demander().getIconUrl(),
          preparedChatData.getUser_demander().getNick(),
          preparedChatData.getUser_developer().getIconUrl(),
          preparedChatData.getUser_developer().getNick(), preparedChatData.getUser_developer().getUid() + "");
      // isChatPartnerOther reads the row just written, so this is true when the developer's uid is
      // not the current user's. Example: limited time with 0 remaining seconds shows linearCover;
      // 120 seconds hides it.
      if (isChatPartnerOther()) {
        if (preparedChatData != null && !preparedChatData.isUnlimited_chat_time()) {
          if (preparedChatData.getChat_remain_seconds() <= 0) {
            linearCover.setVisibility(View.VISIBLE);
          } else {
            linearCover.setVisibility(View.GONE);
          }
        } else {
          linearCover.setVisibility(View.GONE);
        }
      }
      // View setup must come before initChat, since loadConversation adds a header to the listView
      // obtained here.
      initChatView();
      initChat();
    }
    voiceRecorderView.setAttachedActivity(this);
    // In the network path no row may have been written yet at this point, and without a row the
    // book button is left invisible.
    if (isChatPartnerOther()) {
      tvBook.setVisibility(View.VISIBLE);
    } else {
      tvBook.setVisibility(View.INVISIBLE);
    }

    // Service accounts get no top profile bar.
    if (EaseUserUtils.isGalvirexServiceAccount(userId)) {
      linearTop.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the phrases cached in preferences at once, then replaces both the cache and the menu
   * with the server list when it arrives.
   */
  private void loadPhrases() {
    String json = PreferenceUtils.with(this, "chatting_prefs")
        .getString("phrases");
    if (!TextUtils.isEmpty(json)) {
      List<String> phrases =
          new Gson().fromJson(json, new TypeToken<List<String>>() {
          }.getType());
      // An empty or absent cache leaves the menu without phrases until the network reply.
      inputMenu.setPhrases(phrases);
    }
    ApiClient.getInstance().getPhrases(new RequestBuilder().build(),
          new ApiClient.ApiCallback<ApiResult<PhraseListResult>>() {
        @Override
        public void success(ApiResult<PhraseListResult> apiResult, Response response) {
          super.success(apiResult, response);
          // A reply that is not a success keeps the cached phrases in place.
          if (apiResult.isSuccess()) {
            List<String> result = new ArrayList<>();
            // Only each phrase's content is kept, in server order.
            for (PhraseListResult.Phrase phrase : apiResult.getData().phrases) {
              result.add(phrase.content);
            }
            PreferenceUtils.with(ChatingActivity.this, "chatting_prefs")
                .putString("phrases", new Gson().toJson(result));
            inputMenu.setPhrases(result);
          }
        }
      });
  }

  @Override
  protected void onBackClick(View view) {
    // Hides the soft keyboard before finishing so it does not stay up over the previous screen.
    KeyBoardUtils.hide(this);
    finish();
    super.onBackClick(view);
  }

  private void initChatView() {
    // Action 0 only fills the title, avatar, introduction and day price from the partner's
    // profile.
    checkHireStatus(userId.substring(USER_ID_PREFIX.length()), 0);

    // Sender nicks are shown for group and room chats, where more than one other person can speak.
    if (chatType != CHAT_TYPE_SINGLE) {
      messageList.setShowUserNick(true);
    }

    listView = messageList.getListView();

    menuItemListener = new ExtendMenuListener();
    registerExtendMenuItems();
    // Passing null leaves the choice of emoji groups to EaseChatInputMenu.
    inputMenu.init(null);

    inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

      @Override
      public void onSendMessage(String content) {
        sendTextMessage(content);
      }

      @Override
      public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // The recorder view handles the press gesture itself and reports back only on a finished
        // recording.
        return voiceRecorderView.onPressToSpeakBtnTouch(v, event,
                new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                  @Override
                  public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                    sendVoiceMessage(voiceFilePath, voiceTimeLength);
                  }
                });
      }

      @Override
      public void onBigExpressionClicked(EaseEmojicon emojicon) {
        // Large emoji are sent as expression messages with their identity code.
        sendEmojiMessage(emojicon.getName(), emojicon.getIdentityCode());
      }

    });

    swipeRefreshLayout = messageList.getSwipeRefreshLayout();
    swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_red_light);
    // Both system services are fetched after the input menu is set up; hideKeyboard uses the input
    // method manager.
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

    // The keyboard is kept closed when the screen first opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  /**
   * Configures the header shown above short conversations; the tips line is hidden for the
   * customer service account.
   */
  private void setupHeaderView(View view) {
    headerLayout = (LinearLayout) view.findViewById(R.id.linear_header);
    view.findViewById(R.id.tv_tips).setVisibility(
        isCustomerService(userId) ? View.GONE : View.VISIBLE);

    // This local view belongs to the inflated header, not to the bound tvVertify field of the
    // activity layout.
    TextView tvVertify = (TextView) view.findViewById(R.id.tv_vertify);
    if (isChatPartnerOther()) {
      // Safe to read here because initChat, and so this header, runs only after preparedChatData
      // is set.
      if (preparedChatData.isUnlimited_chat_time()) {
        tvVertify.setVisibility(View.GONE);
      } else {
        tvVertify.setVisibility(View.VISIBLE);
        String str = "您正在使用30分钟的体验时间，成功完成项目或者开通企业会员后可永久使用";
        // Characters 23 up to 29 (end exclusive) of the notice get the blue style and a click
        // handler.
        setCompanyVerifySpan(this, str, tvVertify, 23, 29, R.style.blue);
      }
    }
  }

  /**
   * Conversation loading must precede initMessageList, which initializes the list for the same
   * userId; chat rooms skip both.
   */
  protected void initChat() {
    if (chatType == CHAT_TYPE_SINGLE &&EaseUserUtils.getUserInfo(userId) != null && EaseUserUtils.getUserInfo(userId) != null) {
    }
    if (chatType != CHAT_TYPE_ROOM) {
      loadConversation();
      initMessageList();
    }
    setupRefresh();

    // When a "forward_msg_id" extra is present, that stored message is re-sent into this
    // conversation.
    String forward_msg_id = getIntent().getStringExtra("forward_msg_id");
    if (forward_msg_id != null) {
      forwardMessage(forward_msg_id);
    }
    setupTitleBar();
    // Phrases load last, once the input menu is fully initialized.
    loadPhrases();
  }

  /**
   * For customer service the right title button opens the service contact and the input menu is
   * hidden; for everyone else the button is a report action.
   */
  private void setupTitleBar() {
    if (isCustomerService(userId)) {
      setRightText(getString(R.string.online_customer_service));
      setRightMode(1);
      inputMenu.setVisibility(View.GONE);
    } else {
      setRightText("举报");
      setRightMode(1);
    }
  }

  private boolean isCustomerService(String userId) {
    return CUSTOMER_SERVICE_ID.equals(userId);
  }

  @OnClick({R.id.linear_personal, R.id.tv_book, R.id.tv_vertify, R.id.tv_invite})
  public void onViewClicked(View view) {
    // Each branch strips USER_ID_PREFIX to get the plain uid used by the homepage and hire APIs.
    switch (view.getId()) {
      case R.id.linear_personal:
        // When opened from a resume page, going back returns to that page instead of stacking a
        // new homepage.
        if (fromResume){
          this.finish();
          return;
        }
        MobclickAgent.onEvent(this, "312IM_to_presentation");
        HomepageAcitvity.start(this, userId.substring(USER_ID_PREFIX.length()), true);

        break;
      case R.id.tv_book:
        MobclickAgent.onEvent(this, "312IM_to_hirerevise");
        // Action 1 runs the hire eligibility checks and may open the invite screen.
        checkHireStatus(userId.substring(USER_ID_PREFIX.length()), 1);
        break;
      case R.id.tv_vertify:
        MobclickAgent.onEvent(this, "380_IM_timeout_company_verify");
        // The screen closes after opening company verification.
        Navigator.openCompanyVerify(this);
        finish();
        break;
      case R.id.tv_invite:
        checkHireStatus(userId.substring(USER_ID_PREFIX.length()), 1);
        break;
    }
  }

  @Override
  protected void onRightClick(View view) {
    if (isCustomerService(userId)) {
      CustomerServiceHelper.contactService(this);
    } else {
      AccusationActivity.start(this, chatUser);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    String username = intent.getStringExtra("userId");
    if (userId.equals(username)) {
      super.onNewIntent(intent);
    } else {
      finish();
      startActivity(intent);
    }

  }

  public String getChatUserId() {
    return userId;
  }

  /**
   * Registers the items in array order, each with the shared menuItemListener.
   */
  protected void registerExtendMenuItems() {
    for (int i = 0; i < menuTitles.length; i++) {
      inputMenu.registerExtendMenuItem(menuTitles[i], menuIcons[i], menuIds[i], menuItemListener);
    }
  }

  /**
   * The true argument creates the conversation if the SDK has none for this id yet.
   */
  protected void loadConversation() {
    // create conversation first if it does not exists
    conversation = EMClient.getInstance().chatManager().getConversation(userId,
            EaseCommonUtils.getConversationType(chatType), true);
    //set all messages as read
    conversation.markAllMessagesAsRead();
    // messages already loaded in memory
    List<EMMessage> msgs = conversation.getAllMessages();
    int msgCount = msgs != null ? msgs.size() : 0;
    // Tops the in-memory list up to pageSize. Example: 3 loaded and 50 stored fetches 17 older
    // messages before the first loaded one; with none loaded, msgId stays null.
    if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
      String msgId = null;
      if (msgs != null && msgs.size() > 0) {
        msgId = msgs.get(0).getMsgId();
      }
      conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
    }
    // Conversations with fewer than five messages in msgs get the intro header with tips and the
    // trial-time notice.
    if (msgs.size() < 5) {
      View vv = getLayoutInflater().inflate(R.layout.headview_chat, null);
      setupHeaderView(vv);
      listView.addHeaderView(vv);
    }
  }

  protected void initMessageList() {
    // The custom row provider is read from chatCallback once here, so a callback set later does
    // not change row rendering.
    messageList.init(userId, chatType,
            chatCallback != null ? chatCallback.getCustomChatRowProvider() : null);
    setMessageItemListener();
    messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        return false;
      }
    });
    messageListReady = true;
  }

  protected void setMessageItemListener(){
    messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

      @Override
      public void onUserAvatarClick(String username) {
        if (chatCallback != null) {
          chatCallback.onAvatarClick(username);
        }
      }

      @Override
      public void onUserAvatarLongClick(String username) {
        if (chatCallback != null) {
          chatCallback.onAvatarLongClick(username);
        }
      }

      @Override
      public void onResendClick(final EMMessage message) {
        // A resend happens only after the user confirms in the dialog.
        new EaseAlertDialog(ChatingActivity.this, R.string.resend, R.string.confirm_resend, null, new EaseAlertDialog.AlertDialogUser() {
          @Override
          public void onResult(boolean confirmed, Bundle bundle) {
            if (!confirmed) {
              return;
            }
            resendMessage(message);
          }
        }, true).show();
      }

      @Override
      public void onBubbleLongClick(EMMessage message) {
        // Remembered for later actions on the long-pressed message before the callback is
        // notified.
        selectedMessage = message;
        if (chatCallback != null) {
          chatCallback.onBubbleLongClick2(message);
        }
      }

      @Override
      public boolean onBubbleClick(EMMessage message) {
        // Returning false without a callback lets the list apply its default bubble handling.
        if (chatCallback == null) {
          return false;
        }
        return chatCallback.onBubbleClick2(message);
      }
    });
  }

  /**
   * Pull-to-refresh loads older pages from the local database 600 ms after the gesture.
   */
  protected void setupRefresh() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        new Handler().postDelayed(new Runnable(){
          @Override
          public void run() {
            // Loading proceeds only when the top row is visible, no load is marked running and
            // more messages are expected.
            if (listView.getFirstVisiblePosition() == 0 && !isLoadingMore && hasMoreMessages) {
              // get messages from database
              List<EMMessage> messages;
              try {
                if (chatType == CHAT_TYPE_SINGLE) {
                  // Pages before the first item in the list. Example: 12 results with pageSize 20
                  // scroll to index 11 and clear hasMoreMessages.
                  messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pageSize);
                } else {
                  messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pageSize);
                }
              } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
              }
              if (messages.size() > 0) {
                messageList.refreshSeekTo(messages.size() - 1);
                if (messages.size() != pageSize) {
                  hasMoreMessages = false;
                }
              } else {
                hasMoreMessages = false;
              }
              isLoadingMore = false;

            } else {
              // Shown whenever the conditions above are not met, including when not scrolled to
              // the top.
              ToastUtils.show(getString(R.string.no_more_messages));
            }
            swipeRefreshLayout.setRefreshing(false);
          }
        }, 600);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed picks are ignored.
    if (resultCode == RESULT_OK) {
      // This request code comes from openCamera; the photo is read from cameraImageFile, not from
      // data.
      if (requestCode == MENU_PICTURE) { // photo taken by camera
        if (cameraImageFile != null && cameraImageFile.exists()) {
          sendImageMessage(cameraImageFile.getAbsolutePath());
        }

      } else if (requestCode == MENU_LOCATION) { // picture picked from gallery
        // Gallery results carry the chosen image as a content or file Uri.
        if (data != null) {
          Uri fileUri = data.getData();
          if (fileUri != null) {
            sendImageFromUri(fileUri);
          }
        }

      } else if (requestCode == MENU_TAKE_PIC) { // location picked on map
        // Map results carry coordinates and an address; a missing or empty address shows a toast
        // instead of sending.
        double latitude = data.getDoubleExtra("latitude", 0);
        double longitude = data.getDoubleExtra("longitude", 0);
        String locationAddress = data.getStringExtra("address");
        if (locationAddress != null && !locationAddress.equals("")) {
          sendLocationMessage(latitude, longitude, locationAddress);
        } else {
          ToastUtils.show(getString(R.string.unable_to_get_loaction));
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws messages that arrived or changed while the screen was not in front.
    if (messageListReady) {
      messageList.refresh();
    }
    EaseUI.getInstance().pushActivity(this);
    // register the event listener when enter the foreground
    EMClient.getInstance().chatManager().addMessageListener(this);
    if (isChatPartnerOther()) {
      // The first poll runs 5 seconds after resuming; refreshRunnable then reschedules itself.
      refreshHandler.postDelayed(refreshRunnable, 5000);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stopping the poll here keeps it from running while the screen is in the background.
    refreshHandler.removeCallbacks(refreshRunnable);
  }

  @Override
  public void onStop() {
    super.onStop();
    refreshHandler.removeCallbacks(refreshRunnable);
    // unregister this event listener when this activity enters the
    // background
    EMClient.getInstance().chatManager().removeMessageListener(this);

    // Undoes the pushActivity and listener registration done in onResume.
    EaseUI.getInstance().popActivity(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // The activity closes only when the input menu's onBackPressed returns true; otherwise the
    // press stays with the menu.
    if (inputMenu.onBackPressed()) {
      finish();
    }
  }

  @Override
  public void onMessageReceived(List<EMMessage> messages) {

    // The conversation id is the recipient for group and room messages and the sender for
    // one-to-one messages.
    for (EMMessage message : messages) {
      String username = null;
      // 获取会话对象
      if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
        username = message.getTo();
      } else {
        username = message.getFrom();
      }
      // 如果是当前会话的消息，刷新聊天页面
      if (username.equals(userId) || message.getTo().equals(userId)) {
        if (messageListReady) {
          messageList.refreshSelectLast();
        }
        // 声音和震动提示有新消息
        EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
        // 更新消息为：已读
        if (conversation != null) {
          conversation.markMessageAsRead(message.getMsgId());
        }
        // Keys follow the sender's "<uid>_nick"/"<uid>_url" scheme, so for partner "galvirex_42"
        // the key is "42_nick". Missing attributes fall back to the prepared demander and
        // developer values.
        String f_nick = message.getStringAttribute(userId.substring(USER_ID_PREFIX.length()) + "_nick", preparedChatData == null ? null : preparedChatData.getUser_demander().getNick());
        String f_icon_url = message.getStringAttribute(userId.substring(USER_ID_PREFIX.length()) + "_url", preparedChatData == null ? null : preparedChatData.getUser_demander().getIconUrl());
        String t_nick = message.getStringAttribute(AccountHelper.getUser().getUid() + "_nick", preparedChatData == null ? null : preparedChatData.getUser_developer().getNick());
        String t_icon_url = message.getStringAttribute(AccountHelper.getUser().getUid() + "_url", preparedChatData == null ? null : preparedChatData.getUser_developer().getIconUrl());
        String h_id = userId;
        String h_uid = message.getStringAttribute("h_uid", AccountHelper.getUser().getUid());
        // Arguments are passed in a different order from the prepared-data save: the stored f_
        // fields receive the current user's values, the t_ fields the partner's, and t_uid the
        // "h_uid" attribute or the own uid.
        saveChatPersons(h_id,t_icon_url,t_nick,f_icon_url,f_nick,h_uid);
      }else{
        // The sender id's prefix is stripped the same way. Example: sender "<prefix>42" looks up
        // "42_nick" and "42_url".
        String f_nick = message.getStringAttribute(message.getFrom().substring(USER_ID_PREFIX.length()) + "_nick", preparedChatData == null ? null : preparedChatData.getUser_demander().getNick());
        String f_icon_url = message.getStringAttribute(message.getFrom().substring(USER_ID_PREFIX.length()) + "_url", preparedChatData == null ? null : preparedChatData.getUser_demander().getIconUrl());
        String t_nick = message.getStringAttribute(AccountHelper.getUser().getUid() + "_nick", preparedChatData == null ? null : preparedChatData.getUser_developer().getNick());
        String t_icon_url = message.getStringAttribute(AccountHelper.getUser().getUid() + "_url", preparedChatData == null ? null : preparedChatData.getUser_developer().getIconUrl());
        // Data for other conversations is stored under the sender's full id.
        String h_id = message.getFrom();
        String h_uid = message.getStringAttribute("h_uid", AccountHelper.getUser().getUid());
        saveChatPersons(h_id,t_icon_url,t_nick,f_icon_url,f_nick,h_uid);
        EaseUI.getInstance().getNotifier().onNewMsg(message,f_nick);
      }
    }
  }

  /**
   * Command messages are ignored on this screen.
   */
  @Override
  public void onCmdMessageReceived(List<EMMessage> messages) {
  }

  @Override
  public void onMessageRead(List<EMMessage> messages) {
    // Read receipts, delivery reports, recalls and changes all just redraw the list once it is
    // ready.
    if (messageListReady) {
      messageList.refresh();
    }
  }

  @Override
  public void onMessageDelivered(List<EMMessage> message) {
    if (messageListReady) {
      messageList.refresh();
    }
  }

  @Override
  public void onMessageRecalled(List<EMMessage> messages) {
    if (messageListReady) {
      messageList.refresh();
    }
  }

  @Override
  public void onMessageChanged(EMMessage message, Object change) {
    if (messageListReady) {
      messageList.refresh();
    }
  }

  /**
   * handle the click event for extend menu
   *
   */
  class ExtendMenuListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

    @Override
    public void onClick(int itemId, View view) {
      if (chatCallback != null) {
        if (chatCallback.onExtendMenuClick(itemId, view)) {
          return;
        }
      }
      switch (itemId) {
        case MENU_TAKE_PIC:
          openCamera();
          break;
        case MENU_PICTURE:
          openGallery();
          break;
        case MENU_LOCATION:
          // The map is started with MENU_TAKE_PIC, matching the branch in onActivityResult that
          // reads coordinates.
          startActivityForResult(new Intent(ChatingActivity.this, EaseBaiduMapActivity.class), MENU_TAKE_PIC);
          break;
        default:
          break;
      }
    }

  }

  /**
   * hooks for customizing the chat screen
   *
   */
  public interface ChatCallback {
    EaseCustomChatRowProvider getCustomChatRowProvider();

    void onChatCleared();

    void onAvatarClick(String username);

    void onAvatarLongClick(String username);

    void onMessageSent(EMMessage message);

    /**
     * handle extend menu click event
     *
     * @param itemId item
     * @param view   view
     * @return false to continue other actions
     */
    boolean onExtendMenuClick(int itemId, View view);

    /**
     * Returning true marks the bubble click as handled.
     */
    boolean onBubbleClick2(EMMessage message);

    void onBubbleLongClick2(EMMessage message);

  }

  protected void sendTextMessage(String content) {
    if (EaseAtMessageHelper.get().containsAtUsername(content)) {
      sendGroupMessage(content);
    } else {
      EMMessage message = EMMessage.createTxtSendMessage(content, userId);
      // Attribute keys embed each party's uid, e.g. developer uid 42 gives "42_nick" and "42_url",
      // so the receiver can find both sides' display data.
      message.setAttribute(preparedChatData.getUser_developer().getUid() + "_nick",
          preparedChatData.getUser_developer().getNick());
      message.setAttribute(preparedChatData.getUser_developer().getUid() + "_url",
          preparedChatData.getUser_developer().getIconUrl());
      message.setAttribute(preparedChatData.getUser_demander().getUid() + "_nick",
          preparedChatData.getUser_demander().getNick());
      message.setAttribute(preparedChatData.getUser_demander().getUid() + "_url",
          preparedChatData.getUser_demander().getIconUrl());
      HXDBManager mDBManager = new HXDBManager(this);
      mDBManager.open();
      // The stored row for this partner provides "h_uid"; it must exist, which onCreate or
      // loadPrepareChatData ensures by saving it first.
      List<HxPersons> hp = mDBManager.queryOneData(userId);
      mDBManager.close();
      message.setAttribute("h_uid", hp.get(0).getT_uid());
      sendMessage2(message);
    }
  }

  /**
   * Upserts the one HxPersons row for h_id: an existing row is updated in place, otherwise a new
   * one is inserted.
   */
  private void saveChatPersons(String h_id,String f_icon_url,String f_nick,String t_icon_url,String t_nick,String t_uid){
    HXDBManager mDBManager = new HXDBManager(this);
    mDBManager.open();
    HxPersons hp = new HxPersons();
    hp.f_icon_url = f_icon_url;
    hp.f_nick = f_nick;
    hp.t_icon_url = t_icon_url;
    hp.t_nick = t_nick;
    hp.t_uid = t_uid;
    hp.h_id = h_id;
    if (mDBManager.queryOneData(h_id) != null && mDBManager.queryOneData(h_id).size() > 0) {
      mDBManager.updateOneData(h_id, hp);
    } else {
      mDBManager.insert(hp);
    }
    mDBManager.close();
  }

  private void sendGroupMessage(String message) {

    // Only group chats send here; in other chat types the text is dropped after an error log.
    if (chatType != CHAT_TYPE_GROUP) {
      EMLog.e(TAG, "only support group chat message");
    } else {
      EMMessage groupMessage = EMMessage.createTxtSendMessage(message, userId);
      EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
      // The @all marker is honored only when the current user owns the group; otherwise just the
      // mentioned names go into "em_at_list" as a JSON array.
      if (EMClient.getInstance().getCurrentUser().equals(group.getOwner()) && EaseAtMessageHelper.get().containsAtAll(message)) {
        groupMessage.setAttribute("em_at_list", "ALL");
      } else {
        groupMessage.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(message)));
      }
      sendMessage2(groupMessage);
    }
  }

  protected void sendEmojiMessage(String emojiCode, String expressionId) {
    // Expression messages are sent without the nick and icon attributes.
    sendMessage2(EaseCommonUtils.createExpressionMessage(userId, emojiCode, expressionId));
  }

  /**
   * Voice, image and location messages carry the same four nick/icon attributes as text, but no
   * "h_uid".
   */
  protected void sendVoiceMessage(String filePath, int length) {
    EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, userId);
    message.setAttribute(preparedChatData.getUser_developer().getUid() + "_nick",
        preparedChatData.getUser_developer().getNick());
    message.setAttribute(preparedChatData.getUser_developer().getUid() + "_url",
        preparedChatData.getUser_developer().getIconUrl());
    message.setAttribute(preparedChatData.getUser_demander().getUid() + "_nick",
        preparedChatData.getUser_demander().getNick());
    message.setAttribute(preparedChatData.getUser_demander().getUid() + "_url",
        preparedChatData.getUser_demander().getIconUrl());
    sendMessage2(message);
  }

  protected void sendImageMessage(String imagePath) {
    EMMessage message = EMMessage.createImageSendMessage(imagePath, false, userId);
    message.setAttribute(preparedChatData.getUser_developer().getUid() + "_nick",
        preparedChatData.getUser_developer().getNick());
    message.setAttribute(preparedChatData.getUser_developer().getUid() + "_url",
        preparedChatData.getUser_developer().getIconUrl());
    message.setAttribute(preparedChatData.getUser_demander().getUid() + "_nick",
        preparedChatData.getUser_demander().getNick());
    message.setAttribute(preparedChatData.getUser_demander().getUid() + "_url",
        preparedChatData.getUser_demander().getIconUrl());
    sendMessage2(message);
  }

  protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
    EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, userId);
    message.setAttribute(preparedChatData.getUser_developer().getUid() + "_nick",
        preparedChatData.getUser_developer().getNick());
    message.setAttribute(preparedChatData.getUser_developer().getUid() + "_url",
        preparedChatData.getUser_developer().getIconUrl());
    message.setAttribute(preparedChatData.getUser_demander().getUid() + "_nick",
        preparedChatData.getUser_demander().getNick());
    message.setAttribute(preparedChatData.getUser_demander().getUid() + "_url",
        preparedChatData.getUser_demander().getIconUrl());
    sendMessage2(message);
  }

  /**
   * Video and file messages are sent with no extra attributes.
   */
  protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
    EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, userId);
    sendMessage2(message);
  }

  protected void sendFileMessage(String filePath) {
    EMMessage message = EMMessage.createFileSendMessage(filePath, userId);
    sendMessage2(message);
  }

  /**
   * Null messages are skipped. All send paths pass through here so the first-message check, chat
   * type and list refresh happen in one place.
   */
  protected void sendMessage2(EMMessage message) {
    if (message == null) {
      return;
    }
    // The first message the user sends in this screen, with none from them already in the list,
    // triggers a prepare-chat call to the server.
    if (!checkHasMessageFromMe()) {
      requestPrepareChat();
    }
    hasMessageFromMe = true;
    if (chatCallback != null) {
      chatCallback.onMessageSent(message);
    }

    // Single chats keep the default type set by the message factory methods.
    if (chatType == CHAT_TYPE_GROUP) {
      message.setChatType(EMMessage.ChatType.GroupChat);
    } else if (chatType == CHAT_TYPE_ROOM) {
      message.setChatType(EMMessage.ChatType.ChatRoom);
    }

    EMClient.getInstance().chatManager().sendMessage(message);

    if (messageListReady) {
      // Scrolls to the new message, which the SDK has already added to the conversation.
      messageList.refreshSelectLast();
    }
  }

  /**
   * Fire-and-forget: the base ApiCallback handles the reply and nothing here reads it.
   */
  private void requestPrepareChat() {
    PrepareChatDataRequest request = new PrepareChatDataRequest();
    request.developer_uid = userId.substring(USER_ID_PREFIX.length());
    ApiClient.getInstance().prepareChat(request.getMap(), new ApiClient.ApiCallback<>());
  }

  public void resendMessage(EMMessage message) {
    // Resetting the status to CREATE lets the SDK send the same message object again.
    message.setStatus(EMMessage.Status.CREATE);
    EMClient.getInstance().chatManager().sendMessage(message);
    messageList.refresh();
  }

  protected void sendImageFromUri(Uri uri) {
    String st = getResources().getString(R.string.cant_find_pictures);
    String[] filePathColumn = {MediaStore.Images.Media.DATA};
    // Content Uris are resolved to a file path through the DATA column; a null cursor means the
    // Uri is used as a plain file path.
    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
    if (cursor != null) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
      String picturePath = cursor.getString(columnIndex);
      cursor.close();
      // Both a null column value and the literal text "null" are treated as not found.
      if (picturePath == null || picturePath.equals("null")) {
        ToastUtils.show(st);
        return;
      }
      sendImageMessage(picturePath);
    } else {
      File file = new File(uri.getPath());
      if (!file.exists()) {
        ToastUtils.show(st);
        return;
      }
      sendImageMessage(file.getAbsolutePath());
    }

  }

  /**
   * The photo file is named after the current user plus the current time in milliseconds, inside
   * the SDK image folder.
   */
  protected void openCamera() {
    if (!EaseCommonUtils.isSdcardExist()) {
      ToastUtils.show(getString(R.string.sd_card_does_not_exist));
    } else {
      cameraImageFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
              + System.currentTimeMillis() + ".jpg");
      // Missing folders are created before the camera app writes to the file.
      cameraImageFile.getParentFile().mkdirs();
      PermissionUtils.runWithCameraPermission(this, new Runnable() {
        @Override
        public void run() {
          // The camera starts only once camera permission is granted, with MENU_PICTURE as its
          // request code.
          startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                  .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile)), MENU_PICTURE);
        }
      });
    }
  }

  protected void openGallery() {
    Intent intent;
    // Before KitKat a generic content pick is used; from KitKat on the external images collection
    // is picked directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
    } else {
      intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
    startActivityForResult(intent, MENU_LOCATION);
  }

  @Override
  public boolean shouldHideKeyboard(View v, MotionEvent event) {
    return false;
  }

  protected void hideKeyboard() {
    // Skips the call when the window is already in hidden-input mode or nothing has focus.
    if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null)
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  protected void forwardMessage(String forward_msg_id) {
    // Re-sends a stored message into this chat: text as text or expression, images from their
    // local file.
    EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
    EMMessage.Type type = forward_msg.getType();
    switch (type) {
      case TXT:
        if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
          sendEmojiMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage(), forward_msg.getStringAttribute("em_expression_id", null));
        } else {
          sendTextMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage());
        }
        break;
      case IMAGE:
        String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
        if (filePath != null) {
          File file = new File(filePath);
          // If the full image file is gone, the local thumbnail is sent instead; a null local path
          // sends nothing.
          if (!file.exists()) {
            // send thumb nail if original image does not exist
            filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
          }
          sendImageMessage(filePath);
        }
        break;
      // Other message types are not forwarded.
      default:
        break;
    }

    // A forwarded chat-room message makes the user leave that room afterwards.
    if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
      EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
    }

  }


  /**
   * Must be called before initMessageList for its row provider to be used.
   */
  public void setChatCallback(ChatCallback chatCallback) {
    this.chatCallback = chatCallback;
  }

  public void setCompanyVerifySpan(final Context context, String string, TextView tv, int start, int end, int colorId) {
    SpannableString msp = new SpannableString(string);
    // The style span and the click span cover the same range, so the styled text is what reacts to
    // taps.
    msp.setSpan(new TextAppearanceSpan(context, colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    msp.setSpan(new ClickableSpan() {
              @Override
              public void onClick(View widget) {
                MobclickAgent.onEvent(context, "380presentation_IM_company_verify");
                // Opens the membership page in a web view with the isCom flag.
                WebViewActivity.start(ChatingActivity.this, Constants.BASE_URL + "?isCom=true",
                ChatingActivity.this.getString(R.string.vip_center), false, true);
              }


            }

            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tv.setText(msp, TextView.BufferType.SPANNABLE);
    // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
    tv.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Loads the user. With action 0 the header is filled with the user's data,
   * otherwise it is checked whether the user can be hired:
   * if so HireInviteActivity is opened, else a toast is shown.
   */
  public void checkHireStatus(final String uid, final int action) {
    ToUserRequest request = new ToUserRequest();
    request.uid = uid;

    ApiClient.getInstance().getUserInfo(request.getMap(), new ApiClient.ApiCallback<ApiResult<User>>() {
      @Override
      public void success(ApiResult<User> userApiResult, Response response) {
        super.success(userApiResult, response);
        // Replies with any status other than 1 are ignored without feedback.
        if (userApiResult.getStatus() == 1) {
          chatUser = userApiResult.getData();
          // Header mode stops after filling the views, so none of the hire checks run.
          if (action == 0) {
            setTitleText(chatUser.getNickname());
            CoolGlideUtil.urlInto(ChatingActivity.this, chatUser.getIcon_url(), imgHead);
            tvName.setText(chatUser.getIntroduction());
            tvCompany.setText(chatUser.getWork_price() + "元/天");
            return;
          } else if (!chatUser.getRealname_re().equals("2")) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.show("暂未开放预约");
              }
            });
            return;
          } else if (uid.equals(AccountHelper.getUser().getUid())) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.show("不可预约自己");
              }
            });
            return;
          } else if (chatUser.getHire_status() == 0) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.show("不可预约自己");
              }
            });
            return;
          } else if (chatUser.getHire_status() == 1) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.show("已被预约");
              }
            });
            return;
          } else if (chatUser.getHire_status() == 2) {
            // Work option "3" also needs the current user's company verification status to be 2;
            // option "1" is refused; any other option opens the invite screen.
            if (chatUser.getWork_option().equals("3")) {
              if (AccountHelper.getUser().getCompany_verify_status() == 2) {
                Intent intent = new Intent(ChatingActivity.this, HireInviteActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                return;
              }
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  ToastUtils.show("暂未开放预约");
                }
              });
              return;
            } else if (chatUser.getWork_option().equals("1")) {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  ToastUtils.show("暂未开放预约");
                }
              });
              return;
            } else {
              Intent intent = new Intent(ChatingActivity.this, HireInviteActivity.class);
              intent.putExtra("uid", uid);
              startActivity(intent);
            }
          } else if (chatUser.getHire_status() == 3) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.show("暂未开放预约");
              }
            });
            return;
          }
        }
      }

      @Override
      public void failure(RetrofitError error) {
        super.failure(error);
      }
    });
  }

  /**
   * refreshRunnable re-posts itself every 5000 ms until onPause or onStop removes it.
   */
  Handler refreshHandler = new Handler();
  Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      refreshChatRemainTime();
      refreshHandler.postDelayed(this, 5000);
    }
  };

  private void refreshChatRemainTime() {
    // No polling request is made until the user has sent at least one message in this chat.
    if (!checkHasMessageFromMe()) {
      return;
    }
    UpdateChatTimeRequest mRequest = new UpdateChatTimeRequest();
    mRequest.developer_uid = userId.substring(USER_ID_PREFIX.length());

    ApiClient.getInstance().updateChatTime(mRequest.getMap(),
        new ApiClient.ApiCallback<ApiResult<UpdateChatTimeVO>>() {
          @Override
          public void success(ApiResult<UpdateChatTimeVO> updateChatTimeVOApiResult,
              Response response) {
            super.success(updateChatTimeVOApiResult, response);
            // With status 1, linearCover is shown once the remaining seconds reach 0 or below and
            // hidden otherwise.
            if (updateChatTimeVOApiResult.getStatus() == 1) {
              System.out.println("remaintime=" + updateChatTimeVOApiResult.getData().getChat_remain_seconds());
              if (updateChatTimeVOApiResult.getData().getChat_remain_seconds() <= 0) {
                linearCover.setVisibility(View.VISIBLE);
              } else {
                linearCover.setVisibility(View.GONE);
              }
            }
          }

          @Override
          public void failure(RetrofitError error) {
            super.failure(error);
          }
        });
  }

  private boolean checkHasMessageFromMe() {
    if (!hasMessageFromMe) {
      // Only the list returned by messageList.getMessages() is scanned.
      List<EMMessage> messages = messageList.getMessages();
      String myUid = AccountHelper.getUser().getUid();
      String myUserId = USER_ID_PREFIX + myUid;
      for (EMMessage message : messages) {
        // Own messages are recognised by the prefixed id, so uid 7 gives "galvirex_7". A true
        // result is cached, while false is recomputed on each call.
        if (TextUtils.equals(myUserId, message.getFrom())) {
          hasMessageFromMe = true;
          return hasMessageFromMe;
        }
      }
      return hasMessageFromMe;
    } else {
      return true;
    }
  }

  /**
   * Fetches chat metadata for the stripped partner uid, then runs the same setup as the intent
   * path.
   */
  private void loadPrepareChatData(String developer_uid) {
    PrepareChatDataRequest request = new PrepareChatDataRequest();
    request.developer_uid = developer_uid;
    ApiClient.getInstance()
        .getPrepareChatData(request.getMap(),
            new ApiClient.ApiCallback<ApiResult<PrepareChatDataVO>>() {
              @Override
              public void success(ApiResult<PrepareChatDataVO> preparedChatDataVOApiResult,
                  Response response) {
                super.success(preparedChatDataVOApiResult, response);
                // With any other status, or on failure, the chat view and conversation are not set
                // up from here.
                if (preparedChatDataVOApiResult.getStatus() == 1) {
                  preparedChatData = preparedChatDataVOApiResult.getData();
                  if (isChatPartnerOther()) {
                    if (preparedChatData != null && !preparedChatData.isUnlimited_chat_time()) {
                      if (preparedChatData.getChat_remain_seconds() <= 0) {
                        linearCover.setVisibility(View.VISIBLE);
                      } else {
                        linearCover.setVisibility(View.GONE);
                      }
                    } else {
                      linearCover.setVisibility(View.GONE);
                    }
                  }
                  // This reads the row as it was before this save. With no stored row the check is
                  // false, so the demander's uid becomes t_uid; an existing partner-other row
                  // keeps the developer's uid.
                  if(isChatPartnerOther()){
                    saveChatPersons(userId, preparedChatData.getUser_demander().getIconUrl(),
                            preparedChatData.getUser_demander().getNick(),
                            preparedChatData.getUser_developer().getIconUrl(),
                            preparedChatData.getUser_developer().getNick(), preparedChatData.getUser_developer().getUid() + "");
                  } else {
                    saveChatPersons(userId, preparedChatData.getUser_demander().getIconUrl(),
                            preparedChatData.getUser_demander().getNick(),
                            preparedChatData.getUser_developer().getIconUrl(),
                            preparedChatData.getUser_developer().getNick(), preparedChatData.getUser_demander().getUid() + "");
                  }
                  // Same order as in onCreate: views first, then conversation and message list.
                  initChatView();
                  initChat();
                }
              }

              @Override
              public void failure(RetrofitError error) {
                super.failure(error);
              }
            });
  }

  /**
   * True only when a row for userId exists and its t_uid differs from the current user's uid.
   * Example: stored "42" and own "7" give true; no row gives false.
   */
  private boolean isChatPartnerOther() {
    HXDBManager hxDBManager = new HXDBManager(this);
    hxDBManager.open();
    List<HxPersons> hp = hxDBManager.queryOneData(userId);
    hxDBManager.close();
    return hp != null && hp.size() > 0 && !("" + hp.get(0).getT_uid()).equals(AccountHelper.getUser().getUid());
  }

  // 启动这个activity的封装
  public static void launch(@NonNull Context context, @NonNull String userId,
      @Nullable PrepareChatDataVO preparedChatData, boolean fromResume) {
    // An empty id shows a toast and starts nothing.
    if (TextUtils.isEmpty(userId)) {
      ToastUtils.show("聊天对象用户 id 不能为空");
      return;
    }
    Intent intent = new Intent(context, ChatingActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra(EXTRA_FROM_RESUME , fromResume);
    // A null preparedChatData becomes the JSON text "null", which onCreate decodes back to null
    // and then fetches from the server.
    intent.putExtra(EXTRA_CHAT_BODY, new Gson().toJson(preparedChatData));
    ActivityUtils.start(context, intent);
  }
}
