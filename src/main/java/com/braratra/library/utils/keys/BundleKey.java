/*
 * Empty interface; implementing it adds no methods or constants.
 */
package com.braratra.library.utils.keys;

public interface BundleKey {

}
