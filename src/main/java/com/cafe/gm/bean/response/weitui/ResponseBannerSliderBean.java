/*
 * Wraps action, msg and result strings and an ArrayList of ResponseBannerSliderListBean entries.
 * getData returns null when nothing was set, so callers iterating it must check first.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseBannerSliderBean implements Serializable{
	/**
	 * Same id value as ResponseBannerSliderListBean; Java serialization matches ids per class, so
	 * the two do not conflict.
	 */
	private static final long serialVersionUID = 9124055400883902595L;
	private String action;
    private ArrayList<ResponseBannerSliderListBean> data;
    private String msg;
    private String result;

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(ArrayList<ResponseBannerSliderListBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAction() {
        return action;
    }

    public ArrayList<ResponseBannerSliderListBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
