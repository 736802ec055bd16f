/*
 * Shows comment tags as toggleable labels, each styled with a blue frame when its bean is selected
 * and a black frame with black_light text otherwise. getView applies the style from the bean's
 * select flag. It then attaches a click listener that flips that flag and restyles the same view
 * at once. Rows are reused through the ViewHolder stored in the view tag.
 */
package com.drametro.qppbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.CommentLabelBean;

import java.util.List;

/**
 * @ Description:标签展示
 */

public class CommentLabelAdapter extends BaseAdapter {
    private List<CommentLabelBean> listData;
    private Context mContext;

    public CommentLabelAdapter(List<CommentLabelBean> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    /**
     * Returns the same list the adapter renders from, so callers read the select flags that clicks
     * have toggled.
     */
    public List<CommentLabelBean> getItems() {
        return listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CommentLabelBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentLabelBean item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_reason_label_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour on every bind, so a recycled view
        // never keeps the previous label's styling.
        if (item.isSelect()) {
            holder.mCommentLabel.setBackgroundResource(R.drawable.corners_blue_frame_bg20);
            holder.mCommentLabel.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.mCommentLabel.setBackgroundResource(R.drawable.corners_black_frame_bg20);
            holder.mCommentLabel.setTextColor(mContext.getResources().getColor(R.color.black_light));
        }
        holder.mCommentLabel.setText(item.getLabel());

        // The holder is copied to a final local because the anonymous listener can only capture
        // effectively final variables, and holder is assigned more than once.
        final ViewHolder finalHolder = holder;
        holder.mCommentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the flag, so a selected label becomes unselected and the reverse. The view
                // is restyled directly, so the change shows without the adapter being notified.
                boolean temp = item.isSelect() ?  false : true;
                item.setSelect(temp);
                if (temp) {
                    finalHolder.mCommentLabel.setBackgroundResource(R.drawable.corners_blue_frame_bg20);
                    finalHolder.mCommentLabel.setTextColor(mContext.getResources().getColor(R.color.blue));
                } else {
                    finalHolder.mCommentLabel.setBackgroundResource(R.drawable.corners_black_frame_bg20);
                    finalHolder.mCommentLabel.setTextColor(mContext.getResources().getColor(R.color.black_light));
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.mCommentLabel)
        TextView mCommentLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
