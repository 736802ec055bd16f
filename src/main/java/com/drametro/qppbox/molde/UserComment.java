/*
 * Holds one comment as parsed from JSON. fastjson fills the top-level fields and builds a nested
 * FromUser from the from_user object, both through setters named after the JSON keys. Absent keys
 * leave the fields null.
 */
package com.drametro.qppbox.molde;

/**
 * 一条评论（fastjson 按字段名填充）。from_user 是评论人；lever 是评分，开启评分时按浮点数解析。
 */
public class UserComment {
    /**
     * Null when the JSON has no from_user object, so a reader must check it before reading the
     * commenter's id, picture or name.
     */
    private FromUser from_user;
    private String create_time;
    private String content;
    /**
     * Kept as text, so parsing never fails on a missing or non-numeric rating here. The code that
     * converts it to a float must handle null or malformed values.
     */
    private String lever;

    public FromUser getFrom_user() {
        return from_user;
    }

    public void setFrom_user(FromUser from_user) {
        this.from_user = from_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLever() {
        return lever;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    /**
     * 评论人：用户 id、头像地址与昵称。
     */
    public static class FromUser {
        /**
         * Static, so it can be created without an enclosing UserComment instance when the nested
         * JSON object is parsed.
         */
        private String user_id;
        private String headpic;
        private String nick_name;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
