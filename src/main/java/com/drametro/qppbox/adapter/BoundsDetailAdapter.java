/*
 * Feeds a ListView one row per BoundsDetailBean, showing its content, creat_time and score strings
 * unformatted. The first call for a row inflates the layout and caches a ViewHolder in the tag.
 * Later calls with a recycled convertView reuse that holder and only rebind the text.
 */
package com.drametro.qppbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.BoundsDetailBean;

import java.util.List;

/**
 * One row per points record: what it was for, when, and the points.
 */
public class BoundsDetailAdapter extends BaseAdapter {
    private List<BoundsDetailBean> listData;
    private Activity activity;

    public BoundsDetailAdapter(List<BoundsDetailBean> listData, Activity activity) {
        this.listData = listData;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public BoundsDetailBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not record ids, so they are valid only for the current list contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoundsDetailBean item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.qpp_bounds_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Only views inflated above reach this branch, since there is a single row layout, so
            // the tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mBoundsContent.setText(item.getContent());
        holder.mBoundsTime.setText(item.getCreat_time());
        // score stays a String, so setText shows the signed points as sent rather than treating a
        // number as a resource id.
        holder.mBoundsScore.setText(item.getScore());
        return convertView;
    }

    static class ViewHolder {
        TextView mBoundsContent;
        TextView mBoundsTime;
        TextView mBoundsScore;

        ViewHolder(View view) {
            mBoundsContent = (TextView) view.findViewById(R.id.mBoundsContent);
            mBoundsTime = (TextView) view.findViewById(R.id.mBoundsTime);
            mBoundsScore = (TextView) view.findViewById(R.id.mBoundsScore);
        }
    }
}
