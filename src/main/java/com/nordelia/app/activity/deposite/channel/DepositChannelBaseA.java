/*
 * Empty abstract base type with no members to inherit.
 */
package com.nordelia.app.activity.deposite.channel;

public abstract class DepositChannelBaseA {
}
