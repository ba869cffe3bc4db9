/*
 * Declares a ResFilter implementation that has no members of its own.
 */
package com.braratra.library.webview.filter;

import com.braratra.library.webview.ResFilter;

public class GoogleRes implements ResFilter {
}
