/*
 * Non-serializable bean of five strings for one message, each set and read unchanged.
 */
package com.lorsarel.item;

/**
 * 消息，status 为 0 未读、1 已读。
 */
public class MessageItem {
    private String id;
    /**
     * A String, so a check for the read state has to compare text, as in "1".equals(status);
     * values other than the two noted are stored without complaint.
     */
    private String status;
    private String type;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
