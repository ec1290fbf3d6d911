/*
 * Holds shared constants: the server base and news-list addresses, the keys for stored user and
 * splash data, a process-wide first-launch flag, and the DEFAULT_ values that describe the guest
 * user.
 */
package com.cafe.gm.net;

/** The app server's addresses, stored-data keys and the guest user's defaults. */
public class ApiUrls {
    /**
     * ForwardHelper posts its share reports to this base address.
     */
    public static final String BASE_URL = "http://www.app-server.example:9001/api/";
    public static final String POP_LIST_URL = "http://www.app-server.example:9001/api/poplist";

    /** Key of the serialised user in App's user info map. */
    public static final int KEY_USER_INFO = 1;
    public static final String KEY_SPLASH_IMAGE = "splash_image";
    public static final String KEY_SPLASH_DATA = "splash_data";

    /**
     * Static and mutable, so it lasts only for the life of the process and starts true again in
     * each new process.
     */
    public static boolean isFirstLaunch = true;

    /**
     * The guest's defaults: uid "0", username "guest", sex "0", brokerage "0", and
     * DEFAULT_NIKENAME as the shown name; every other field is empty.
     */
    public static final String DEFAULT_UID = "0";
    public static final String DEFAULT_UKEY = "";
    public static final String DEFAULT_AVATAR = "";
    public static final String DEFAULT_REALNAME = "";
    public static final String DEFAULT_USERNAME = "guest";
    public static final String DEFAULT_SEX = "0";
    public static final String DEFAULT_BIRTHDAY = "";
    public static final String DEFAULT_QQ = "";
    public static final String DEFAULT_MAIL = "";
    public static final String DEFAULT_MOBILE = "";
    public static final String DEFAULT_NIKENAME = "游客";
    public static final String DEFAULT_BROKERAGE = "0";
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_WITHDRAWPASS = "";
}
