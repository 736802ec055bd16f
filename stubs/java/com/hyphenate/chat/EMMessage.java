/* Stand-in for the Hyphenate IM SDK's EMMessage: a text or command message of the in-process IM, with
 * its sender, receiver (user or group id), direction and string attributes. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Type {
        TXT, CMD
    }

    String from;
    String to;
    ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    long msgTime;
    private final Type type;
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = username;
        return message;
    }

    /**
     * A message to fill with addBody and setTo.
     */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * The receiver's copy of a sent message.
     */
    EMMessage copyReceived() {
        EMMessage copy = new EMMessage(type);
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.msgTime = msgTime;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    /**
     * The conversation the message belongs to: the group, or the other user of a single chat.
     */
    public String conversationId() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * Only string attributes exist in this stub; the Hyphenate EMMessage also has setAttribute
     * overloads for int, boolean, long and JSON values.
     */
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }
}
