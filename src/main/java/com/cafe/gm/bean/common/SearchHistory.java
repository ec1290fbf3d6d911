package com.cafe.gm.bean.common;

import java.util.ArrayList;

/** The product search keys, oldest first (the search screen lists them newest first). */
public class SearchHistory {
    private ArrayList<String> keys = new ArrayList<String>();

    public ArrayList<String> getKeys() {
        return keys;
    }

    public void setKeys(ArrayList<String> keys) {
        this.keys = keys;
    }
}
