/*
 * Carries action, msg and result strings with a list of ResponseWeiShuoListBean entries. setData
 * keeps the caller's list reference, so later edits to that list appear through getData.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWeiShuoBean implements Serializable {

	/**
	 * Explicit serialization id; altering it breaks deserialization of instances written before
	 * the change.
	 */
	private static final long serialVersionUID = 6094102993373975890L;
	private String action;
	private ArrayList<ResponseWeiShuoListBean> data;
	private String msg;
	private String result;
	public String getAction() {
		return action;
	}
	public ArrayList<ResponseWeiShuoListBean> getData() {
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
	public void setData(ArrayList<ResponseWeiShuoListBean> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
	

}
