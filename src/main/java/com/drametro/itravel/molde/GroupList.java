/*
 * Plain bean pairing a group's hx_group_id with its group_name; both stay null until set, and
 * nothing here checks or derives either value.
 */
package com.drametro.itravel.molde;

/**
 * 用户所在的聊天群（groupcontrol/app_list_user_groups 的一项，fastjson 按字段名填充）。
 */
public class GroupList {
    private String hx_group_id;
    private String group_name;

    public String getHx_group_id() {
        return hx_group_id;
    }

    public void setHx_group_id(String hx_group_id) {
        this.hx_group_id = hx_group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
