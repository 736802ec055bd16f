package com.drametro.itravel.im3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.LogUtil;
import com.hyphenate.exceptions.HyphenateException;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.qppbox.R;
import com.drametro.qppbox.ui.GroupDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页。extra "chatType"：1 单聊（默认），2 群聊；"userId"：对方的环信用户名或群的环信 id。
 * 列表显示会话里的消息（发送者：内容），底部输入框发送文字消息。群聊点标题打开群详情。
 */
public class ChatActivity extends BaseActivity {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    private int chatType;
    private String toChatUsername;
    private EMConversation conversation;

    private ListView messageList;
    private EditText messageEdit;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        toChatUsername = getIntent().getStringExtra("userId");

        TextView title = (TextView) findViewById(R.id.im_chat_title);
        messageList = (ListView) findViewById(R.id.im_chat_list);
        messageEdit = (EditText) findViewById(R.id.im_chat_edit);

        if (chatType == CHATTYPE_GROUP) {
            try {
                EMClient.getInstance().groupManager().joinGroup(toChatUsername);
            } catch (HyphenateException e) {
                LogUtil.e("加入群聊失败：" + e.getMessage());
            }
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            title.setText(group != null ? group.getGroupName() : toChatUsername);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ChatActivity.this, GroupDetailActivity.class)
                            .putExtra("hx_group_id", toChatUsername));
                }
            });
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, EMConversation.EMConversationType.GroupChat, true);
        } else {
            title.setText(nameOf(toChatUsername));
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        messageList.setAdapter(adapter);
        findViewById(R.id.im_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(messageEdit.getText().toString());
            }
        });
        refresh();
    }

    private void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageEdit.setText("");
        refresh();
    }

    private void refresh() {
        rows.clear();
        String myNick = EMHelper.getInstance().getUserProfileManager().getCurrentUserNick();
        for (EMMessage message : conversation.getAllMessages()) {
            String sender = message.direct() == EMMessage.Direct.SEND
                    ? (TextUtils.isEmpty(myNick) ? "我" : myNick)
                    : nameOf(message.getFrom());
            rows.add(sender + "：" + message.getBody().getMessage());
        }
        adapter.notifyDataSetChanged();
        messageList.setSelection(rows.size() - 1);
    }

    /**
     * 取到过资料的用昵称，否则用环信用户名。
     */
    private String nameOf(String imId) {
        String nick = EMHelper.getInstance().getUserProfileManager().getContactNick(imId);
        return TextUtils.isEmpty(nick) ? imId : nick;
    }
}
