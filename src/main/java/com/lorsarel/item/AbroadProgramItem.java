/*
 * Serializable bean for one study-abroad programme: a title and its list of AbroadShowitem
 * sections. The fixed serialVersionUID keeps stored forms readable while the fields stay
 * compatible.
 */
package com.lorsarel.item;

import java.io.Serializable;
import java.util.List;

/**
 * 一个出国项目：标题和它的各段说明。
 */
public class AbroadProgramItem implements Serializable {
    private static final long serialVersionUID = 4796342435356987048L;

    private String title;
    private List<AbroadShowitem> abroadShowitems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AbroadShowitem> getAbroadShowitems() {
        return abroadShowitems;
    }

    public void setAbroadShowitems(List<AbroadShowitem> abroadShowitems) {
        this.abroadShowitems = abroadShowitems;
    }
}
