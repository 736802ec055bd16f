/*
 * Holds one feed entry parsed from server JSON. The class has no logic. fastjson fills each field
 * through the setter whose name matches the JSON key, so renaming a field or its accessor changes
 * which key fills it. A key missing from the JSON leaves its field at the Java default: null for
 * the strings and coverurls, 0 for the counts.
 */
package com.drametro.qppbox.molde;

/**
 * 一条动态/通知（fastjson 按字段名填充）。type 为 "通知" 时显示通知标签；is_praise 1 为已赞；
 * favourite "1" 为已收藏；coverurls 的 fileurl_03 是列表封面。
 */
public class Dynamic {
    private String notice_id;
    private String type;
    private String title;
    private String content;
    private String create_time;
    /**
     * Missing counts read as 0, the same as a real zero from the server.
     */
    private int comment_count;
    private int praise_count;
    private int is_praise;
    /**
     * Kept as a String, so comparisons must use the text "1" and not a number; it is null when the
     * key is absent.
     */
    private String favourite;
    /**
     * Null when the JSON carries no coverurls object, so a reader must check it before asking for
     * fileurl_03.
     */
    private FileUrl coverurls;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public FileUrl getCoverurls() {
        return coverurls;
    }

    public void setCoverurls(FileUrl coverurls) {
        this.coverurls = coverurls;
    }
}
