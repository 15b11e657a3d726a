/*
 * Serializable bean of five strings for one team member entry, each reached through a plain getter
 * and setter.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 名师团队：title 为姓名，title2 为资历。
 */
public class MstdItem implements Serializable {
    /**
     * Pinned serialization version id; altering it breaks reading data stored earlier.
     */
    private static final long serialVersionUID = 6179971004290935548L;

    private String id;
    private String title;
    private String title2;
    private String description;
    /**
     * Stored as given; nothing here resolves it to a full address or checks it.
     */
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
