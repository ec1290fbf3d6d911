/*
 * Holds one message entry as twelve String fields with getters and setters, plus a static accessor
 * for the serialization id. Values are stored as given with no parsing, so time fields and ids
 * stay text.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;

public class ResponseWeiShuoGetMessageListBean implements Serializable {

	/**
	 * Fixed serialization id, also returned by getSerialversionuid; changing it breaks reading of
	 * previously serialized entries.
	 */
	private static final long serialVersionUID = -9218392490175611494L;
	private String commenttype;
	private String msg;
	private String msgid;
	private String msgsourceid;
	/**
	 * Both msgtime and sendtime are held as plain strings; nothing here orders or compares them.
	 */
	private String msgtime;
	/**
	 * Kept as text, so code that chooses behaviour by message type must compare strings and handle
	 * null.
	 */
	private String msgtype;
	private String sendtime;
	private String senduseravatar;
	private String senduserid;
	private String sendusername;
	private String sourcethumb;
	private String sourcetitle;
	
	/**
	 * Static, so callers read it from the class without an instance; it only returns
	 * serialVersionUID, the value Java serialization checks when reading this class back.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getCommenttype() {
		return commenttype;
	}
	public String getMsg() {
		return msg;
	}
	public String getMsgid() {
		return msgid;
	}
	public String getMsgsourceid() {
		return msgsourceid;
	}
	public String getMsgtime() {
		return msgtime;
	}
	public String getMsgtype() {
		return msgtype;
	}
	public String getSendtime() {
		return sendtime;
	}
	public String getSenduseravatar() {
		return senduseravatar;
	}
	public String getSenduserid() {
		return senduserid;
	}
	public String getSendusername() {
		return sendusername;
	}
	public String getSourcethumb() {
		return sourcethumb;
	}
	public String getSourcetitle() {
		return sourcetitle;
	}
	public void setCommenttype(String commenttype) {
		this.commenttype = commenttype;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	public void setMsgsourceid(String msgsourceid) {
		this.msgsourceid = msgsourceid;
	}
	public void setMsgtime(String msgtime) {
		this.msgtime = msgtime;
	}
	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public void setSenduseravatar(String senduseravatar) {
		this.senduseravatar = senduseravatar;
	}
	public void setSenduserid(String senduserid) {
		this.senduserid = senduserid;
	}
	public void setSendusername(String sendusername) {
		this.sendusername = sendusername;
	}
	public void setSourcethumb(String sourcethumb) {
		this.sourcethumb = sourcethumb;
	}
	public void setSourcetitle(String sourcetitle) {
		this.sourcetitle = sourcetitle;
	}

	
}
