/*
 * Serializable bean for one listed entry, with eight string fields and one long time, all behind
 * plain getters and setters with no validation.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 游学线路、游记或资讯，inputtime 为秒。
 */
public class Internationalitem implements Serializable {
    /**
     * Fixed version id, so stored serialized instances stay readable after compatible edits.
     */
    private static final long serialVersionUID = 7065987644868605265L;

    private String id;
    private String title;
    private String thumb;
    private String description;
    /**
     * Stored as given; no allowed set of values is checked.
     */
    private String people_type;
    private String projekt;
    /**
     * long_time and outset_time are Strings, not numbers, so each value is kept as the raw text it
     * was given.
     */
    private String long_time;
    private String outset_time;
    /**
     * A primitive long while the other two times are Strings; when unset it reads 0, not null.
     */
    private long inputtime;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPeople_type() {
        return people_type;
    }

    public void setPeople_type(String people_type) {
        this.people_type = people_type;
    }

    public String getProjekt() {
        return projekt;
    }

    public void setProjekt(String projekt) {
        this.projekt = projekt;
    }

    public String getLong_time() {
        return long_time;
    }

    public void setLong_time(String long_time) {
        this.long_time = long_time;
    }

    public String getOutset_time() {
        return outset_time;
    }

    public void setOutset_time(String outset_time) {
        this.outset_time = outset_time;
    }

    public long getInputtime() {
        return inputtime;
    }

    public void setInputtime(long inputtime) {
        this.inputtime = inputtime;
    }
}
