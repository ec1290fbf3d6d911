/*
 * Serializable holder for one withdrawal row with ten string fields. Amounts such as money and
 * orderprice, and the time, are kept as text, so they have no numeric range or format checks. The
 * status and statustext values are stored separately and nothing here keeps them consistent.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

public class ResponseWithdrawListBean implements Serializable {
	
	/**
	 * Must stay unchanged for previously serialized rows of this class to deserialize.
	 */
	private static final long serialVersionUID = -2558850505060599601L;
	
	private String account;
	private String accounttype;
	private String money;
	private String ordernum;
	private String orderprice;
	private String status;
	private String statustext;
	private String thumb;
	private String time;
	private String title;
	
	/**
	 * A static accessor for the serialization constant. Because it is static, it is not an
	 * instance property of the bean.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getAccount() {
		return account;
	}
	public String getAccounttype() {
		return accounttype;
	}
	public String getMoney() {
		return money;
	}
	public String getOrdernum() {
		return ordernum;
	}
	public String getOrderprice() {
		return orderprice;
	}
	/**
	 * Returns the raw status text. Any mapping of it to a readable label is left to callers, and
	 * statustext is set independently.
	 */
	public String getStatus() {
		return status;
	}
	public String getStatustext() {
		return statustext;
	}
	public String getThumb() {
		return thumb;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	public void setOrderprice(String orderprice) {
		this.orderprice = orderprice;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatustext(String statustext) {
		this.statustext = statustext;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
