/*
 * Holds one post of a user's exp list as parsed from the server answer. It has getters only and no
 * setters or constructor. WeishuoExpCallback reads each getter into a parallel list of
 * MeWeishuoInfo, one index per post.
 */
package com.cafe.gm.bean.response.weishuo;

import java.io.Serializable;

/**
 * One exp post with its author, counts and link. likes and comments are counts; uid is the
 * author's id.
 */
public class ResponseWeiShuoExpListBean implements Serializable {

	/**
	 * Fixed, so a serialized copy still reads back after compatible edits of this class.
	 */
	private static final long serialVersionUID = 4617289355023441807L;
	private String id;
	private String uid;
	private String nikename;
	private String avatar;
	private String title;
	private String description;
	private String source;
	private String tag;
	private String url;
	private String comment;
	private String date;
	private String share;
	private String time;
	/**
	 * Primitive ints: a count the answer leaves out stays at Java's default 0, never null.
	 */
	private int likes;
	private int comments;
	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public String getNikename() {
		return nikename;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getSource() {
		return source;
	}
	public String getTag() {
		return tag;
	}
	public String getUrl() {
		return url;
	}
	public String getComment() {
		return comment;
	}
	public String getDate() {
		return date;
	}
	public String getShare() {
		return share;
	}
	public String getTime() {
		return time;
	}
	public int getLikes() {
		return likes;
	}
	public int getComments() {
		return comments;
	}
}
