/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.nordelia.app.entity.model;

public class DepositThirdModel {
}
