/*
 * Serializable bean of five strings for one consultant entry, each exposed through a getter and
 * setter that store the value unchanged.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 金牌顾问，excuse_six 为从业年限。
 */
public class GoldConsultantitem implements Serializable {
    /**
     * Fixed version id for java.io serialization.
     */
    private static final long serialVersionUID = 2794520668665768020L;

    private String id;
    private String name;
    private String title;
    private String thumb;
    /**
     * A String, not a number, so any text is accepted, and arithmetic on it needs parsing first;
     * for example, Integer.parseInt("8") yields 8.
     */
    private String excuse_six;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getExcuse_six() {
        return excuse_six;
    }

    public void setExcuse_six(String excuse_six) {
        this.excuse_six = excuse_six;
    }
}
