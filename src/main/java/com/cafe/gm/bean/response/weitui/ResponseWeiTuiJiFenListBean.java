/*
 * Serializable holder for one ResponseWeiTuiJiFenListBean row with seven string fields. Values
 * such as createtime and integral stay text here, so any caller that needs a number or a date must
 * parse them and handle bad input.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

public class ResponseWeiTuiJiFenListBean implements Serializable {

	private static final long serialVersionUID = -5954710147844088610L;

	/**
	 * The field is named ID in upper case, and setID takes iD, so that setter assigns without this
	 * while the other setters use this.
	 */
	private String ID;
	private String createtime;
	private String integral;
	private String remark;
	private String source;
	private String sourceid;
	private String userid;

	public String getCreatetime() {
		return createtime;
	}

	public String getID() {
		return ID;
	}

	public String getIntegral() {
		return integral;
	}

	public String getRemark() {
		return remark;
	}

	public String getSource() {
		return source;
	}

	public String getSourceid() {
		return sourceid;
	}

	public String getUserid() {
		return userid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
