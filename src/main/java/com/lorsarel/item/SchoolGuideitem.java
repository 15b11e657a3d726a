/*
 * Serializable bean of eight strings with plain accessors; the same class carries either school
 * fields or region fields, and nothing here enforces which set is filled in.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 大学指南的学校，或学校所在的地区（name/ename）。
 */
public class SchoolGuideitem implements Serializable {
    /**
     * Pinned version id for java.io serialization.
     */
    private static final long serialVersionUID = 3125071247731615194L;

    private String id;
    private String name;
    private String ename;
    /**
     * cschool and eschool are independent strings; either may be null while the other is set.
     */
    private String cschool;
    private String eschool;
    private String city;
    /**
     * Free text; no allowed values are checked.
     */
    private String type;
    /**
     * Stored as given; no base address is added here.
     */
    private String logo;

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

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getCschool() {
        return cschool;
    }

    public void setCschool(String cschool) {
        this.cschool = cschool;
    }

    public String getEschool() {
        return eschool;
    }

    public void setEschool(String eschool) {
        this.eschool = eschool;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
