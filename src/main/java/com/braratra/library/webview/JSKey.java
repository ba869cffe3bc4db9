/*
 * Empty interface; implementing it adds no methods or constants.
 */
package com.braratra.library.webview;

public interface JSKey {

}
