/*
 * Wraps action, msg and result strings with a list of ResponseProductListBean entries. The list is
 * stored and returned as the same reference, and all fields are null until their setters run.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseProductBean implements Serializable {

	/**
	 * Serialization id; keep it fixed so older serialized instances still load.
	 */
	private static final long serialVersionUID = 6444970054169872076L;
	
	private String action;
	private ArrayList<ResponseProductListBean> data;
	private String msg;
	private String result;
	
	public String getAction() {
		return action;
	}
	public ArrayList<ResponseProductListBean> getData() {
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
	public void setData(ArrayList<ResponseProductListBean> data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	

}
