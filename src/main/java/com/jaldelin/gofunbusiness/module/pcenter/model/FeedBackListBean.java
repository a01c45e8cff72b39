package com.jaldelin.gofunbusiness.module.pcenter.model;

import java.util.Date;

/**
 * One submitted feedback in the history list; the remark is the reply, null until handled.
 */
public class FeedBackListBean {

    private String title;
    /**
     * fastjson parses it into a Date from a millisecond number or from a date string.
     */
    private Date createTime;
    private String remark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
