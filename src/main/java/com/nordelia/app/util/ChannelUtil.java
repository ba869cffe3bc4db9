/*
 * Declares an empty class with no fields or methods.
 */
package com.nordelia.app.util;

public class ChannelUtil {
}
