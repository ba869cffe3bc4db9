/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.nordelia.app.view;

public abstract class ChartMarkerBase {
}
