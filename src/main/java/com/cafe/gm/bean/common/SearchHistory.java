package com.cafe.gm.bean.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品搜索历史：关键字按输入先后排列，最新的在最后
 */
public class SearchHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> keys = new ArrayList<String>();

    public ArrayList<String> getKeys() {
        return keys;
    }

    public void setKeys(ArrayList<String> keys) {
        this.keys = keys;
    }
}
