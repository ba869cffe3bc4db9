/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.nordelia.app.activity.transaction.kyc;

public abstract class KycFlowBase {
}
