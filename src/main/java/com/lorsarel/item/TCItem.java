/*
 * Read-only pair: both strings are set once in the constructor, and no setters exist.
 */
package com.lorsarel.item;

/**
 * 标题和一段 HTML 内容。
 */
public class TCItem {
    private String tit;
    private String content;

    public TCItem(String tit, String content) {
        this.tit = tit;
        this.content = content;
    }

    public String getTit() {
        return tit;
    }

    public String getContent() {
        return content;
    }
}
