/* Stand-in for the Hyphenate IM SDK's EMChatManager: keeps every user's conversations in memory.
 * A message sent to a user lands in the sender's conversation with that user and, as a received
 * copy, in the receiver's conversation with the sender; a group message lands in the group
 * conversation of every member. A message from someone not on this device (sendFromServer) that
 * reaches the user logged in here is also handed to the message listeners; command messages go
 * only to the listeners, never into a conversation. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    /** owner user name -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    /** The logged-in user's conversations, once loaded. */
    private Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The in-memory map kept for the current user is taken, rather than reading the SDK's local
     * database.
     */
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

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers the message at once. Nothing is sent while no user is logged in.
     */
    public synchronized void sendMessage(EMMessage message) {
        String from = client.getCurrentUser();
        if (from == null) {
            return;
        }
        // Unlike the SDK, which sends in the background and reports through the message's status
        // callback, the message is stored for the sender and every receiver before this returns.
        deliver(from, message);
    }

    /**
     * The IM server's own sending (its REST API, as an app's backend uses it, or another user's phone):
     * a message from `from` to its receiver. When that receiver, or a member of that group, is the user
     * logged in on this device, the message listeners get the received copy on the calling thread.
     */
    public void sendFromServer(String from, EMMessage message) {
        EMMessage received;
        List<EMMessageListener> told;
        synchronized (this) {
            received = deliver(from, message);
            told = new ArrayList<>(listeners);
        }
        if (received == null) {
            return;
        }
        for (EMMessageListener listener : told) {
            if (received.getType() == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(Collections.singletonList(received));
            } else {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    /**
     * Sends as `from`; returns the copy received by the user logged in here, or null if none.
     */
    private EMMessage deliver(String from, EMMessage message) {
        message.from = from;
        message.direct = EMMessage.Direct.SEND;
        message.msgTime = System.currentTimeMillis();
        String me = client.getCurrentUser();
        EMMessage mine = null;
        List<String> receivers = new ArrayList<>();
        if (message.chatType == EMMessage.ChatType.GroupChat) {
            EMGroup group = client.groupManager().findGroup(message.to);
            if (group != null) {
                receivers.addAll(group.members);
            }
            receivers.remove(from);
        } else if (!message.to.equals(from)) {
            receivers.add(message.to);
        }
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        if (!cmd) {
            conversationOf(from, message.conversationId(), type(message)).appendMessage(message);
        }
        for (String receiver : receivers) {
            EMMessage copy = message.copyReceived();
            if (!cmd) {
                conversationOf(receiver, copy.conversationId(), type(message)).appendMessage(copy);
            }
            if (receiver.equals(me)) {
                mine = copy;
            }
        }
        return mine;
    }

    private static EMConversation.EMConversationType type(EMMessage message) {
        return message.chatType == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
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
