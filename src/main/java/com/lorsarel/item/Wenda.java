/*
 * Plain mutable record of one question-and-answer entry, holding type, title, add time and status
 * as strings. Nothing here parses or checks them, so callers decide their format.
 */
package com.lorsarel.item;

/**
 * 我的问答。
 */
public class Wenda {
    private String type;
    private String title;
    private String addtime;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
