/*
 * Empty abstract class that declares no fields or methods.
 */
package com.nordelia.app.activity.receiver;

public abstract class ReceiverStubC {
}
