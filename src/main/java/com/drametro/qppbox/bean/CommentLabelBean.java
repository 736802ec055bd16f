/*
 * Pairs a comment label text with a selection flag that starts false; getLabel and setLabel read
 * and write the content field.
 */
package com.drametro.qppbox.bean;

public class CommentLabelBean {
    private String content;

    private boolean isSelect = false;

    @Override
    public String toString() {
        return "CommentLabelBean{" +
                "content='" + content + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public String getLabel() {
        return content;
    }

    public void setLabel(String label) {
        this.content = label;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
