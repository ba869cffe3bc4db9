/*
 * An empty type with no fields or methods, carrying no data.
 */
package com.nordelia.app.entity.model;

public class TradeLimitModel {
}
