/*
 * Feeds a ListView with one row per saved delivery address, showing name, phone and the joined
 * address text. getView inflates a row only when no recycled view is offered, and it keeps the
 * row's ViewHolder in the view tag. On every call it rebinds the texts and the edit listeners for
 * the current position. Both edit controls pass the row's bean to AddNewAddressActivity.start, so
 * editing starts from here without the hosting screen handling clicks.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.uui.AddNewAddressActivity;

import java.util.List;

public class AddressManagerAdapter extends BaseAdapter {
    private List<GoodsReceiptBean> listData;
    private Activity mContext;

    public AddressManagerAdapter(List<GoodsReceiptBean> listData, Activity context) {
        this.listData = listData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem reads the list directly, so it is only called
        // for positions below getCount.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public GoodsReceiptBean getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.address_manager_item_layout,null);
            holder = new ViewHolder(view,mContext);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        final GoodsReceiptBean bean = getItem(i);
        holder.mPhoneNum.setText(bean.getMobile());
        // The two parts are joined with no separator; for example, parts "A" and "B" show as "AB".
        holder.mAddress.setText(bean.getSimple_adress() + bean.getDetail_adress());
        // The default badge is hidden on every bind, so no row shows it, whatever the bean holds.
        holder.mDefault.setVisibility(View.GONE);
        holder.mUserName.setText(bean.getUser_name());

        // Listeners are set anew on each bind, so a recycled row opens the bean for its current
        // position, not the bean it first showed.
        holder.mEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewAddressActivity.start(mContext,bean,true);
            }
        });

        holder.mEditTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewAddressActivity.start(mContext,bean,true);
            }
        });


    return view;
    }


    static class ViewHolder {
        @BindView(R.id.mUserName)
        TextView mUserName;
        @BindView(R.id.mPhoneNum)
        TextView mPhoneNum;
        @BindView(R.id.mDefault)
        TextView mDefault;
        @BindView(R.id.mAddress)
        TextView mAddress;
        @BindView(R.id.mDeleteTxt)
        TextView mDeleteTxt;
        @BindView(R.id.mDeleteImg)
        ImageView mDeleteImg;
        @BindView(R.id.mEditTxt)
        TextView mEditTxt;
        @BindView(R.id.mEditImg)
        ImageView mEditImg;
        private Activity context;

        ViewHolder(View view,Activity context) {
            ButterKnife.bind(this, view);
            this.context = context;
        }
    }
}
