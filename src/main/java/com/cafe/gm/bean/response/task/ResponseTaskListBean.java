/*
 * Holds one task entry as fifteen String fields with matching getters and setters. No field is
 * parsed, validated or derived, so numeric-looking values such as finishcount and progress stay
 * text and reach callers exactly as set, null included.
 */
package com.cafe.gm.bean.response.task;

import java.io.Serializable;

public class ResponseTaskListBean implements Serializable {

	/**
	 * Explicit id keeps Java serialization compatible across recompiles; it must stay unchanged
	 * for earlier serialized entries to load.
	 */
	private static final long serialVersionUID = -1451421700259927662L;

	private String desc;
	private String etime;
	private String finishcount;
	private String id;
	/**
	 * Kept as a String, so any check on it compares text, and a caller converting it must handle
	 * null and non-numeric values itself.
	 */
	private String isfinish;
	/**
	 * Stored as text like finishcount; Integer.parseInt on a null value here throws
	 * NumberFormatException, so callers converting it must test for null first.
	 */
	private String progress;
	private String stime;
	private String tasktype;
	private String taskuserid;
	private String thumb;
	private String title;
	private String uid;
	private String url;
	private String userftime;
	private String userstime;
	
	
	
	public String getDesc() {
		return desc;
	}
	public String getEtime() {
		return etime;
	}
	public String getFinishcount() {
		return finishcount;
	}
	public String getId() {
		return id;
	}
	public String getIsfinish() {
		return isfinish;
	}
	public String getProgress() {
		return progress;
	}
	public String getStime() {
		return stime;
	}
	public String getTasktype() {
		return tasktype;
	}
	public String getTaskuserid() {
		return taskuserid;
	}
	public String getThumb() {
		return thumb;
	}
	public String getTitle() {
		return title;
	}
	public String getUid() {
		return uid;
	}
	public String getUrl() {
		return url;
	}
	public String getUserftime() {
		return userftime;
	}
	public String getUserstime() {
		return userstime;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public void setFinishcount(String finishcount) {
		this.finishcount = finishcount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsfinish(String isfinish) {
		this.isfinish = isfinish;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setTasktype(String tasktype) {
		this.tasktype = tasktype;
	}
	public void setTaskuserid(String taskuserid) {
		this.taskuserid = taskuserid;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserftime(String userftime) {
		this.userftime = userftime;
	}
	public void setUserstime(String userstime) {
		this.userstime = userstime;
	}
	
	
}
