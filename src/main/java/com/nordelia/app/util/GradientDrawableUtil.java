/*
 * Declares an empty utility class with no fields or methods.
 */
package com.nordelia.app.util;

public class GradientDrawableUtil {
}
