/*
 * Lists payment ways in a ListView and picks each row's icon and two text lines from the item's
 * type code. Rows are inflated once and then reused through the ViewHolder kept in the view tag.
 * The codes "card", "ali" and "weichat" each get their own branch. A card loads its bank image
 * from a URL, while the other two use fixed drawables and fixed labels.
 */
package com.drametro.qppbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.BalanceWayBean;

import java.util.List;

public class BalanceWayAdapter extends BaseAdapter {
    private List<BalanceWayBean> listData;
    private Context mContext;

    public BalanceWayAdapter(List<BalanceWayBean> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BalanceWayBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceWayBean item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.balance_way_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // TextUtils.equals accepts a null type, which matches no branch; such a row keeps whatever
        // its recycled view last displayed.
        if (TextUtils.equals("card", item.getType())) {
            // The placeholder drawable shows until the image at the bank file URL has loaded.
            Glide.with(mContext).load(item.getBank_fileurl()).placeholder(R.drawable.default_img).into(holder.mWayImg);
            holder.mBankName.setText(item.getBank_name());
            // Keeps the last four characters of the card number; for example, 6222020012345678
            // gives 5678. The number needs at least four characters for these substring bounds to
            // hold.
            String num = item.getIc_number().substring(item.getIc_number().length() - 4, item.getIc_number()
                    .length());
            holder.mBankNum.setText("尾号" + num + "储蓄卡");
        } else if (TextUtils.equals("ali", item.getType())) {
            holder.mWayImg.setImageResource(R.drawable.zhifubao_pay);
            holder.mBankName.setText("支付宝");
            // The leading empty string only starts the concatenation; the line reads name, a
            // space, then the account number.
            holder.mBankNum.setText("" + item.getIc_name() + " " + item.getIc_number());
        } else if (TextUtils.equals("weichat", item.getType())) {
            holder.mWayImg.setImageResource(R.drawable.weixin_type_img);
            holder.mBankName.setText("微信");
            holder.mBankNum.setText(item.getIc_name() + " " + item.getIc_number());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.mWayImg)
        ImageView mWayImg;
        @BindView(R.id.mBankName)
        TextView mBankName;
        @BindView(R.id.mBankNum)
        TextView mBankNum;
        @BindView(R.id.mSelectImg)
        ImageView mSelectImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
