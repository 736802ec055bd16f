/*
 * Feeds a ListView one simple_list_item_1 row per group, where items in the same untyped list may
 * be EMGroup or GroupList. getView reads the name and chat id from whichever type the item is, and
 * shows the id when the name is null or empty. The list is kept by reference, so the caller must
 * call notifyDataSetChanged after changing it.
 */
package com.drametro.itravel.im3.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drametro.itravel.molde.GroupList;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * 聊天群列表：每行显示群名，没有群名时显示群的环信 id。列表项是服务器上的群（GroupList，TabGroup）
 * 或环信的群（EMGroup，GroupsActivity）。
 */
public class GroupAdapter extends BaseAdapter {
    private final Activity context;
    private final List<?> groups;

    public GroupAdapter(Activity context, List<?> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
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
        Object group = groups.get(position);
        String name;
        String id;
        // Anything that is not an EMGroup is cast to GroupList, so an item of any third type
        // throws ClassCastException here.
        if (group instanceof EMGroup) {
            name = ((EMGroup) group).getGroupName();
            id = ((EMGroup) group).getGroupId();
        } else {
            name = ((GroupList) group).getGroup_name();
            id = ((GroupList) group).getHx_group_id();
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(name) ? id : name);
        return convertView;
    }
}
