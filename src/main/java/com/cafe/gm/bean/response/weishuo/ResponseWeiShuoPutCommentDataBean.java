package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;

/**
 * The data of ResponseWeiShuoPutCommentBean. No screen reads its fields yet.
 */
public class ResponseWeiShuoPutCommentDataBean implements Serializable {

	private static final long serialVersionUID = 2950188461390412734L;
}
