package com.mironix.android.weituike.tuike.data;

/**
 * One friend the user invited (我的推友): name, masked mobile and the registration time.
 */
public class UserLine {
    private String nikename;
    private String mobile;
    private String regtime;

    public String getNikename() {
        return nikename;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegtime() {
        return regtime;
    }
}
