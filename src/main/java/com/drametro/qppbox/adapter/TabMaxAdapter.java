/*
 * Feeds a list of TabMaxBean items to an AdapterView, one row per item built from max_item_layout.
 * getView reuses rows through a ViewHolder kept in the row's tag. It then fills the avatar, user
 * name, goods image and name, route, platform badge, commission, deadline, goods price, offer
 * count and creation time from the bean. With isMine set, each row also shows edit, cancel and
 * delete buttons that report the row position to the EditItemInterface listener. Whole-row clicks
 * are reported only after setCanClick(true), and every callback calls the listener field directly,
 * so setOnEditListener must run before any click can fire.
 */
package com.drametro.qppbox.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.TabMaxBean;

import java.text.ParseException;
import java.util.List;

public class TabMaxAdapter extends BaseAdapter {
    private Context mContext;
    private List<TabMaxBean> listData;
    /**
     * Receives row and button clicks by position; set through setOnEditListener.
     */
    private EditItemInterface listener;
    /**
     * While false, getView attaches no whole-row click listener.
     */
    private boolean canClick = false;
    /**
     * Fixed at construction: true shows the edit bar with its three buttons on every row, false
     * hides it.
     */
    private boolean isMine;

    /**
     * Every callback receives the adapter position of the row, which equals getItemId for that
     * row.
     */
    public interface EditItemInterface {
        void onItemClick(int position);

        void onEditClick(int position);

        void onCancelClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * The list is kept by reference; a null list gives an empty adapter through getCount.
     */
    public TabMaxAdapter(List<TabMaxBean> listData, Context mContext, boolean isMine) {
        this.listData = listData;
        this.mContext = mContext;
        this.isMine = isMine;
    }

    public void setOnEditListener(@NonNull EditItemInterface listener) {
        this.listener = listener;
    }

    public void setCanClick(boolean can) {
        this.canClick = can;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the AdapterView requests none.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TabMaxBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so the third row has id 2; ids therefore follow
        // positions, not items, when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TabMaxBean item = getItem(position);
        ViewHolder holder;
        // A null convertView means no row is available for reuse. The row is inflated, its views
        // are bound once through ViewHolder, and the holder is stored in the tag so later reuse
        // skips both steps.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.max_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is attached only while canClick is true. It captures this call's position,
        // so the click reports the item the row is showing now.
        if (canClick) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }

        // Border width is reset to zero on every bind for both circular images.
        holder.mUserAvatar.setBorderWidth(0);
        holder.mPlatform.setBorderWidth(0);

        if (isMine) {
            holder.mEditLayout.setVisibility(View.VISIBLE);
            // The cancel button's label depends on is_ground, with one text for "1" and another
            // for "0"; any other value leaves the label the view already had.
            if (TextUtils.equals("1", item.getIs_ground())) {
                holder.mCancelBtn.setText("下线");
            } else if (TextUtils.equals("0", item.getIs_ground())) {
                holder.mCancelBtn.setText("上线");
            }
            holder.mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditClick(position);
                }
            });

            holder.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClick(position);
                }
            });

            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
        } else {
            holder.mEditLayout.setVisibility(View.GONE);
        }
        // The first goods_pic entry is preferred. When goods_pic is empty, the first goods_urlpic
        // entry is used, and when both are empty nothing new is loaded.
        if (item.getGoods_pic().size() > 0) {
            Glide.with(mContext)
                    .load(item.getGoods_pic().get(0))
                    .placeholder(R.drawable.default_img)
                    .into(holder.mGoodsImg);
        } else {
            if (item.getGoods_urlpic() != null && item.getGoods_urlpic().size() > 0) {
                Glide.with(mContext)
                        .load(item.getGoods_urlpic().get(0))
                        .placeholder(R.drawable.default_img)
                        .into(holder.mGoodsImg);
            }
        }
        Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_avatar_img).into(holder.mUserAvatar);
        holder.mUserName.setText(item.getNick_name());

        holder.mGoodsName.setText(item.getGood_name());
        holder.mLeaveCountry.setText(item.getLeave_adress());
        holder.mArriveCountry.setText(item.getArrive_adress());
        // Only "jd" and "tb" get a platform icon; any other type, including null, hides the badge.
        if (TextUtils.equals(item.getType(), "jd")) {
            holder.mPlatform.setVisibility(View.VISIBLE);
            holder.mPlatform.setImageResource(R.drawable.jd_small);
        } else if (TextUtils.equals(item.getType(), "tb")) {
            holder.mPlatform.setVisibility(View.VISIBLE);
            holder.mPlatform.setImageResource(R.drawable.tb_small);
        } else {
            holder.mPlatform.setVisibility(View.GONE);
        }
        holder.mPrice.setText(item.getCommission());
        try {
            // The expiry string is parsed with the pattern shown. A ParseException skips the whole
            // block and leaves the date view's visibility and text as they were.
            long eTime = TimeMangerUtil.stringToLong(item.getExpiry_date(), "yyyy-MM-dd HH:mm:ss");
            // "2050-01-01 00:00:00" marks an item without a delivery deadline
            if (eTime > 0 && !TextUtils.equals(item.getExpiry_date(), "2050-01-01 00:00:00")) {
                holder.mArriveDate.setVisibility(View.VISIBLE);
                String eDate = TimeMangerUtil.dateString3(eTime);
                // dateString3 decides the date format, and a fixed suffix is appended to it.
                holder.mArriveDate.setText(eDate + "前送达");
            } else {
                // INVISIBLE rather than GONE keeps the date's space in the row, so the layout does
                // not shift between rows with and without a deadline.
                holder.mArriveDate.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The unit price follows a fixed label and the ￥ sign, so "25" ends in ￥25.
        holder.mGoodsPrice.setText("物品价格：￥" + item.getUnit_price());
        // An order number of 3 shows as "3 offers".
        holder.mOrderCount.setText(item.getOrder_number() + " offers");
        try {
            // The creation time goes from string to milliseconds to display text through
            // convertTimeToFormat; on a parse failure the view keeps its previous text.
            String cDate = TimeMangerUtil.convertTimeToFormat(TimeMangerUtil.stringToLong(item.getCreat_time(), "yyyy-MM-dd HH:mm:ss"));
            holder.mCreateTime.setText(cDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches a row's views so lookups happen once per inflated row. ButterKnife.bind fills the
     * fields through TabMaxAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.mUserAvatar)
        CircularImageView mUserAvatar;
        @BindView(R.id.mUserName)
        TextView mUserName;
        @BindView(R.id.mCreateTime)
        TextView mCreateTime;
        @BindView(R.id.mGoodsImg)
        ImageView mGoodsImg;
        @BindView(R.id.mGoodsName)
        TextView mGoodsName;
        @BindView(R.id.mPlatform)
        CircularImageView mPlatform;
        @BindView(R.id.mPrice)
        TextView mPrice;
        @BindView(R.id.mArriveDate)
        TextView mArriveDate;
        @BindView(R.id.mGoodsPrice)
        TextView mGoodsPrice;
        @BindView(R.id.mLeaveCountry)
        TextView mLeaveCountry;
        @BindView(R.id.mArriveCountry)
        TextView mArriveCountry;
        @BindView(R.id.mOrderCount)
        TextView mOrderCount;
        @BindView(R.id.mEditLayout)
        RelativeLayout mEditLayout;
        @BindView(R.id.mEditBtn)
        Button mEditBtn;
        @BindView(R.id.mCancelBtn)
        Button mCancelBtn;
        @BindView(R.id.mDeleteBtn)
        Button mDeleteBtn;

        /**
         * Binding runs here, with the row view as the lookup source.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
