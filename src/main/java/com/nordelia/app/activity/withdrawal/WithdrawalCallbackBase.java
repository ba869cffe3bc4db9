/*
 * Empty abstract base class with no fields or methods.
 */
package com.nordelia.app.activity.withdrawal;

public abstract class WithdrawalCallbackBase {
}
