/*
 * Carries the detail of one group as returned by the server, with no logic of its own. fastjson
 * maps each JSON key to the setter with the same name, and it builds ownerInfo as a nested
 * GroupUser from the object under that key.
 */
package com.drametro.qppbox.molde;

/**
 * 群详情（groupcontrol/app_get_group_detail 的 data，fastjson 按字段名填充）。
 * group_type 为 "groupDesc" 时是班级群，其余为运营群。
 */
public class GroupInfo {
    private String group_desc;
    /**
     * Compared as a string. Any other value, including null when the key is missing, falls into
     * the operations-group case.
     */
    private String group_type;
    private GroupUser ownerInfo;
    private String create_time;

    public String getGroup_desc() {
        return group_desc;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public GroupUser getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(GroupUser ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
