package com.nordelia.app.constant;

/**
 * App状态常量(记录app的状态)
 */
public class AppStatusConstant {

    /**
     * app正常状态
     */
    public static final int APP_STATUS_NORMAL = 1;


    /**
     * app异常被杀死
     */
    public static final int APP_STATUS_KILLED = -1;
}
