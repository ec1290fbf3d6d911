/*
 * Wraps a message-list reply made of action, msg and result strings with an ArrayList of
 * ResponseWeiShuoGetMessageListBean entries. Each field is stored and returned by reference,
 * without checks.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWeiShuoGetMessageBean implements Serializable {

	/**
	 * Serialization id for this class; changing it makes previously serialized instances fail to
	 * load with InvalidClassException.
	 */
	private static final long serialVersionUID = -67465604631718487L;
	
	private String action;
	private ArrayList<ResponseWeiShuoGetMessageListBean> data;
	private String msg;
	private String result;
	public String getAction() {
		return action;
	}
	public ArrayList<ResponseWeiShuoGetMessageListBean> getData() {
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
	public void setData(ArrayList<ResponseWeiShuoGetMessageListBean> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
	

}
