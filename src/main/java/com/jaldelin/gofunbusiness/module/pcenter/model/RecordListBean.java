/*
 * Holds one record of the list as title, content and creation time, set and read through plain
 * accessors.
 */
package com.jaldelin.gofunbusiness.module.pcenter.model;

import java.util.Date;

/**
 * One record in the paged record list of a company.
 */
public class RecordListBean {

    private String title;
    private String content;
    /**
     * Kept as a Date, so formatting for display is left to whoever shows the record.
     */
    private Date createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
