/*
 * Abstract serializable handler: subclasses receive the bridge and native-call interface through
 * the constructor and implement execute to process a string payload.
 */
package com.braratra.library.webview;

import com.braratra.library.bean.BaseBean;
import com.braratra.library.webview.library.WebViewBridge;

/**
 * 接收H5的回调
 */
public abstract class JSNative extends BaseBean{
	
	protected WebViewBridge webView = null;
	protected JSCallNative jsCallNative = null;
	
	public JSNative(JSCallNative jsCallNative, WebViewBridge webView) {
		this.jsCallNative = jsCallNative;
		this.webView = webView;
	}
	
	/**
	 * 执行
	 * 
	 * @param data
	 */
	public abstract void execute(String data);

}
