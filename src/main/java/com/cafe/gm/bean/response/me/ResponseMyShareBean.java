package com.cafe.gm.bean.response.me;

import java.util.ArrayList;

/**
 * One page of the user's shares. The server leaves data out when the page has none, so
 * getShares() is null then.
 */
public class ResponseMyShareBean {
    private String result;
    private String msg;
    private ArrayList<Share> data;

    public ArrayList<Share> getShares() {
        return data;
    }

    /** One shared item with its counts; join_group and fav_count are amounts of money. */
    public static class Share {
        private String title;
        private String thumb;
        private String status;
        private String join_group;
        private String fav_count;
        private String share_count;
        private String clicks;
        private String oder_count;
        private String model_id;
        private String content_id;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStatus() {
            return status;
        }

        public String getJoin_group() {
            return join_group;
        }

        public String getFav_count() {
            return fav_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getClicks() {
            return clicks;
        }

        public String getOder_count() {
            return oder_count;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getContent_id() {
            return content_id;
        }
    }
}
