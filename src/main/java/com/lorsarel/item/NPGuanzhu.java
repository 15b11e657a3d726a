/*
 * Plain, non-serializable bean of three strings, each stored unchanged.
 */
package com.lorsarel.item;

/**
 * 我的关注：标题、链接和数目。
 */
public class NPGuanzhu {
    private String title;
    private String url;
    /**
     * Kept as text, so arithmetic on it needs parsing; for example, Integer.parseInt("3") gives 3.
     */
    private String number;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
