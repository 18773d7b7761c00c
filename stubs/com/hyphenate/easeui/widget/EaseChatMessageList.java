// Stand-in for EaseUI's EaseChatMessageList (the Hyphenate UI kit, not served): the messages of one
// conversation as a plain list under a pull-to-refresh layout, one line of text per message (own
// messages on the right). A tap on a message is a bubble click, a long press a bubble long click.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends RelativeLayout {

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<>();
    private boolean showUserNick;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (itemClickListener != null && item instanceof EMMessage) {
                    itemClickListener.onBubbleClick((EMMessage) item);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (itemClickListener != null && item instanceof EMMessage) {
                    itemClickListener.onBubbleLongClick((EMMessage) item);
                    return true;
                }
                return false;
            }
        });
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    public List<EMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public void refresh() {
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        listView.setSelection(listView.getCount() - 1);
    }

    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position + listView.getHeaderViewsCount());
    }

    private String describe(EMMessage message) {
        String text;
        if (message.getBody() instanceof EMTextMessageBody) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getBody() instanceof EMImageMessageBody) {
            text = "[图片]";
        } else if (message.getType() == EMMessage.Type.VOICE) {
            text = "[语音]";
        } else if (message.getType() == EMMessage.Type.LOCATION) {
            text = "[位置] " + message.getBody();
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            text = "[视频]";
        } else {
            text = "[文件]";
        }
        return showUserNick ? message.getFrom() + ": " + text : text;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            EMMessage message = getItem(position);
            boolean mine = EMClient.getInstance().getCurrentUser().equals(message.getFrom());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setText(describe(message));
            return row;
        }
    }
}
