/*
 * Non-serializable holder of a single thumb string, stored and returned unchanged.
 */
package com.lorsarel.item;

/**
 * 顾问头像。
 */
public class GuwenPic {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
