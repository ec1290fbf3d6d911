package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

/**
 * One news item: source, date (time), title, image (thumb), summary (desc), author and the
 * address opened for it (url, "...p=<id>&c=<kind>&u=", the uid goes last).
 */
public class ResponseWeiTuiPopListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String source;
    private String time;
    private String title;
    private String thumb;
    private String desc;
    private String author;
    private String url;

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }
}
