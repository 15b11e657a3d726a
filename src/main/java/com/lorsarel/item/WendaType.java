/*
 * Mutable id and name pair for one category, both strings with no validation and null until set.
 */
package com.lorsarel.item;

/**
 * 问答的类别。
 */
public class WendaType {
    private String typeid;
    private String typename;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
