/*
 * Serializable holder of three strings, bean, createTime and title, with plain accessors and no
 * parsing, so callers must convert the amount or the time themselves.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class BeanRecoredResponse implements Serializable {

    public String bean;
    public String createTime;
    public String title;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
