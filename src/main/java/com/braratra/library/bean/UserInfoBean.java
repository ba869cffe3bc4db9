/*
 * Empty bean whose BaseBean resolves inside this package, as none is imported.
 */
package com.braratra.library.bean;

public class UserInfoBean extends BaseBean {
}
