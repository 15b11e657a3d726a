/*
 * Serializable bean of three strings for one rotating banner entry, each stored unchanged.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 首页轮播图，img_url 为相对路径。
 */
public class ShouyeShuffitem implements Serializable {
    /**
     * Pinned version id; changing it breaks reading previously serialized banners.
     */
    private static final long serialVersionUID = 2607720424224459631L;

    private String img_url;
    private String title;
    /**
     * Independent of img_url; neither string is checked or resolved here.
     */
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
