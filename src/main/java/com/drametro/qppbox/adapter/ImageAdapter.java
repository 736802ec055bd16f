/*
 * Shows a list of image sources. Each String item is loaded by Glide into one ImageView per row,
 * with a default picture as placeholder. Rows come from the activity's layout inflater.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.qppbox.R;

public class ImageAdapter extends CommonItemAdapter<String, ImageAdapter.ItemViewHolder> {
    private Activity activity;

    public ImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemViewHolder holder, @Nullable String item) {
        // Each bind starts a new Glide request on the same view, replacing any earlier one left by
        // a recycled holder.
        Glide.with(activity).load(item).placeholder(R.drawable.default_img).into(holder.mImgItem);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters of the item's root in XML are not
        // applied.
        return new ItemViewHolder(activity.getLayoutInflater().inflate(R.layout.image_item_layout, null));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImgItem)
        ImageView mImgItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
