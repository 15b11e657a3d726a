/*
 * Serializable bean for one event entry, carrying seven string fields and a long start time, all
 * reached through plain getters and setters with no checking.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 线下活动条目，begin_time 为秒。
 */
public class ChoseSpotItem implements Serializable {
    /**
     * Pinned serialVersionUID; java.io deserialization rejects data written under a different
     * value.
     */
    private static final long serialVersionUID = 2072366710227397354L;

    private String id;
    private String type_id;
    private String title;
    private String thumb;
    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String url;
    private String city_name;
    private String description;
    /**
     * A primitive long defaults to 0 when unset, so an absent start time looks like the epoch to
     * any code that formats it.
     */
    private long begin_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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
}
