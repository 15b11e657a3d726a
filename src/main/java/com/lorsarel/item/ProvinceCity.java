/*
 * Non-serializable pairing of a province name with a list of city names; the list is stored and
 * returned without copying and is null until set.
 */
package com.lorsarel.item;

import java.util.List;

/**
 * 省份及其城市。
 */
public class ProvinceCity {
    private String pro;
    private List<String> city;

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }
}
