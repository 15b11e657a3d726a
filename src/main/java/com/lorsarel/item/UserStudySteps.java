/*
 * Mutable holder for one progress step, with a title and an Integer status code that stays null
 * until it is set.
 */
package com.lorsarel.item;

/**
 * 留学进度的一步，status 0 已完成、1 进行中、2 未开始。
 */
public class UserStudySteps {
    private String title;
    private Integer status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
