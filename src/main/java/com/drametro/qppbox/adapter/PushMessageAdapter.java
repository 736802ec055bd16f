/*
 * Shows a list of push messages, one row per JPushMessage, using a recycled ButterKnife
 * ViewHolder. Each row shows a relative creation time and the message text. An unread marker
 * appears while the message is not checked. An icon and title are chosen by the message's goods
 * type.
 */
package com.drametro.qppbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.JPushMessage;

import java.text.ParseException;
import java.util.List;

public class PushMessageAdapter extends BaseAdapter {
    private List<JPushMessage> listData;
    private Context mContext;

    public PushMessageAdapter(List<JPushMessage> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never called.
        return listData==null?0:listData.size();
    }

    @Override
    public JPushMessage getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JPushMessage item = getItem(position);
        ViewHolder holder;
        // A fresh row is inflated with a null parent, and its holder is kept in the tag for reuse
        // when the row is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jpush_message_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // creat_time is parsed with yyyy-MM-dd HH:mm:ss and turned into display text. On
            // ParseException the time text is left unchanged.
            long time = TimeMangerUtil.stringToLong(item.getCreat_time(), "yyyy-MM-dd HH:mm:ss");
            String mDate = TimeMangerUtil.convertTimeToFormat(time);
            holder.mCreateTime.setText(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A checked message hides the marker and an unchecked one shows it. Both branches set the
        // visibility, so recycled rows stay correct.
        if(item.getIs_check()){
            holder.mMessageTips.setVisibility(View.GONE);
        }else{
            holder.mMessageTips.setVisibility(View.VISIBLE);
        }

        holder.mDesc.setText(item.getDis());

        // Only "box", "package" and "max" set an icon and title. Any other type leaves the icon
        // and title that the row already had.
        switch (item.getGoods_type()){
            case "box":{
                holder.mGoodsImg.setImageResource(R.drawable.publish_empty_box);
                holder.mTitle.setText("空箱");
                break;
            }
            case "package":{
                holder.mGoodsImg.setImageResource(R.drawable.publish_package);
                holder.mTitle.setText("包裹");
                break;
            }
            case "max":{
                holder.mGoodsImg.setImageResource(R.drawable.publish_max);
                holder.mTitle.setText("代购");
                break;
            }
        }

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row by id.
     */
    static class ViewHolder {
        @BindView(R.id.mGoodsImg)
        ImageView mGoodsImg;
        @BindView(R.id.mTitle)
        TextView mTitle;
        @BindView(R.id.mCreateTime)
        TextView mCreateTime;
        @BindView(R.id.mDesc)
        TextView mDesc;
        @BindView(R.id.mMessageTips)
        TextView mMessageTips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
