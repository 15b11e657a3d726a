/*
 * Plain, non-serializable bean pairing a name with a parent code; both strings are stored
 * unchanged and default to null.
 */
package com.lorsarel.item;

/**
 * 省份/城市，pcode 为上级代码。
 */
public class ChoseCityitem {
    private String name;
    private String pcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
