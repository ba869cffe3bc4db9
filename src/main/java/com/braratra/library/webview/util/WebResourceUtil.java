/*
 * Holds a static, raw-typed HashMap shared across the process.
 */
package com.braratra.library.webview.util;

import java.util.HashMap;

public class WebResourceUtil {
    private static HashMap cache = new HashMap<>();

}
