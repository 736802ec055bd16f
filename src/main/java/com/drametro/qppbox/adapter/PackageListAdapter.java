/*
 * Shows a list of package posts, one row per PackageItemBean. Each row holds the poster's avatar
 * and name, a relative creation time, a score out of 5, the distance, the route, the weight and up
 * to two prohibited-goods icons. Rows are recycled through a ButterKnife-bound ViewHolder kept in
 * the view's tag. Two flags set through setState choose whether the edit bar and the divider line
 * appear, and setCanClick turns on row taps. Taps on the row and on the edit, cancel and delete
 * buttons go to one EditItemInterface listener as the row position.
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
import com.drametro.itravel.utils.FormartUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.PackageItemBean;

import java.text.ParseException;
import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list, held by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    private List<PackageItemBean> listData;
    /**
     * Called without a null check by every click handler built in getView.
     */
    private EditItemInterface listener;

    /**
     * When true, getView shows the edit/cancel/delete bar and wires its buttons.
     */
    private boolean isEdit;
    private boolean hasLine;

    /**
     * Off by default, so rows get no click listener until setCanClick(true).
     */
    private boolean canClick = false;

    public PackageListAdapter(List<PackageItemBean> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    /**
     * Must be called before any click while canClick or edit mode is on, since the handlers call
     * the listener directly.
     */
    public void setOnEditListener(@NonNull EditItemInterface listener) {
        this.listener = listener;
    }

    /**
     * Read only inside getView, so already visible rows change only after they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setState(boolean isEdit, boolean hasLine) {
        this.isEdit = isEdit;
        this.hasLine = hasLine;
    }

    public void setCanClick(boolean can) {
        canClick = can;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a row.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public PackageItemBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The item and position are final so the click handlers below can capture the values for
        // this row.
        final PackageItemBean item = getItem(position);
        ViewHolder holder;
        // A fresh row is inflated with a null parent, and the holder is stored as its tag. A
        // recycled row gets its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.package_list_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // The listener is only attached while canClick is true; it reports the position this row
        // was bound with.
        if (canClick) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }

        String startAddress = item.getLeave_adress();
        String endAddress = item.getArrive_adress();
        holder.mStartCountry.setText(startAddress);
        holder.mEndCountry.setText(endAddress);

        // With a border width of 0, only the image loaded by Glide is drawn, and the default
        // avatar stands in until it loads.
        holder.mUserAvatar.setBorderWidth(0);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.mipmap.app_defalut_avatar)
                .dontAnimate()
                .into(holder.mUserAvatar);

        holder.mUserName.setText(item.getNick_name());

        try {
            // creat_time is parsed with the pattern yyyy-MM-dd HH:mm:ss and turned into display
            // text. On ParseException the time text is left as it was.
            String cDate = TimeMangerUtil.convertTimeToFormat(TimeMangerUtil.stringToLong(item.getCreat_time(),"yyyy-MM-dd HH:mm:ss"));
            holder.mCreateTime.setText(cDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(item.getScore())){
            double star = Double.parseDouble(item.getScore());
            // Multiplying by 10, casting to int and dividing by 10.0 cuts the score to one decimal
            // without rounding: "4.37" becomes 43.7, then 43, then 4.3, shown as "4.3/5".
            double eStar = (int)(10* star)/10.0;
            holder.mStartCount.setText(eStar+"/5");
        }else{
            holder.mStartCount.setText("0/5");
        }

        // The distance string goes through StringToDouble with a fallback of 0.0, then through
        // round with 1, and is shown with a "km" suffix.
        double distance = FormartUtil.round(FormartUtil.StringToDouble(item.getDistance(),0.0),1);

        holder.mDistance.setText(distance+"km");
        holder.mPackageWeight.setText(item.getWeight());

        // With no ids or a null list both icons are hidden. With one id only the first icon is
        // shown. With two or more, the first two are loaded and any others are ignored. Every
        // branch sets both visibilities, so a recycled row never keeps icons from an earlier item.
        if(item.getProhibit_ids() != null && item.getProhibit_ids().size() > 0){
            if (item.getProhibit_ids().size() > 1){
                holder.mGoodsTypeOne.setVisibility(View.VISIBLE);
                holder.mGoodsTypeTwo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getProhibit_ids().get(0))
                        .placeholder(R.drawable.default_img)
                        .dontAnimate()
                        .into(holder.mGoodsTypeOne);
                Glide.with(mContext)
                        .load(item.getProhibit_ids().get(1))
                        .placeholder(R.drawable.default_img)
                        .dontAnimate()
                        .into(holder.mGoodsTypeTwo);

            }else{
                holder.mGoodsTypeOne.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getProhibit_ids().get(0))
                        .placeholder(R.drawable.default_img)
                        .dontAnimate()
                        .into(holder.mGoodsTypeOne);
                holder.mGoodsTypeTwo.setVisibility(View.GONE);
            }
        }else{
            holder.mGoodsTypeOne.setVisibility(View.GONE);
            holder.mGoodsTypeTwo.setVisibility(View.GONE);
        }

        if(hasLine) {
            holder.lineView.setVisibility(View.VISIBLE);
        }else{
            holder.lineView.setVisibility(View.GONE);
        }

        // In edit mode, is_ground "1" and "0" each pick a label for the cancel button. Any other
        // value leaves the label it had before.
        if(isEdit){
            holder.mEditLayout.setVisibility(View.VISIBLE);
            if(TextUtils.equals("1",item.getIs_ground())) {
                holder.mCancelBtn.setText("下线");
            }else if(TextUtils.equals("0",item.getIs_ground())){
                holder.mCancelBtn.setText("上线");
            }

            // Listeners are set again on each bind, so a recycled row reports its current position
            // and not an old one.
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
        }else{
            holder.mEditLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Each callback gets the adapter position of the row that was tapped.
     */
    public interface EditItemInterface {
        void onItemClick(int position);

        void onEditClick(int position);

        void onCancelClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * ButterKnife.bind fills these fields from the row by their ids. The views are then reused on
     * every bind of the recycled row.
     */
    static class ViewHolder {
        @BindView(R.id.mUserAvatar)
        CircularImageView mUserAvatar;
        @BindView(R.id.mUserName)
        TextView mUserName;
        @BindView(R.id.mCreateTime)
        TextView mCreateTime;
        @BindView(R.id.mStarImg)
        ImageView mStarImg;
        @BindView(R.id.mStartCount)
        TextView mStartCount;
        @BindView(R.id.mPositionImg)
        ImageView mPositionImg;
        @BindView(R.id.mDistance)
        TextView mDistance;
        @BindView(R.id.mStartCountry)
        TextView mStartCountry;
        @BindView(R.id.mEndCountry)
        TextView mEndCountry;
        @BindView(R.id.mPackageWeight)
        TextView mPackageWeight;
        @BindView(R.id.mGoodsTypeOne)
        ImageView mGoodsTypeOne;
        @BindView(R.id.mGoodsTypeTwo)
        ImageView mGoodsTypeTwo;
        @BindView(R.id.mCancelBtn)
        Button mCancelBtn;
        @BindView(R.id.mEditBtn)
        Button mEditBtn;
        @BindView(R.id.mDeleteBtn)
        Button mDeleteBtn;
        @BindView(R.id.mEditLayout)
        RelativeLayout mEditLayout;
        @BindView(R.id.lineView)
        TextView lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
