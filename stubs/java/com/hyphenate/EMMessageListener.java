/* Stand-in for the Hyphenate IM SDK's EMMessageListener: told of the in-process IM's messages that reach
 * the user logged in on this device (see EMChatManager.sendFromServer). */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Only two of the SDK's callbacks are declared.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);
}
