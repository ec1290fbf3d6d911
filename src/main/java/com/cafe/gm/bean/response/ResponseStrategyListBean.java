package com.cafe.gm.bean.response;

import java.io.Serializable;

/**
 * One strategy article: id, title, summary (desc), image (thumb), date (time) and its link (url).
 */
public class ResponseStrategyListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String desc;
    private String thumb;
    private String time;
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

    public String getUrl() {
        return url;
    }
}
