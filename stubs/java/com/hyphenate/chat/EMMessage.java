/* Stand-in for the Hyphenate IM SDK's EMMessage: a text message of the in-process IM, with its
 * sender, receiver (user or group id), direction and string attributes. */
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

    String from;
    String to;
    ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    long msgTime;
    private final EMTextMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(EMTextMessageBody body) {
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(new EMTextMessageBody(content));
        message.to = username;
        return message;
    }

    /**
     * The receiver's copy of a sent message.
     */
    EMMessage copyReceived() {
        EMMessage copy = new EMMessage(body);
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

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }
}
