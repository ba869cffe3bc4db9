/*
 * Stores the web bridge and native-call interface given to init, alongside one instance created
 * when the class loads.
 */
package com.braratra.library.webview;

import com.braratra.library.webview.library.WebViewBridge;

import java.util.HashMap;

public class JSContext {

	private static JSContext instance = new JSContext();
	private JSNative jsNative = null;
	private WebViewBridge webViewBridge = null;
	private JSCallNative jsCallNative = null;
	private HashMap handlers = new HashMap<>();

	/**
	 * Later calls overwrite both stored references.
	 */
	public void init(WebViewBridge webViewBridge, JSCallNative jsCallNative) {
		this.webViewBridge = webViewBridge;
		this.jsCallNative = jsCallNative;
	}
}
