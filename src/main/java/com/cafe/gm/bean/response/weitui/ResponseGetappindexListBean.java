package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

/**
 * One entry of ResponseGetappindexBean's list. No screen reads its fields yet.
 */
public class ResponseGetappindexListBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
