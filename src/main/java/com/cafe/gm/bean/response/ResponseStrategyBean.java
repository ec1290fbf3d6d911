package com.cafe.gm.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the strategy list: result "1" with one page of articles in data, else msg.
 */
public class ResponseStrategyBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String msg;
    private ArrayList<ResponseStrategyListBean> data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ResponseStrategyListBean> getData() {
        return data;
    }
}
