/*
 * Serializable holder for one product entry with eleven string fields plus sku, a list of
 * ResponseProductSkuBean entries. Its methods only store and return values, with no parsing or
 * validation, so each field stays null until its setter runs.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseProductListBean implements Serializable{
	
	/**
	 * Java serialization compares this value when reading objects back, so changing it makes
	 * earlier serialized instances of this class fail to deserialize.
	 */
	private static final long serialVersionUID = -8721031559976905519L;
	
	private String copyTitle;
	private String copyurl;
	private String desc;
	private String orderurl;
	private String semdesc;
	private String semfc;
	private String semjg;
	/**
	 * Stays null until setSku is called, so callers must check it before iterating.
	 */
	private ArrayList<ResponseProductSkuBean> sku;
	private String star;
	private String thumb;
	private String title;
	private String url;
	
	public String getCopyTitle() {
		return copyTitle;
	}
	public String getCopyurl() {
		return copyurl;
	}
	public String getDesc() {
		return desc;
	}
	public String getOrderurl() {
		return orderurl;
	}
	public String getSemdesc() {
		return semdesc;
	}
	public String getSemfc() {
		return semfc;
	}
	public String getSemjg() {
		return semjg;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it are visible through this
	 * bean.
	 */
	public ArrayList<ResponseProductSkuBean> getSku() {
		return sku;
	}
	public String getStar() {
		return star;
	}
	public String getThumb() {
		return thumb;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	
	public void setCopyTitle(String copyTitle) {
		this.copyTitle = copyTitle;
	}
	public void setCopyurl(String copyurl) {
		this.copyurl = copyurl;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}
	public void setSemdesc(String semdesc) {
		this.semdesc = semdesc;
	}
	public void setSemfc(String semfc) {
		this.semfc = semfc;
	}
	public void setSemjg(String semjg) {
		this.semjg = semjg;
	}
	/**
	 * Keeps the caller's list reference rather than copying it, so later changes to that list also
	 * change this bean's sku.
	 */
	public void setSku(ArrayList<ResponseProductSkuBean> sku) {
		this.sku = sku;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
