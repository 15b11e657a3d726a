/*
 * Serializable bean of five strings with plain accessors; every value, including the time, is
 * stored exactly as given.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 国际学校资讯，inputtime 为秒。
 */
public class Gjxxzx implements Serializable {
    /**
     * Pinned version id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 6353237710894970222L;

    private String id;
    private String title;
    private String description;
    private String thumb;
    /**
     * Held as a String, unlike the long times in ChoseCityMessageitem, so numeric use needs
     * parsing: Long.parseLong("120") gives 120, and non-numeric text throws NumberFormatException.
     */
    private String inputtime;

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

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }
}
