/*
 * Carries a task response made of action, msg and result strings plus a list of
 * ResponseTaskListBean entries. Every field starts null and changes only through its setter, which
 * does no checks or conversions.
 */
package com.cafe.gm.bean.response.task;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTaskBean implements Serializable {

	/**
	 * Fixed serialization id; changing it makes Java serialization reject instances written before
	 * the change.
	 */
	private static final long serialVersionUID = 1483090320665599128L;
	
	private String action;
	private ArrayList<ResponseTaskListBean> data;
	private String msg;
	private String result;
	
	public String getAction() {
		return action;
	}
	public ArrayList<ResponseTaskListBean> getData() {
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
	public void setData(ArrayList<ResponseTaskListBean> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}

	
	

}
