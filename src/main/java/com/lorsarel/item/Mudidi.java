/*
 * Non-serializable wrapper around a single typename string, which is set and read unchanged.
 */
package com.lorsarel.item;

/**
 * 结伴同行的目的地。
 */
public class Mudidi {
    private String typename;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
