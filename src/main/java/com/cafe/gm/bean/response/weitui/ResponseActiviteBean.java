/*
 * Holds action, msg and result strings and a list of ResponseActiviteListBean entries. Setters
 * store values as given and getters hand back the same references, so nothing turns a missing list
 * into an empty one.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseActiviteBean implements Serializable {
	/**
	 * Serialization id checked when instances are read back; keep it stable.
	 */
	private static final long serialVersionUID = 3106447750170763331L;
	private String action;
    private ArrayList<ResponseActiviteListBean> data;
    private String msg;
    private String result;

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(ArrayList<ResponseActiviteListBean> data) {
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

    public ArrayList<ResponseActiviteListBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
