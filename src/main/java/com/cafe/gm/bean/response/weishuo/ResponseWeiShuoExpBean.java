/*
 * Holds action, msg and result strings and a data list of ResponseWeiShuoExpListBean entries, the
 * same shape as the other response wrappers. Fields start null and change only through their
 * setters.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWeiShuoExpBean implements Serializable {

	/**
	 * Serialization id; Java compares it only against the serialized form of this same class.
	 */
	private static final long serialVersionUID = -67465604631718487L;
	private String action;
	private ArrayList<ResponseWeiShuoExpListBean> data;
	private String msg;
	private String result;
	public String getAction() {
		return action;
	}
	public ArrayList<ResponseWeiShuoExpListBean> getData() {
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
	public void setData(ArrayList<ResponseWeiShuoExpListBean> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
}
