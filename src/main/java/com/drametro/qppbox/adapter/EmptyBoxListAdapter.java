/*
 * Shows SearchBoxResultBean entries as rows with user info, rating, distance, route, departure
 * date, price, capacity and order count. getView reuses a row through a ViewHolder kept in the
 * view's tag, then fills every field from the bean at that position. Three flags shape each row:
 * hasLine is fixed at construction and toggles the separator, isEdit shows the edit bar with its
 * three buttons, and canClick makes the whole row clickable. Clicks are forwarded with the row
 * position to the EditItemInterface given to setOnEditListener, which has to be set before any
 * click when canClick or isEdit is on.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.itravel.utils.FormartUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.SearchBoxResultBean;

import java.text.ParseException;
import java.util.List;

public class EmptyBoxListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. getCount returns 0 while it is null.
     */
    private List<SearchBoxResultBean> listData;
    private Context mContext;
    private boolean hasLine;
    private EditItemInterface listener;
    private boolean isEdit;
    private boolean canClick=false;

    public EmptyBoxListAdapter(List<SearchBoxResultBean> listData, Context context, boolean hasLine) {
        this.listData = listData;
        mContext = context;
        this.hasLine = hasLine;
    }
    public void setOnEditListener(@NonNull EditItemInterface listener){
        this.listener=listener;
    }

    /**
     * setEdit and setCanClick only change flags. Rows already on screen pick up the change on
     * their next getView, so the list must be redrawn for it to show.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SearchBoxResultBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when listData changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SearchBoxResultBean item = getItem(position);
        ViewHolder holder;
        // A row is inflated and looked up only when no view is offered for reuse. Its holder is
        // kept in the tag, so recycled views skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.empty_box_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Installed only when canClick is true. The listener captures this call's position.
        if(canClick){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemclick(position);
                }
            });
        }
        holder.mUserAvatar.setBorderWidth(0);
        Glide.with(mContext).load(item.getPic())
                .placeholder(R.drawable.default_avatar_img)
                .dontAnimate()//无渐变效果
                .into(holder.mUserAvatar);
        holder.mUserName.setText(item.getNick_name());
        // If the creation time cannot be parsed with the pattern, cTime stays 0 and that value is
        // formatted.
        long cTime = 0;
        try {
            cTime = TimeMangerUtil.stringToLong(item.getCreat_time(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mCreateTime.setText(TimeMangerUtil.convertTimeToFormat(cTime));
        if (!TextUtils.isEmpty(item.getScore())) {
            double star = Double.parseDouble(item.getScore());
            // Truncates the score to one decimal place. For example, "4.56" gives 45.6, which is
            // cast to 45, then becomes 4.5 and is shown as "4.5/5".
            double eStar = (int) (star * 10) / 10d;
            holder.mStartCount.setText(eStar + "/5");
        } else {
            holder.mStartCount.setText("0/5");
        }
        double distance = FormartUtil.round(FormartUtil.StringToDouble(item.getDistance(), 0d), 1);
        holder.mDistance.setText(distance + "km");
        String startAddress = item.getLeave_adress();
        String endAddress = item.getArrive_adress();
        String[] sAddress = startAddress.split(",");
        String[] eAddress = endAddress.split(",");
        // Only the second comma-separated part of each address is shown, and only when both
        // addresses have at least two parts. Otherwise neither city view is updated.
        if (sAddress.length > 1 && eAddress.length > 1) {
            holder.mStartCity.setText(sAddress[1]);
            holder.mEndCity.setText(eAddress[1]);
        }
        long time = 0;
        try {
            time = TimeMangerUtil.stringToLong(item.getLeave_time(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mLeaveDate.setText("出发日期 " + TimeMangerUtil.dateString2(time));
        holder.mUnitPrice.setText(item.getUnit_price());
        double weight = 0;
        double hasWeight = 0;
        if (!TextUtils.isEmpty(item.getWeight().trim())) {
            weight = Double.parseDouble(item.getWeight().trim());
        }
        if (!TextUtils.isEmpty(item.getHas_weight())) {
            hasWeight = Double.parseDouble(item.getHas_weight());
        }
        // Capacities are scaled by ten so one decimal place survives in the integer ProgressBar
        // range. For example, weight 20.5 and hasWeight 3.25 give max 205 and progress 32. A zero
        // weight leaves the bar's max and progress unchanged.
        if (weight != 0) {
            holder.mProgressBar.setMax((int) (weight * 10));
            holder.mProgressBar.setProgress((int) (hasWeight * 10));
        }
        // Both labels cut capacities to whole kilograms, so 3.25 shows as 3.
        holder.mCanUseKg.setText("剩余容量 " + (int) (hasWeight) + "kg");
        holder.mTotalKg.setText("总容量 " + (int) (weight) + "kg");
        // Percentage of remaining over total, truncated. For example, 5 of 20 gives 0.25, shown as
        // "25%".
        double temp = hasWeight / weight;
        holder.mPercent.setText((int) (temp * 100) + "%");
        holder.mSuccessOrder.setText("成交订单：" + item.getOrder_count());
        if (hasLine) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
        // In edit mode the cancel button gets one label for is_ground "1" and another for "0". Any
        // other value keeps the button's previous text.
        if (isEdit) {
            holder.mEditLayout.setVisibility(View.VISIBLE);
            if(TextUtils.equals("1",item.getIs_ground())){
                holder.mCancelBtn.setText("下线");
            }else  if(TextUtils.equals("0",item.getIs_ground())){
                holder.mCancelBtn.setText("上线");
            }
            // Button listeners are reset on every bind so each one captures the current position,
            // not the position from an earlier use of the view.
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
        return convertView;
    }

    /**
     * Holds the row's child views. Its constructor binds the fields through ButterKnife, so the
     * lookups happen once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.mUserAvatar)
        CircularImageView mUserAvatar;
        @BindView(R.id.mUserName)
        TextView mUserName;
        @BindView(R.id.mCreateTime)
        TextView mCreateTime;
        @BindView(R.id.mLine1)
        View mLine1;
        @BindView(R.id.mStarImg)
        ImageView mStarImg;
        @BindView(R.id.mStartCount)
        TextView mStartCount;
        @BindView(R.id.mPositionImg)
        ImageView mPositionImg;
        @BindView(R.id.mDistance)
        TextView mDistance;
        @BindView(R.id.mStartCity)
        TextView mStartCity;
        @BindView(R.id.mEndCity)
        TextView mEndCity;
        @BindView(R.id.mLeaveDate)
        TextView mLeaveDate;
        @BindView(R.id.mUnitPrice)
        TextView mUnitPrice;
        @BindView(R.id.mCanUseKg)
        TextView mCanUseKg;
        @BindView(R.id.mTotalKg)
        TextView mTotalKg;
        @BindView(R.id.mPercent)
        TextView mPercent;
        @BindView(R.id.mProgressBar)
        ProgressBar mProgressBar;
        @BindView(R.id.mSuccessOrder)
        TextView mSuccessOrder;
        @BindView(R.id.lineView)
        TextView lineView;
        @BindView(R.id.mCancelBtn)
        Button mCancelBtn;
        @BindView(R.id.mEditBtn)
        Button mEditBtn;
        @BindView(R.id.mDeleteBtn)
        Button mDeleteBtn;
        @BindView(R.id.mEditLayout)
        RelativeLayout mEditLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the adapter position of the row whose button or body was clicked.
     */
    public interface EditItemInterface {
        void onEditClick(int position);

        void onCancelClick(int position);

        void onDeleteClick(int position);

        void onItemclick(int position);
    }
    
}
