/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.braratra.library.utils;

public class UriManage {

}
