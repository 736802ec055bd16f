/*
 * Holds one comment's display fields as strings exactly as sent, plus the hide flag that only the
 * app sets.
 */
package com.drametro.qppbox.bean;

/**
 * One comment from common/getCommentList: the commenter's avatar and nick name, the text, its
 * time ("yyyy-MM-dd HH:mm:ss"), the score and the comma-separated tags. hide is client-only: it
 * hides the "load more" footer row, which is an empty CommentItemBean.
 */
public class CommentItemBean {
    private String pic;
    private String nick_name;
    private String content;
    private String creat_time;
    /**
     * score is text, so any numeric use needs parsing, and on the empty footer row it is null.
     */
    private String score;
    /**
     * A single string with commas between the tags; splitting it is left to whoever shows them.
     */
    private String tags;
    /**
     * Starts false, so every row, the footer included, shows until the flag is set.
     */
    private boolean hide;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
