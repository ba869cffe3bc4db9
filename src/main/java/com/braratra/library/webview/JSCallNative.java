package com.braratra.library.webview;

/*
 * 工作台调用接口
 */
public interface JSCallNative {

}
