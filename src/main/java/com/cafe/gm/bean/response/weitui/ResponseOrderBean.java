/*
 * Carries action, msg and result strings plus a list of ResponseOrderListBean entries. All four
 * fields start null and change only through their setters, which store values without copying or
 * checking.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOrderBean implements Serializable {

	/**
	 * Fixed id; keep it unchanged so previously serialized orders still deserialize.
	 */
	private static final long serialVersionUID = 1296226637238602016L;
	private String action;
	private ArrayList<ResponseOrderListBean> data;
	private String msg;
	private String result;
	public String getAction() {
		return action;
	}
	public ArrayList<ResponseOrderListBean> getData() {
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
	public void setData(ArrayList<ResponseOrderListBean> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}

	


}
