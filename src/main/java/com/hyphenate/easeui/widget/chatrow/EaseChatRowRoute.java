/*
 * Renders a route chat message. It picks the received or sent layout by message direction, finds
 * one image and three text views, and fills them from the message's string attributes, with an
 * icon chosen by goods type. onSetUpView uses the views found in onFindViewById, so that method
 * must run first.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

public class EaseChatRowRoute extends EaseChatRowText {



    protected ImageView vcardFileView;
    protected TextView mStart;
    protected TextView mEnd;
    protected TextView mVia;


    public EaseChatRowRoute(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);

    }



    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_push : R.layout.ease_row_send_push, this);
    }

    @Override
    protected void onFindViewById() {
        vcardFileView = (ImageView) findViewById(R.id.route_image);
        mStart = (TextView)findViewById(R.id.tv_start);
        mEnd = (TextView)findViewById(R.id.tv_end);
        mVia = (TextView)findViewById(R.id.tv_distance);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSetUpView() {
        mStart.setText(message.getStringAttribute("start_address",""));
        mEnd.setText(message.getStringAttribute("stops_date",""));
        // Missing attributes fall back to empty text for start address and stop date and to "0"
        // for total mileage.
        mVia.setText(message.getStringAttribute("total_mileage","0"));
        String goodsType = message.getStringAttribute("goods_type","0");
        // Only "0", "1" and "2" set an icon; any other value leaves the image view as it was
        // inflated or last set.
        switch (goodsType){
            case "0":
                vcardFileView.setImageResource(R.drawable.em_row_box);
                break;
            case "1":
                vcardFileView.setImageResource(R.drawable.em_row_package);
                break;
            case "2":
                vcardFileView.setImageResource(R.drawable.em_row_max);
                break;
        }
        handleTextMessage();
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {
        // An update redraws the whole list through the adapter rather than this row alone.
        adapter.notifyDataSetChanged();
    }

}
