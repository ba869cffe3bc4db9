/*
 * Serializable holder for a user, a type string and a display text, read and written through plain
 * getters and setters.
 */
package com.braratra.library.bean;

public class RightButtonInfoItem extends BaseBean{

	/**
	 * All three fields start as null.
	 */
	private UserInfoBean userInfo = null;
	private String type = null;
	private String text = null;
	public String getText() {
		return text;
	}
	public String getType() {
		return type;
	}
	public UserInfoBean getUserInfo() {
		return userInfo;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}
}
