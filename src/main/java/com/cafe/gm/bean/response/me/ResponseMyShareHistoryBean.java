package com.cafe.gm.bean.response.me;

import java.util.ArrayList;

/**
 * One page of a share's history. The server leaves data out when the page has none, so
 * getTaskHistory() is null then.
 */
public class ResponseMyShareHistoryBean {
    private String result;
    private String msg;
    private ArrayList<TaskHistory> data;

    public ArrayList<TaskHistory> getTaskHistory() {
        return data;
    }

    /** One event of the share: its status, a message, a picture and when it happened. */
    public static class TaskHistory {
        private String status;
        private String thumb;
        private String last_time;
        private String msg;

        public String getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getMsg() {
            return msg;
        }
    }
}
