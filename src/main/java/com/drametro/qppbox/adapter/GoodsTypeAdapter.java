/*
 * Lists GoodsTypeBean entries as check box rows whose checked state mirrors each bean's selected
 * flag. Binding writes the bean into the row. Tapping the row or the box then updates that same
 * bean in place, and row taps are also reported through ItemClick when one was given. isProhibit
 * picks the check box background, and rows are inflated from the activity's layout inflater.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.GoodsTypeBean;

public class GoodsTypeAdapter extends CommonItemAdapter<GoodsTypeBean, GoodsTypeAdapter.ItemViewHoder> {
    private Activity activity;
    private ItemClick listener;
    private boolean isProhibit;

    public GoodsTypeAdapter(Activity activity, ItemClick itemClick, boolean isProhibit) {
        this.activity = activity;
        listener = itemClick;
        this.isProhibit = isProhibit;
    }

    /**
     * Leaves the listener null, so row taps only toggle the selection.
     */
    public GoodsTypeAdapter(Activity activity, boolean isProhibit) {
        this.activity = activity;
        this.isProhibit = isProhibit;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemViewHoder holder, @Nullable final GoodsTypeBean item) {
        if (item != null) {
            // Removing the old listener first keeps setChecked from writing this row's state into
            // the bean the recycled holder was bound to before.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(item.isSelected());
            holder.mType.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the bean and then the box also fires the box listener, which writes
                    // the same value back, so bean and box stay in step.
                    item.setSelected(!item.isSelected());
                    holder.mCheckBox.setChecked(item.isSelected());
                    if (listener != null) {
                        listener.OnItemClick(item);
                    }
                }
            });
            if (isProhibit) {
                holder.mCheckBox.setBackgroundResource(R.drawable.checkbox_prohibit_selector);
            } else {
                holder.mCheckBox.setBackgroundResource(R.drawable.checkbox_goodstype_selector);
            }
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setSelected(isChecked);
                }
            });
        }

    }

    @Override
    public ItemViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHoder(activity.getLayoutInflater().inflate(R.layout.goods_type_item, null));
    }

    static class ItemViewHoder extends RecyclerView.ViewHolder {
        @BindView(R.id.mCheckBox)
        CheckBox mCheckBox;
        @BindView(R.id.mType)
        TextView mType;

        public ItemViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface ItemClick {
        void OnItemClick(@NonNull GoodsTypeBean item);
    }
}
