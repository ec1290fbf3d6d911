/*
 * Holds the current user as a set of string fields plus the login flag. Most fields have both a
 * getter and a setter, but wechat and area have setters only. On a new instance every string is
 * null and login is false, so the object starts as a guest with no data. Bank and Alipay details
 * are kept as flat fields here, while ResponseProfileBean nests the bank ones in its Bank class.
 * Copying a profile into this bean therefore means reading getBank() and setting each account
 * field one by one.
 */
package com.cafe.gm.bean.response.me;

/** The current user as the app stores it (a guest until login is true). */
public class ResponseLoginListBean {
    private String uid;
    private String ukey;
    private String avatar;
    private String realname;
    private String username;
    private String sex;
    private String birthday;
    private String qq;
    private String mail;
    private String wechat;
    private String mobile;
    private String area;
    /**
     * alipay and alipayusername are separate here; ResponseProfileBean's Bank carries only the
     * holder name.
     */
    private String alipay;
    private String alipayusername;
    private String nikename;
    /**
     * Stored as a string like every value here, so it must be parsed before any arithmetic.
     */
    private String brokerage;
    private String code;
    private String withdrawpass;
    private String bankname;
    private String bankno;
    private String bankusername;
    /**
     * A primitive boolean, so it defaults to false and can never be null.
     */
    private boolean login;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * There is no getWechat, so a value set here cannot be read back through this class.
     */
    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * area is write-only as well: no getter exists.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipayusername() {
        return alipayusername;
    }

    public void setAlipayusername(String alipayusername) {
        this.alipayusername = alipayusername;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWithdrawpass() {
        return withdrawpass;
    }

    public void setWithdrawpass(String withdrawpass) {
        this.withdrawpass = withdrawpass;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankusername() {
        return bankusername;
    }

    public void setBankusername(String bankusername) {
        this.bankusername = bankusername;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * Only this flag separates a guest from a logged-in user. Changing it neither clears nor
     * checks the other fields, so stale details from an earlier user stay unless they are
     * overwritten.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }
}
