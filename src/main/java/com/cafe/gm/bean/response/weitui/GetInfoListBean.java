/*
 * Holds app-info values, eleven Strings and one Integer, behind setters and getters that store and
 * return each value unchanged. No method reads another field, so fields can be set in any order.
 */
package com.cafe.gm.bean.response.weitui;

import java.io.Serializable;

/**
 * Declares Serializable without its own serialVersionUID, so Java serialization computes one from
 * the class structure, and adding or removing members changes it.
 */
public class GetInfoListBean implements Serializable {
    private String homepic;
    private String imgdomain;
    private String key;
    private String lasttime;
    private String logo;
    /**
     * Boxed Integer, unlike the String fields, so it can be null; unboxing it into an int while it
     * is null throws NullPointerException.
     */
    private Integer messagenoticepollingtime;
    private String name;
    private String nav1;
    private String nav2;
    private String nav3;
    private String url;
    private String ver;

    public void setHomepic(String homepic) {
        this.homepic = homepic;
    }

    public void setImgdomain(String imgdomain) {
        this.imgdomain = imgdomain;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Accepts null and stores it as is; no range check is done, so zero or negative numbers pass
     * through unchanged.
     */
    public void setMessagenoticepollingtime(Integer messagenoticepollingtime) {
        this.messagenoticepollingtime = messagenoticepollingtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNav1(String nav1) {
        this.nav1 = nav1;
    }

    public void setNav2(String nav2) {
        this.nav2 = nav2;
    }

    public void setNav3(String nav3) {
        this.nav3 = nav3;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getHomepic() {
        return homepic;
    }

    public String getImgdomain() {
        return imgdomain;
    }

    public String getKey() {
        return key;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getMessagenoticepollingtime() {
        return messagenoticepollingtime;
    }

    public String getName() {
        return name;
    }

    public String getNav1() {
        return nav1;
    }

    public String getNav2() {
        return nav2;
    }

    public String getNav3() {
        return nav3;
    }

    public String getUrl() {
        return url;
    }

    public String getVer() {
        return ver;
    }
}
