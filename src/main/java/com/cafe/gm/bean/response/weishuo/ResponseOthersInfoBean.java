/*
 * Wraps a result string and a list of ResponseOthersInfoListBean entries. getData returns the
 * stored list itself, so changes made through it show in this bean, and both fields stay null
 * until set.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOthersInfoBean implements Serializable {

	private static final long serialVersionUID = -3871697674543378634L;
	
	private ArrayList<ResponseOthersInfoListBean> data;
	private String result;
	public ArrayList<ResponseOthersInfoListBean> getData() {
		return data;
	}
	public String getResult() {
		return result;
	}
	public void setData(ArrayList<ResponseOthersInfoListBean> data) {
		this.data = data;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	

}
