/*
 * Empty abstract base type that declares no members at all.
 */
package com.nordelia.app.activity.deposite;

public abstract class DepositBaseJ {
}
