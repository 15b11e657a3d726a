/*
 * Serializable bean of four strings, an id, a display name, a code and a category name, each set
 * and read unchanged through plain accessors.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 国家、城市或游学分类；catdir 为国家代码。
 */
public class ChoseCountryitem implements Serializable {
    /**
     * Pinned version id for java.io serialization.
     */
    private static final long serialVersionUID = 2670794318421429758L;

    /**
     * Kept as a String, not a number, so any id text is accepted and comparisons must use equals.
     */
    private String id;
    private String name;
    private String catdir;
    private String catname;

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

    public String getCatdir() {
        return catdir;
    }

    public void setCatdir(String catdir) {
        this.catdir = catdir;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
