package com.braratra.library.utils.keys;

/*
 * 全部分享读取变量
 */
public interface SPKeys {

}
