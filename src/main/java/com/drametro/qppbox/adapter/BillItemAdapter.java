/*
 * Feeds a ListView one row per BillDetailBean, showing its content, creat_time and money strings
 * exactly as stored. Each row is inflated once and keeps its ViewHolder in the view tag, so the
 * three TextViews are looked up only at inflation.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.BillDetailBean;

import java.util.List;

/**
 * One row per money record: what it was for, when, and the amount.
 */
public class BillItemAdapter extends BaseAdapter {
    private List<BillDetailBean> listData;
    private Activity activity;

    public BillItemAdapter(List<BillDetailBean> listData, Activity activity) {
        this.listData = listData;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. getItem has no null check of its own and depends on this
        // count being zero.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BillDetailBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillDetailBean item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.qpp_bill_item, parent, false);
            holder = new ViewHolder(convertView);
            // Without this tag, the recycled branch below would read back null and fail on the
            // first setText.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mBillContent.setText(item.getContent());
        holder.mBillTime.setText(item.getCreat_time());
        // money is a String, so setText shows it as text with its sign; an int passed here would
        // be taken as a resource id instead.
        holder.mBillMoney.setText(item.getMoney());
        return convertView;
    }

    static class ViewHolder {
        TextView mBillContent;
        TextView mBillTime;
        TextView mBillMoney;

        ViewHolder(View view) {
            mBillContent = (TextView) view.findViewById(R.id.mBillContent);
            mBillTime = (TextView) view.findViewById(R.id.mBillTime);
            mBillMoney = (TextView) view.findViewById(R.id.mBillMoney);
        }
    }
}
