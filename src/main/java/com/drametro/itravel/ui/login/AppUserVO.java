/*
 * Bean for one friend entry; only username has a getter, so id, nickName and headURL are stored
 * here but nothing shown reads them back.
 */
package com.drametro.itravel.ui.login;

/**
 * 好友列表中的一个用户（ResponseUtil.getUsersfromJSON 逐项设值）。
 */
public class AppUserVO {
    private String id;
    private String username;
    private String nickName;
    private String headURL;

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }
}
