package com.cafe.gm.bean.request.user;

/**
 * Body of a call that names only the user: uid and ukey.
 */
public class UserRequest {
	private String uid;
	private String ukey;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUkey(String ukey) {
		this.ukey = ukey;
	}
}
