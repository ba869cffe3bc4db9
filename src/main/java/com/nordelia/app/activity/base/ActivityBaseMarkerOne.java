package com.nordelia.app.activity.base;

/****
 *
 * 备注：空的标记基类
 */

public abstract class ActivityBaseMarkerOne {
}
