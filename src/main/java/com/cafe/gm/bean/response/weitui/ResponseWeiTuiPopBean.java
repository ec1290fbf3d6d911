/*
 * Serializable response envelope that pairs the strings action, msg and result with a data list of
 * ResponseWeiTuiPopListBean rows. It has the same shape as the JiFen envelope but a different row
 * type.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWeiTuiPopBean implements Serializable {

	private static final long serialVersionUID = 1001808221826647755L;
	private String action;
	/**
	 * Stores and returns the caller's list reference, and is null until setData runs.
	 */
	private ArrayList<ResponseWeiTuiPopListBean> data;
	private String msg;
	private String result;

	public String getAction() {
		return action;
	}

	public ArrayList<ResponseWeiTuiPopListBean> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public String getResult() {
		return result;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setData(ArrayList<ResponseWeiTuiPopListBean> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
