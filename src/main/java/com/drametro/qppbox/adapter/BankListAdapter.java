/*
 * Feeds a ListView one row per BankListBean, holding the caller's list itself rather than a copy.
 * Rows are inflated once and recycled through a ViewHolder stored in each row's tag. The activity
 * supplies the inflater and binds Glide's image loads to its lifecycle.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.BankListBean;

import java.util.List;

/**
 * One row per bank: its logo and name.
 */
public class BankListAdapter extends BaseAdapter {
    private List<BankListBean> listData;
    private Activity activity;

    public BankListAdapter(List<BankListBean> listData, Activity activity) {
        this.listData = listData;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly, so they rely
        // on the ListView asking only for positions below this count.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BankListBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankListBean item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.qpp_bank_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide cancels any load still pending on a recycled ImageView, so a reused row does not
        // end up with the previous bank's logo. The placeholder shows until the new logo arrives.
        Glide.with(activity).load(item.getBank_fileurl()).placeholder(R.drawable.default_img).into(holder.mBankImg);
        holder.mBankName.setText(item.getBank_name());
        return convertView;
    }

    static class ViewHolder {
        ImageView mBankImg;
        TextView mBankName;

        ViewHolder(View view) {
            mBankImg = (ImageView) view.findViewById(R.id.mBankImg);
            mBankName = (TextView) view.findViewById(R.id.mBankName);
        }
    }
}
