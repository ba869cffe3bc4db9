/*
 * Callback interface with two completion hooks, each receiving an untyped data object.
 */
package com.nordelia.app.activity.main.tab;

public interface IDataCompleteListener {
    void demoComplete(Object data);
    void complete(Object data);
}
