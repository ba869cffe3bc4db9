/*
 * Empty subclass exposing com.view.lib.utils.ViewUtil's static members under this package.
 */
package com.github.zaldavex.kchartlib.utils;

public class ViewUtil extends com.view.lib.utils.ViewUtil {
}
