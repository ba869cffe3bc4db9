/*
 * Empty class with no members and, unlike BaseBean subclasses, not Serializable.
 */
package com.braratra.library.bean;

public class PhotoListBean {

}
