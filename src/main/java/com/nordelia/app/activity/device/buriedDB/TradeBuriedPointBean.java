/*
 * Plain holder for one buried-point record: a row id, its content text and a creation time, with
 * getters, setters and a toString that prints all three. The content accessors are named
 * getTradeBuriedPointContent and setTradeBuriedPointContent even though the field is content.
 */
package com.nordelia.app.activity.device.buriedDB;

public class TradeBuriedPointBean {
    private long id;
    //埋点内容
    private String content;
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getTradeBuriedPointContent() {
        return content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTradeBuriedPointContent(String tradeBuriedPointContent) {
        content = tradeBuriedPointContent;
    }

    @Override
    public String toString() {
        return "TradeBuriedPointBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
