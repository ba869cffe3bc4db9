/*
 * Empty interface; it declares no constants or methods to implement.
 */
package com.nordelia.app.http.data.net;

public interface NetResponseKey {

}
