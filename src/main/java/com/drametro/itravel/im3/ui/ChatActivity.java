/*
 * Shows and sends messages for one single or group conversation. onCreate reads the chat type and
 * peer id, sets the title and opens the conversation, creating it if it is absent. It then
 * registers a listener that reloads the list when a message for this conversation arrives. Text
 * from the input box and cards picked in EmBPMListActivity both go through send, which marks group
 * messages and then reloads. refresh always rebuilds messages from the whole conversation, and the
 * adapter picks a card row or a text row for each message.
 */
package com.drametro.itravel.im3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.LogUtil;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowRoute;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.exceptions.HyphenateException;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.PackageItemBean;
import com.drametro.qppbox.bean.SearchBoxResultBean;
import com.drametro.qppbox.bean.TabMaxBean;
import com.drametro.qppbox.ui.GroupDetailActivity;
import com.drametro.qppbox.uui.EmBPMListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页。extra "chatType"：1 单聊（默认），2 群聊；"userId"：对方的环信用户名或群的环信 id。
 * 列表显示会话里的消息：文字消息用 EaseChatRowText，空箱/包裹/代购卡片（带 goods_type 属性）用 EaseChatRowRoute。
 * 底部输入框发文字；空箱、包裹、代购按钮在 EmBPMListActivity 里选一条自己发布的，作为卡片发出。群聊点标题打开群详情。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values of the chatType extra; any value other than 2 is handled as single chat.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    private int chatType;
    private String toChatUsername;
    private EMConversation conversation;

    private ListView messageList;
    private EditText messageEdit;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * 页面开着时收到本会话的消息，立即在主线程刷新列表。
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            // One matching message is enough: refresh reloads the whole conversation, so the loop
            // returns after scheduling it once. The call goes through runOnUiThread because
            // refresh touches the ListView.
            for (EMMessage message : received) {
                if (conversation.conversationId().equals(message.conversationId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> received) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        toChatUsername = getIntent().getStringExtra("userId");

        final TextView title = (TextView) findViewById(R.id.im_chat_title);
        messageList = (ListView) findViewById(R.id.im_chat_list);
        messageEdit = (EditText) findViewById(R.id.im_chat_edit);

        if (chatType == CHATTYPE_GROUP) {
            // joinGroup runs on a new thread. Whether it succeeds or fails, the title is then read
            // again on the UI thread, because groupNameOf falls back to the raw id while the group
            // is not found locally.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().joinGroup(toChatUsername);
                    } catch (HyphenateException e) {
                        LogUtil.e("加入群聊失败：" + e.getMessage());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            title.setText(groupNameOf(toChatUsername));
                        }
                    });
                }
            }).start();
            // Set at once from whatever group is already known, so the title is not empty while
            // joining; the thread above may overwrite it.
            title.setText(groupNameOf(toChatUsername));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ChatActivity.this, GroupDetailActivity.class)
                            .putExtra("hx_group_id", toChatUsername));
                }
            });
            // Passing true makes the SDK create the conversation when none exists, so conversation
            // is set before the listener is registered.
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, EMConversation.EMConversationType.GroupChat, true);
        } else {
            title.setText(nameOf(toChatUsername));
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        }

        messageList.setAdapter(adapter);
        for (int id : new int[]{R.id.im_chat_send, R.id.im_chat_box, R.id.im_chat_package, R.id.im_chat_max}) {
            findViewById(id).setOnClickListener(this);
        }
        // The list is filled before the listener is registered; the listener reads conversation,
        // which is assigned by this point.
        refresh();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_chat_send:
                // Empty input sends nothing and leaves the box unchanged. Text made only of spaces
                // is not empty, so it is sent and the box is cleared.
                String content = messageEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    send(EMMessage.createTxtSendMessage(content, toChatUsername));
                    messageEdit.setText("");
                }
                break;
            case R.id.im_chat_box:
                // The values 0, 1 and 2 line up with the goods_type values that sendCard writes
                // for box, package and max results.
                EmBPMListActivity.start(this, 0);
                break;
            case R.id.im_chat_package:
                EmBPMListActivity.start(this, 1);
                break;
            case R.id.im_chat_max:
                EmBPMListActivity.start(this, 2);
                break;
        }
    }

    /**
     * EmBPMListActivity 选中的一条：101 空箱 "box"，102 包裹 "package"，103 代购 "max"。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so a cancel or any other code sends nothing.
        switch (resultCode) {
            case 101:
                SearchBoxResultBean box = data.getParcelableExtra("box");
                sendCard("0", "[空箱]", box.getLeave_adress(), box.getLeave_time(), box.getDistance());
                break;
            case 102:
                PackageItemBean parcel = data.getParcelableExtra("package");
                sendCard("1", "[包裹]", parcel.getLeave_adress(), parcel.getExpiry_date(), parcel.getDistance());
                break;
            case 103:
                TabMaxBean max = data.getParcelableExtra("max");
                // Purchase cards carry no distance, so total_mileage is set to null. The good's
                // name is appended after the "[代购]" prefix.
                sendCard("2", "[代购]" + max.getGood_name(), max.getLeave_adress(), max.getExpiry_date(), null);
                break;
        }
    }

    /**
     * 卡片消息：文字是卡片的说明，属性是 EaseChatRowRoute 显示的货物类型（"0" 空箱 "1" 包裹 "2" 代购）、出发地、日期和里程。
     */
    private void sendCard(String goodsType, String text, String startAddress, String date, String mileage) {
        // A card is an ordinary text message plus string attributes; the presence of goods_type is
        // what makes MessageAdapter render it as a route row.
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setAttribute("goods_type", goodsType);
        message.setAttribute("start_address", startAddress);
        message.setAttribute("stops_date", date);
        message.setAttribute("total_mileage", mileage);
        send(message);
    }

    private void send(EMMessage message) {
        // Messages default to single chat, so group messages must be marked before sending; send
        // is the only sending path, so text and cards both pass here.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads the list from the conversation after handing the message to the SDK.
        refresh();
    }

    private void refresh() {
        // Replaces the whole list instead of appending, so repeated calls never duplicate rows; it
        // then scrolls to the last message.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        messageList.setSelection(messages.size() - 1);
    }

    /**
     * 取到过资料的用昵称，否则用环信用户名。
     */
    private static String groupNameOf(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        return group != null ? group.getGroupName() : groupId;
    }

    /**
     * Falls back to the raw chat id when no nick is cached for it or the cached nick is empty.
     */
    private String nameOf(String imId) {
        String nick = EMHelper.getInstance().getUserProfileManager().getContactNick(imId);
        return TextUtils.isEmpty(nick) ? imId : nick;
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
            EMMessage message = messages.get(position);
            // Rows are built fresh on every call without reusing convertView. A message with any
            // goods_type attribute, such as a package card with "1", gets the route row; every
            // other message gets the text row.
            if (message.getStringAttribute("goods_type", null) != null) {
                return new EaseChatRowRoute(ChatActivity.this, message, position, this);
            }
            return new EaseChatRowText(ChatActivity.this, message, position, this);
        }
    }
}
