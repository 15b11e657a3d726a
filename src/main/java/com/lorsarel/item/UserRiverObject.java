/*
 * Holds a title and a body as plain strings. The fixed serialVersionUID keeps stored copies
 * readable by Java serialization while the fields stay compatible.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 动态的对象：标题和内容。
 */
public class UserRiverObject implements Serializable {
    private static final long serialVersionUID = 2909314140650339963L;

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
