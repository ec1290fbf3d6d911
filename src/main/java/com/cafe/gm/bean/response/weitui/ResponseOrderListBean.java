/*
 * Holds one order entry as eighteen String fields behind getters and setters. No accessor reads or
 * derives from another field, so times and flags such as canwithdraw stay text exactly as set,
 * null included.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

public class ResponseOrderListBean implements Serializable {

	/**
	 * Explicit serialization id; changing it makes previously serialized entries fail to load.
	 */
	private static final long serialVersionUID = -6003827502701288969L;
	
	   private String buyer;
	   private String buyertel;
	   /**
	    * A String, not a boolean, so checks against it compare text and must allow for null.
	    */
	   private String canwithdraw;
	   /**
	    * Delivery and sign times are plain strings that nothing here parses or orders, so
	    * comparing them needs conversion by the caller.
	    */
	   private String deliverytime;
	   private String expressName;
	   private String expressnum;
	   private String fc;
	   private String jg;
	   /**
	    * Kept as text, so leading zeros or long digit runs in the order number are preserved.
	    */
	   private String orderNum;
	   private String productfc;
	   private String productjg;
	   private String remark;
	   private String signtime;
	   private String sku;
	   /**
	    * The field name starts with a capital S while its accessors are getStatus and setStatus,
	    * so renaming the field changes what field-based mapping sees.
	    */
	   private String Status;
	   private String thumb;
	   private String time;
	   private String title;
	   
	   
	public String getBuyer() {
		return buyer;
	}
	public String getBuyertel() {
		return buyertel;
	}
	public String getCanwithdraw() {
		return canwithdraw;
	}
	public String getDeliverytime() {
		return deliverytime;
	}
	public String getExpressName() {
		return expressName;
	}
	public String getExpressnum() {
		return expressnum;
	}
	public String getFc() {
		return fc;
	}
	public String getJg() {
		return jg;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public String getProductfc() {
		return productfc;
	}
	public String getProductjg() {
		return productjg;
	}
	public String getRemark() {
		return remark;
	}
	public String getSigntime() {
		return signtime;
	}
	public String getSku() {
		return sku;
	}
	public String getStatus() {
		return Status;
	}
	public String getThumb() {
		return thumb;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}

	   
	   public void setBuyer(String buyer) {
	        this.buyer = buyer;
	    }

	    public void setBuyertel(String buyertel) {
	        this.buyertel = buyertel;
	    }

	    public void setCanwithdraw(String canwithdraw) {
	        this.canwithdraw = canwithdraw;
	    }

	    public void setDeliverytime(String deliverytime) {
	        this.deliverytime = deliverytime;
	    }

	    public void setExpressName(String expressName) {
	        this.expressName = expressName;
	    }

	    public void setExpressnum(String expressnum) {
	        this.expressnum = expressnum;
	    }

	    public void setFc(String fc) {
	        this.fc = fc;
	    }

	    public void setJg(String jg) {
	        this.jg = jg;
	    }

	    public void setOrderNum(String orderNum) {
	        this.orderNum = orderNum;
	    }

	    public void setProductfc(String productfc) {
	        this.productfc = productfc;
	    }

	    public void setProductjg(String productjg) {
	        this.productjg = productjg;
	    }

	    public void setRemark(String remark) {
	        this.remark = remark;
	    }

	    public void setSigntime(String signtime) {
	        this.signtime = signtime;
	    }

	    public void setSku(String sku) {
	        this.sku = sku;
	    }

	    /**
	     * The parameter shadows the field of the same capitalised name, so this.Status is needed
	     * to store it.
	     */
	    public void setStatus(String Status) {
	        this.Status = Status;
	    }

	    public void setThumb(String thumb) {
	        this.thumb = thumb;
	    }

	    public void setTime(String time) {
	        this.time = time;
	    }

	    public void setTitle(String title) {
	        this.title = title;
	    }
	
	
}
