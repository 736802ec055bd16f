/*
 * Shows GoodsTypeBean entries as image-and-name tiles loaded with Glide. An extra marker image is
 * visible only while isProhibit is set. Rows are inflated from the activity's layout inflater, and
 * a null item leaves its row untouched.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.GoodsTypeBean;

public class GoodsTypeNormalAdapter extends CommonItemAdapter<GoodsTypeBean, GoodsTypeNormalAdapter.ItemViewHoder> {
    private Activity activity;
    private boolean isProhibit;

    public GoodsTypeNormalAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Defaults to false and only affects rows bound afterwards, so visible rows need a refresh to
     * change.
     */
    public void setProhibit(boolean isProhibit) {
        this.isProhibit = isProhibit;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemViewHoder holder, @Nullable final GoodsTypeBean item) {
        if (item != null) {
            holder.mProhibitName.setText(item.getName());
            // The image is loaded only for a non-empty pic. Otherwise mProhibitImg is cleared.
            if (!TextUtils.isEmpty(item.getPic())) {
                Glide.with(activity).load(item.getPic()).into(holder.mProhibitImg);
            } else {
                // Starting a request on the view replaces any earlier one, so a recycled row does
                // not keep showing the previous item's picture.
                Glide.with(activity).load((String) null).into(holder.mProhibitImg);
            }
            if (isProhibit) {
                holder.mProhibit.setVisibility(View.VISIBLE);
            } else {
                holder.mProhibit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ItemViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters of the item's root in XML are not
        // applied.
        return new ItemViewHoder(activity.getLayoutInflater().inflate(R.layout.prohibit_item_layout, null));
    }

    static class ItemViewHoder extends RecyclerView.ViewHolder {
        @BindView(R.id.mProhibitImg)
        ImageView mProhibitImg;
        @BindView(R.id.mProhibit)
        ImageView mProhibit;
        @BindView(R.id.mProhibitName)
        TextView mProhibitName;

        public ItemViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
