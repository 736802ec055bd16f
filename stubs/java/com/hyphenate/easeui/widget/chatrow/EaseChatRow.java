/* Stand-in for the EaseUI kit's EaseChatRow: the base view of one chat message row. The
 * constructor inflates the row, finds its views and fills them from the message. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected BaseAdapter adapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        // The position argument is dropped in this stub, whereas EaseUI's EaseChatRow keeps it in
        // a position field.
        this.message = message;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflateView();
        onFindViewById();
        onSetUpView();
    }

    /** Inflates the row's layout into this view. */
    protected abstract void onInflateView();

    /** Looks up the row's child views. */
    protected abstract void onFindViewById();

    /** Fills the views from the message. */
    protected abstract void onSetUpView();

    /** Redraws the row after its message changed. */
    protected abstract void onUpdateView();

    /** Handles a tap on the message bubble (left to the list that hosts the row). */
    protected abstract void onBubbleClick();
}
