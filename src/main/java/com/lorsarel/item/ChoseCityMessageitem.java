/*
 * Serializable bean for one listed entry, with five string fields and two long times, each behind
 * a plain getter and setter that stores the value unchanged.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 活动、讲座、资讯条目，begin_time / updatetime 为秒。
 */
public class ChoseCityMessageitem implements Serializable {
    /**
     * Fixed serialVersionUID, so instances written with java.io serialization can still be read
     * after compatible changes; altering it makes old serialized forms unreadable.
     */
    private static final long serialVersionUID = 3500904852491990443L;

    private String id;
    private String title;
    private String city_name;
    private String thumb;
    private String description;
    /**
     * Both times are primitive longs, so an unset one reads 0 rather than null, and a caller
     * cannot tell a missing time from the epoch.
     */
    private long begin_time;
    private long updatetime;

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

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
