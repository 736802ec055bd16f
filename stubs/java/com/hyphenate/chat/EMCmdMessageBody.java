/* Stand-in for the Hyphenate IM SDK's EMCmdMessageBody: the action of an in-process IM command message
 * (a message the receiving app handles itself instead of showing it in a conversation). */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
