package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;

/**
 * One entry of ResponseWeiShuoBean's list. No screen reads its fields yet.
 */
public class ResponseWeiShuoListBean implements Serializable {

	private static final long serialVersionUID = -5013538512386941127L;
}
