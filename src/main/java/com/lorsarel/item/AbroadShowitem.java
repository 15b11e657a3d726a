/*
 * Mutable serializable bean holding one titled section of text; both strings start null and are
 * set and read through plain accessors with no validation.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 出国项目中的一段：小标题和正文。
 */
public class AbroadShowitem implements Serializable {
    /**
     * Pinned version id, so java.io serialization can read back instances stored before compatible
     * edits.
     */
    private static final long serialVersionUID = 6471248964040437112L;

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
