/*
 * Shows packages as a single-choice list of PackageSelectBean rows. Each row has a checkbox, the
 * first parcel picture, a short route, an expiry date and a weight. The selection lives in each
 * bean's selected flag, not in the views. Tapping the row or its checkbox flips the tapped item,
 * clears every other selected item with a different id, then redraws. Callers read the choice back
 * through getItems().
 */
package com.drametro.qppbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.PackageSelectBean;

import java.text.ParseException;
import java.util.List;

public class PackageSelectAdapter extends BaseAdapter {
    private List<PackageSelectBean> listData;
    private Context mContext;

    public PackageSelectAdapter(List<PackageSelectBean> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    /**
     * Returns the same list the adapter draws from, so the selected flags set by taps can be read
     * from it.
     */
    public List<PackageSelectBean> getItems(){
        return listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listData==null?0:listData.size();
    }

    @Override
    public PackageSelectBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final PackageSelectBean item = getItem(position);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.package_select_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // The checkbox follows the bean's flag on each bind, so a recycled row never shows the
        // choice of an earlier item.
        holder.mRadioBtn.setChecked(item.isSelected());

        // With no pictures the default image is shown, and only the first picture is loaded.
        if(item.getParcel_pics() != null && item.getParcel_pics().size() > 0){
            Glide.with(mContext)
                    .load(item.getParcel_pics().get(0).getUrl())
                    .placeholder(R.drawable.default_img)
                    .into(holder.mPackageImg);
        }else {
            Glide.with(mContext)
                    .load((String) null)
                    .placeholder(R.drawable.default_img)
                    .into(holder.mPackageImg);
        }

        String startAddress = item.getLeave_adress();
        String endAddress = item.getArrive_adress();
        // Only the second comma-separated part of each address is shown. For example, "A,B,C" and
        // "X,Y" give "B-Y". If either address has no comma, the route text keeps its old value.
        String[] sAddress = startAddress.split(",");
        String[] eAddress = endAddress.split(",");
        if(sAddress.length > 1 && eAddress.length > 1) {
            holder.mPackageAddress.setText(sAddress[1] + "-" + eAddress[1]);
        }

        try {
            // expiry_date is parsed with yyyy-MM-dd HH:mm:ss and shown after a fixed prefix. On
            // ParseException the date text is left unchanged.
            String pDate = TimeMangerUtil.dateString2(TimeMangerUtil.stringToLong(item.getExpiry_date(),"yyyy-MM-dd HH:mm:ss"));
            holder.mPostDate.setText("有效期至："+pDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Weight is shown as stored, followed by "kg".
        holder.mPackageWeight.setText(item.getWeight()+"kg");

        // The tapped item is toggled, so a second tap clears it. Every other selected item whose
        // id differs is then cleared, which leaves at most one item selected, apart from items
        // that share the tapped id. notifyDataSetChanged rebinds the rows so the checkboxes match
        // the flags.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                for (int i=0;i< listData.size();i++){
                    if(!TextUtils.equals(item.getId(),listData.get(i).getId()) && listData.get(i).isSelected()){
                        listData.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        // The checkbox gets the same handler as the row, so tapping either one has the same effect
        // on the selection.
        holder.mRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                for (int i=0;i< listData.size();i++){
                    if(!TextUtils.equals(item.getId(),listData.get(i).getId()) && listData.get(i).isSelected()){
                        listData.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }


    /**
     * ButterKnife.bind fills these fields by id when a row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.mRadioBtn)
        CheckBox mRadioBtn;
        @BindView(R.id.mPackageImg)
        ImageView mPackageImg;
        @BindView(R.id.mPackageAddress)
        TextView mPackageAddress;
        @BindView(R.id.mPostDate)
        TextView mPostDate;
        @BindView(R.id.mPackageWeight)
        TextView mPackageWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
