package com.nordelia.app.activity.device;

/**
 * <description> 保存埋点时间检查类 </description>
 */
public class EventTreeSaveStatus {
    /**
     * 时间
     */
    public long treeRTime;
    /**
     * hashcode
     */
    public int treeRHashCode;
    /**
     * 数据
     */
    public String jsonData;
    /**
     * 是否存储
     */
    public boolean saveDB = false;
    /**
     * 是否录入数据库成功
     */
    public boolean isSaveDBSuccess = false;
}
