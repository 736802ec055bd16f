/* Stand-in for the Hyphenate IM SDK's EMChatManager: keeps every user's conversations in memory.
 * A message sent to a user lands in the sender's conversation with that user and, as a received
 * copy, in the receiver's conversation with the sender; a group message lands in the group
 * conversation of every member. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    /** owner user name -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    /** The logged-in user's conversations, once loaded. */
    private Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized void loadAllConversations() {
        String user = client.getCurrentUser();
        conversations = user == null ? new HashMap<String, EMConversation>() : conversationsOf(user);
    }

    synchronized void unloadConversations() {
        conversations = new HashMap<>();
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Delivers the message at once. Nothing is sent while no user is logged in.
     */
    public synchronized void sendMessage(EMMessage message) {
        String from = client.getCurrentUser();
        if (from == null) {
            return;
        }
        message.from = from;
        message.direct = EMMessage.Direct.SEND;
        message.msgTime = System.currentTimeMillis();
        if (message.chatType == EMMessage.ChatType.GroupChat) {
            List<String> members = new ArrayList<>();
            EMGroup group = client.groupManager().findGroup(message.to);
            if (group != null) {
                members.addAll(group.members);
            }
            if (!members.contains(from)) {
                members.add(from);
            }
            for (String member : members) {
                conversationOf(member, message.to, EMConversation.EMConversationType.GroupChat)
                        .appendMessage(member.equals(from) ? message : message.copyReceived());
            }
        } else {
            conversationOf(from, message.to, EMConversation.EMConversationType.Chat).appendMessage(message);
            if (!message.to.equals(from)) {
                conversationOf(message.to, from, EMConversation.EMConversationType.Chat)
                        .appendMessage(message.copyReceived());
            }
        }
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> map = store.get(owner);
        if (map == null) {
            map = new HashMap<>();
            store.put(owner, map);
        }
        return map;
    }

    private EMConversation conversationOf(String owner, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(owner);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }
}
