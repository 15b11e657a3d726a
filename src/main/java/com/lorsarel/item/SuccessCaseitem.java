/*
 * Serializable bean of seven strings for one case entry, each stored and returned unchanged
 * through plain accessors.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 成功案例或 offer。
 */
public class SuccessCaseitem implements Serializable {
    /**
     * Pinned serialization version id; changing it makes earlier stored instances unreadable.
     */
    private static final long serialVersionUID = 1466962695533240472L;

    /**
     * A String id, so compare it with equals, not ==.
     */
    private String id;
    private String title;
    private String abstracts;
    /**
     * img and offerimg are separate image strings, and either may be null independently of the
     * other.
     */
    private String img;
    private String offerimg;
    private String school;
    /**
     * Kept as text; nothing here parses it, so no date format is enforced.
     */
    private String dates;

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

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOfferimg() {
        return offerimg;
    }

    public void setOfferimg(String offerimg) {
        this.offerimg = offerimg;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
}
