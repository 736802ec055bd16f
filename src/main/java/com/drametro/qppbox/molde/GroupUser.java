/*
 * Plain holder with no logic. fastjson sets each field from the JSON key of the same name, and
 * absent keys leave the field null. The same type serves group members and the owner nested in
 * GroupInfo.
 */
package com.drametro.qppbox.molde;

/**
 * 群成员或群主（fastjson 按字段名填充）：头像、环信用户名、昵称。
 */
public class GroupUser {
    private String headpic;
    private String im_user_name;
    private String nick_name;

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getIm_user_name() {
        return im_user_name;
    }

    public void setIm_user_name(String im_user_name) {
        this.im_user_name = im_user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
