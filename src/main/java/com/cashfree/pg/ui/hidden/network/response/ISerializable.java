/*
 * Marker interface with no methods, implemented by the response model classes.
 */
package com.cashfree.pg.ui.hidden.network.response;

public interface ISerializable {
}
