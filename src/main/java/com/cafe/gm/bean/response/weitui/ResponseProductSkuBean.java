/*
 * Serializable holder for one sku entry with three string fields, Fc, Jg and Name, each set and
 * read through plain accessors.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

public class ResponseProductSkuBean implements Serializable {
	
	private static final long serialVersionUID = -4277210539132281422L;
	
	/**
	 * The field names are capitalized while the setter parameters are lowercase, so the setters
	 * can assign without this.
	 */
	private String Fc;
	
	private String Jg;
	
	private String Name;

	public String getFc() {
		return Fc;
	}

	public String getJg() {
		return Jg;
	}

	public String getName() {
		return Name;
	}

	public void setFc(String fc) {
		Fc = fc;
	}

	public void setJg(String jg) {
		Jg = jg;
	}

	public void setName(String name) {
		Name = name;
	}
	
	
}
