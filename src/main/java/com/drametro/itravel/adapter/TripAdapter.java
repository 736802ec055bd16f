/*
 * Lists trip dynamics, each row showing an optional cover image, a type tag, the title, the time,
 * and praise and comment counts. getView binds one Dynamic through a ButterKnife-bound holder. The
 * praise toggle writes the new state and count back into that same Dynamic and then redraws the
 * list, so the rows read praise state from the model objects.
 */
package com.drametro.itravel.adapter;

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
import com.joooonho.SelectableRoundedImageView;
import com.drametro.itravel.im.widget.PraiseView;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.Dynamic;

import java.util.List;

public class TripAdapter extends BaseAdapter {
    private List<Dynamic> listData;
    private Context mContext;

    public TripAdapter(Context pContext, List<Dynamic> pList) {
        listData = pList;
        mContext = pContext;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int pI) {
        return listData.get(pI);
    }

    @Override
    public long getItemId(int pI) {
        return pI;
    }

    @Override
    public View getView(int pI, View pView, ViewGroup pViewGroup) {
        final Dynamic info = listData.get(pI);
        ViewHolder holder;
        if (pView == null) {
            pView = LayoutInflater.from(mContext).inflate(R.layout.item_trip_list, null);
            holder = new ViewHolder(pView);
            pView.setTag(holder);
        } else {
            holder = (ViewHolder) pView.getTag();
        }
        // The cover shows only when coverurls exists and its getFileurl_03 value is non-empty;
        // otherwise GONE hides it, so a recycled row keeps no earlier picture.
        if (info.getCoverurls() != null && !TextUtils.isEmpty(info.getCoverurls().getFileurl_03())) {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(info.getCoverurls().getFileurl_03()).dontAnimate().into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.dynamicTitle.setText(info.getTitle());
        holder.dynamicTime.setText(TimeMangerUtil.getChinesetimeView(info.getCreate_time()));
        // Only a type equal to "通知" gets the notice tag; every other type, including an empty one,
        // gets the article tag.
        if (info.getType().equals("通知")) {
            holder.dynamicType.setImageResource(R.drawable.tag_notice);
        } else {
            holder.dynamicType.setImageResource(R.drawable.tag_article);
        }
        holder.commentCount.setText(info.getComment_count() + "" );
        holder.praiseCount.setText(info.getPraise_count() + "");
        // Both states are set explicitly because a recycled row may still carry the previous
        // item's checked state.
        if (info.getIs_praise() == 1){
            holder.praiseView.setChecked(true);
        }else {
            holder.praiseView.setChecked(false);
        }
        // A new listener is set on each bind so it captures this row's Dynamic. With praise_count
        // 5, checking sets is_praise to 1 and the count to 6, and unchecking returns it to 5 with
        // is_praise 0.
        holder.praiseView.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean pPraiseCountAdd) {
                int count = info.getPraise_count();
                if (pPraiseCountAdd) {
                    info.setIs_praise(1);
                    count++;
                    info.setPraise_count(count);
                } else {
                    info.setIs_praise(0);
                    count--;
                    info.setPraise_count(count);

                }
                // The redraw lets getView rewrite the praise count text from the updated model.
                notifyDataSetChanged();
            }
        });

        return pView;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        SelectableRoundedImageView image;
        @BindView(R.id.dynamic_type)
        ImageView dynamicType;
        @BindView(R.id.dynamic_title)
        TextView dynamicTitle;
        @BindView(R.id.dynamic_time)
        TextView dynamicTime;
        @BindView(R.id.praise_View)
        PraiseView praiseView;
        @BindView(R.id.praise_count)
        TextView praiseCount;
        @BindView(R.id.comment_count)
        TextView commentCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
