/*
 * Pairs a result string with an ArrayList of ResponseGetappindexListBean entries and, unlike the
 * other wrappers, has no action or msg fields. Both values are stored and returned by reference.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseGetappindexBean implements Serializable  {
	private static final long serialVersionUID = 627809841174930755L;
	//微推列表
    private ArrayList<ResponseGetappindexListBean> data;
    private String result;

    public void setData(ArrayList<ResponseGetappindexListBean> data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ArrayList<ResponseGetappindexListBean> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
