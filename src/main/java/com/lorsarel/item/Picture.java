/*
 * Self-referencing serializable bean: serializing one instance also serializes every Picture in
 * its list, recursively.
 */
package com.lorsarel.item;

import java.io.Serializable;
import java.util.List;

/**
 * 图片；相册时 pictures 为其中各图，num 为当前一张。
 */
public class Picture implements Serializable {
    private static final long serialVersionUID = 3304590002637019026L;

    private String name;
    private String url;
    /**
     * An int with no bounds check; a caller that indexes pictures with it, for example
     * pictures.get(3) on a three-item list, gets IndexOutOfBoundsException.
     */
    private int num;
    private List<Picture> pictures;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }
}
