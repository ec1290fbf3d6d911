package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

/**
 * One marketing activity: id, title, summary (desc), image (thumb), date (time), its page (link)
 * and the address opened for it (url, "...p=<id>&c=<kind>&u=", the uid goes last).
 */
public class ResponseActiviteListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String desc;
    private String thumb;
    private String time;
    private String link;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }
}
