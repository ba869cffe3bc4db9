package com.nordelia.app.util;

/**
 * 用户群组管理器
 */
public class UserGroupManager {
}
