/* Stand-in for the Hyphenate IM SDK's EMMessageBody: the content of an in-process IM message (text or command). */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
