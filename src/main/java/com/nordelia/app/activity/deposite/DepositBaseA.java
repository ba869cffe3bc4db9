/*
 * Empty abstract base type with no fields or methods to inherit.
 */
package com.nordelia.app.activity.deposite;

public abstract class DepositBaseA {
}
