/* Stand-in for the EaseUI kit's EaseChatRowText: a chat row showing a text message, aligned to the
 * end for sent messages and to the start for received ones. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        contentView = new TextView(getContext());
        addView(contentView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        handleTextMessage();
    }

    /**
     * Places the row on the sender's side.
     */
    protected void handleTextMessage() {
        // Only aligns the row here; EaseUI's handleTextMessage instead updates the send-status
        // views or sends a read ack.
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
