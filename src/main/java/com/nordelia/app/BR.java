/*
 * Declares an empty public class BR with no fields or methods.
 */
package com.nordelia.app;

public class BR {
}
