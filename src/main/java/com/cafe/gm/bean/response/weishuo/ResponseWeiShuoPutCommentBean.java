/*
 * Unlike the list wrappers beside it, data here is a single ResponseWeiShuoPutCommentDataBean
 * object. It is held with action, msg and result strings and is returned as the same reference
 * that was set.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;

public class ResponseWeiShuoPutCommentBean implements Serializable {

	private static final long serialVersionUID = -67465604631718487L;
	
	private String action;
	/**
	 * One object, not a list, and null until setData is called.
	 */
	private ResponseWeiShuoPutCommentDataBean data;
	private String msg;
	private String result;
	public String getAction() {
		return action;
	}
	public ResponseWeiShuoPutCommentDataBean getData() {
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
	public void setData(ResponseWeiShuoPutCommentDataBean data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	
}
