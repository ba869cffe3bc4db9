/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.nordelia.app.activity.withdrawal.v2;

public abstract class WithdrawBankBase {
}
