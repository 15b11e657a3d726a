/*
 * Serializable bean of four strings, each exposed through a plain getter and setter with no
 * checks, so any of them may be null until set.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 游学/服务/国家优势条目，img 为相对路径。
 */
public class Aojiitem implements Serializable {
    /**
     * Fixed serialization version id; changing it makes earlier stored instances unreadable.
     */
    private static final long serialVersionUID = 1075956257005661855L;

    private String title;
    private String label;
    private String content;
    /**
     * Kept as the raw string passed to setImg; no base address is added here.
     */
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
