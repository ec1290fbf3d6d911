/*
 * Holds a user's profile as the server sends it, with getters only. Nothing in the class ever
 * assigns a field, so every value stays null unless the object is filled from a response. The
 * payout accounts sit in the nested Bank object instead of in flat fields.
 */
package com.cafe.gm.bean.response.me;

/** A user's profile as the server sends it; bank holds the payout accounts. */
public class ResponseProfileBean {
    private String uid;
    private String ukey;
    private String author;
    private String realname;
    private String username;
    private String sex;
    private String birthday;
    private String qq;
    private String mail;
    private String mobile;
    private String nikename;
    private String brokerage;
    private String code;
    private String withdrawpass;
    /**
     * getBank() returns null while this field is unfilled, so callers check it before reading any
     * account value.
     */
    private Bank bank;

    /** The payout accounts of a profile. */
    public static class Bank {
        /**
         * Bank has only the Alipay holder name, not an account field. Each of its values is a
         * string with a getter and no setter.
         */
        private String bankname;
        private String bankno;
        private String bankusername;
        private String alipayusername;

        public String getBankname() {
            return bankname;
        }

        public String getBankno() {
            return bankno;
        }

        public String getBankusername() {
            return bankusername;
        }

        public String getAlipayusername() {
            return alipayusername;
        }
    }

    public String getUid() {
        return uid;
    }

    public String getUkey() {
        return ukey;
    }

    public String getAuthor() {
        return author;
    }

    public String getRealname() {
        return realname;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getQq() {
        return qq;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNikename() {
        return nikename;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public String getCode() {
        return code;
    }

    public String getWithdrawpass() {
        return withdrawpass;
    }

    public Bank getBank() {
        return bank;
    }
}
