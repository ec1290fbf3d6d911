/*
 * Holds one banner entry as seven String fields and a boxed Integer, each stored and returned
 * unchanged by its accessors. Nothing is parsed, so clicks, istop and time remain text.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

public class ResponseBannerSliderListBean implements Serializable {
	private static final long serialVersionUID = 9124055400883902595L;
	/**
	 * clicks is text; converting it with Integer.parseInt throws NumberFormatException on null or
	 * non-digit content.
	 */
	private String clicks;
    private String desc;
    /**
     * Kept as a String, so any test on it is a text comparison, and null must be handled by the
     * caller.
     */
    private String istop;
    /**
     * Integer, not int, so it is null when never set; auto-unboxing a null here throws
     * NullPointerException.
     */
    private Integer messagenoticepollingtime;
    private String thumb;
    private String time;
    private String title;
    private String url;

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public void setMessagenoticepollingtime(Integer messagenoticepollingtime) {
        this.messagenoticepollingtime = messagenoticepollingtime;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClicks() {
        return clicks;
    }

    public String getDesc() {
        return desc;
    }

    public String getIstop() {
        return istop;
    }

    public Integer getMessagenoticepollingtime() {
        return messagenoticepollingtime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
