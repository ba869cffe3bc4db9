/*
 * Abstract class whose only member, static noOp, does nothing when called.
 */
package com.nordelia.app.activity.receiver;

public abstract class ReceiverStubF {
  
  public static void noOp() {
  
  }
}
