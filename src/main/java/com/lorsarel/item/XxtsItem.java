/*
 * Serializable title and content pair. The fixed serialVersionUID lets Java serialization read
 * stored instances back while the field layout stays compatible.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 学校特色：标题和内容。
 */
public class XxtsItem implements Serializable {
    private static final long serialVersionUID = 8698727346725934355L;

    private String title;
    private String content;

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
}
