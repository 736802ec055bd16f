package com.drametro.itravel.im3.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drametro.itravel.molde.GroupList;

import java.util.List;

/**
 * 聊天群列表：每行显示群名，没有群名时显示群的环信 id。
 */
public class GroupAdapter extends BaseAdapter {
    private final Activity context;
    private final List<GroupList> groups;

    public GroupAdapter(Activity context, List<GroupList> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public GroupList getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        GroupList group = groups.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(TextUtils.isEmpty(group.getGroup_name()) ? group.getHx_group_id() : group.getGroup_name());
        return convertView;
    }
}
