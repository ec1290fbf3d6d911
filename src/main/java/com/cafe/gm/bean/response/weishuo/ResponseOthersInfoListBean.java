/*
 * Holds one user-info entry as ten String fields with plain accessors. No value is parsed or
 * checked, so counts such as friends, incomes, integrals and microsays arrive as text and may be
 * null.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;

public class ResponseOthersInfoListBean implements Serializable {

	/**
	 * Fixed serialization id; keep it unchanged so earlier serialized entries still deserialize.
	 */
	private static final long serialVersionUID = -2120476267054571713L;

	private String avatar;
	private String friends;
	/**
	 * Kept as a single String rather than a list type, so any inner structure it carries must be
	 * parsed by the caller.
	 */
	private String incomelist;
	private String incomes;
	private String integrals;
	/**
	 * Like incomelist, a plain String; nothing in this class splits or decodes it.
	 */
	private String microsaylist;
	private String microsays;
	private String regtime;
	private String sex;
	private String username;
	public String getAvatar() {
		return avatar;
	}
	public String getFriends() {
		return friends;
	}
	public String getIncomelist() {
		return incomelist;
	}
	public String getIncomes() {
		return incomes;
	}
	public String getIntegrals() {
		return integrals;
	}
	public String getMicrosaylist() {
		return microsaylist;
	}
	public String getMicrosays() {
		return microsays;
	}
	public String getRegtime() {
		return regtime;
	}
	public String getSex() {
		return sex;
	}
	public String getUsername() {
		return username;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setFriends(String friends) {
		this.friends = friends;
	}
	public void setIncomelist(String incomelist) {
		this.incomelist = incomelist;
	}
	public void setIncomes(String incomes) {
		this.incomes = incomes;
	}
	public void setIntegrals(String integrals) {
		this.integrals = integrals;
	}
	public void setMicrosaylist(String microsaylist) {
		this.microsaylist = microsaylist;
	}
	public void setMicrosays(String microsays) {
		this.microsays = microsays;
	}
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
